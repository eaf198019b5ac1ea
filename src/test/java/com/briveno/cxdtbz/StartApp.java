/*
 * Walks a first-time start of the app and draws each step: the launch activity and privacy dialog,
 * a refusal and then an agreement, the guide screen with three grid picks, then the main screen
 * and any dialogs still showing. next turns the intent an activity started into the following
 * activity, pick taps grid cells, and print saves a view as a PNG and prints its texts. The test's
 * checks are that each clicked id exists and that each awaited activity starts; everything else is
 * output.
 */
package com.briveno.cxdtbz;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.quateno.activity.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The README's start: the app as a first-time user meets it, each screen drawn to target/screens/. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before LaunchActivity is built, so the app finds both storage permissions
        // already held.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // The wait's result is not checked; the latest dialog is taken as the privacy prompt.
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null, 5000);
        Dialog privacy = ShadowDialog.getLatestDialog();
        print("1-launch", AppDriver.decor(launch));
        print("2-privacy", AppDriver.decor(privacy));
        // Refuse first and print whether the dialog stayed up, then agree on the same dialog,
        // which is what lets the launch go on.
        AppDriver.click(AppDriver.decor(privacy), R.id.tv_cancel);
        System.out.println("after disagree, dialog showing: " + privacy.isShowing());
        AppDriver.click(AppDriver.decor(privacy), R.id.tv_sure);
        // A long timeout, since waitFor has to drive the launch work until LaunchActivity starts
        // another activity.
        Activity guide = next(launch, 20000);
        print("3-guide", AppDriver.decor(guide));
        // settle runs posts from background loads without moving the clock, so the second drawing
        // shows the loaded guide.
        AppDriver.settle(3000);
        print("3-guide-loaded", AppDriver.decor(guide));
        // Cell 1 and then cell 0 on one grid, then cell 2 on the other.
        pick(guide, R.id.gv_dymaic, 1);
        pick(guide, R.id.gv_dymaic, 0);
        pick(guide, R.id.gv_static, 2);
        print("4-guide-picked", AppDriver.decor(guide));
        AppDriver.click(AppDriver.decor(guide), R.id.tv_next);
        Activity main = next(guide, 20000);
        AppDriver.settle(3000);
        print("5-main", AppDriver.decor(main));
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) print("5-main-dialog", AppDriver.decor(d));
        }
    }

    private static Activity next(Activity from, long timeoutMs) {
        Intent[] intent = new Intent[1];
        // getNextStartedActivity consumes the intent, so the one-element array keeps it from the
        // poll that found it.
        AppDriver.waitFor(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null, timeoutMs);
        if (intent[0] == null) throw new AssertionError("no activity started from " + from);
        System.out.println("started: " + intent[0].getComponent().getClassName() + " " + intent[0].getExtras());
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent[0].getComponent().getClassName());
            return Robolectric.buildActivity(c, intent[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void pick(Activity a, int gridId, int position) {
        GridView grid = a.findViewById(gridId);
        // getChildAt counts on-screen children, which matches the adapter position only while the
        // grid is scrolled to its top.
        grid.performItemClick(grid.getChildAt(position), position, position);
        AppDriver.settle(200);
    }

    private static void print(String name, View v) {
        System.out.println(name + ": " + AppDriver.screen(name, v));
    }
}
