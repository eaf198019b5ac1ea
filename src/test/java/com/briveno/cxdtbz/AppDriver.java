/*
 * Drives the app under Robolectric for tests. waitFor and settle run the paused main looper while
 * real time passes, and click performs a click, then drains the looper. find, byText and texts
 * walk view trees. screen lays a view out at a fixed size, draws it to a PNG and returns its
 * visible texts by the same walk as texts. decor supplies the root view of an activity's or
 * dialog's window to these helpers, and all state lives in Robolectric's main looper and the views
 * passed in.
 */
package com.briveno.cxdtbz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;

/** Test and start helper: runs the stand-in server, points the app at it, waits, clicks and draws screens. */
public final class AppDriver {
    private AppDriver() {
    }

    public static StandInServer server() {
        // The same call AppTestRunner makes before the Application exists, so tests reach the
        // server the app is already talking to.
        return StandInServer.shared();
    }

    /** Runs the main looper (and its delayed tasks, in steps) until the condition holds; false on timeout. */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        // The deadline is wall-clock, but idleFor moves only the looper's fake clock: each round
        // advances looper time by 100 ms for about 20 ms of real sleep plus work, so a 5000 ms
        // timeout can cover much more than 5 s of delayed posts.
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            ShadowLooper main = shadowOf(Looper.getMainLooper());
            // idle() runs only tasks already due, so a condition that is already met returns
            // before any clock advance.
            main.idle();
            if (condition.getAsBoolean()) return true;
            // Steps the fake clock 100 ms so delayed posts such as retries fire in order rather
            // than all at once.
            main.idleFor(100, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) return true;
            try {
                // The real sleep gives background threads, such as network calls, time to finish
                // and post back to the main looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag; later sleeps then throw at once, so the loop spins
                // without pausing until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        // A last check after the deadline, so a condition that turned true during the final sleep
        // still counts.
        return condition.getAsBoolean();
    }

    public static void settle(long ms) {
        // Unlike waitFor, this never advances the looper clock: it only runs tasks already due for
        // the given wall time, and delayed tasks stay pending.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public static void click(View root, int id) {
        View v = root.findViewById(id);
        // A missing id fails the test here instead of with a NullPointerException on the click.
        if (v == null) throw new AssertionError("no view " + id);
        v.performClick();
        // Runs whatever the click posted, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first shown TextView under root whose text is exactly text, or null. */
    /** The first view of that type in the tree under v (v included). */
    public static <T extends View> T find(View v, Class<T> type) {
        // Depth-first and pre-order: v is tested before its children, and children in index order,
        // so the shallowest, leftmost match wins; visibility is ignored, unlike in byText and
        // collect.
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static TextView byText(View root, String text) {
        // isShown also requires every ancestor to be visible and the view to be attached, so a
        // hidden root ends the search for its whole subtree.
        if (!root.isShown()) return null;
        // The match is exact and case-sensitive on the full text.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = byText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // INVISIBLE and GONE both cut off the subtree; only each view's own flag is read, not its
        // attachment.
        if (v.getVisibility() != View.VISIBLE) return;
        // Empty TextViews are skipped, so the list holds only texts a user could see.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Draws a window's view into target/screens/NAME.png (needs @GraphicsMode(NATIVE)) and returns its texts. */
    public static List<String> screen(String name, View v) {
        // 720x1280 px is 360x640 dp at the xhdpi density StartApp configures.
        int w = 720, h = 1280;
        // EXACTLY specs force this size whatever size the window had, and the layout is needed
        // before draw.
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, w, h);
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        // The mkdirs result is ignored; if the directory is missing, opening the stream fails and
        // is rethrown as IllegalStateException.
        new File("target/screens").mkdirs();
        try (FileOutputStream o = new FileOutputStream("target/screens/" + name + ".png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return texts(v);
    }

    public static View decor(Activity a) {
        return a.getWindow().getDecorView();
    }

    public static View decor(Dialog d) {
        return d.getWindow().getDecorView();
    }
}
