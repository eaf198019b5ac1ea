package com.qb.adsdk;

import android.Manifest;
import android.app.Application;
import android.os.Handler;

import com.briveno.cxdtbz.AppDriver;
import com.common.android.library_common.util_common.Utils_Common;
import com.qb.adsdk.callback.AdLoadListener;
import com.qb.adsdk.callback.AdSplashResponse;
import com.quateno.project.BuildConfig;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper for the ad SDK. Robolectric keeps static state from test to test, so reset() puts the
 * SDK's process-wide state (AdSdk, the event threads and database) back as a new process has it.
 */
public final class FreshAdSdk {
    private FreshAdSdk() {
    }

    public static Application reset() {
        // Static state is cleared before the app is fetched, so nothing set up by the last test is
        // reused.
        resetStatics();
        Application app = RuntimeEnvironment.getApplication();
        // Granted at install on a device (a normal permission the manifest declares); the event upload checks it.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        return app;
    }

    /** Also called by AppTestRunner after every test, so the next starts as a new process does. */
    public static void resetStatics() {
        try {
            // The old event threads end, as they do with their process.
            Object sink = field(AdReporter.class, "sink").get(AdReporter.getInstance());
            // The sink is null when no reporter has been set up in this JVM, and then there are no
            // threads to stop.
            if (sink != null) {
                ((Handler) field(ReportHandler.class, "workerHandler").get(sink)).getLooper().quit();
                ((Handler) field(ReportHandler.class, "sendHandler").get(sink)).getLooper().quit();
            }
            // AdSdk's constructor is private, and the holder keeps its instance for the whole JVM,
            // so a new one is created and put into the holder's INSTANCE field.
            Constructor<AdSdk> c = AdSdk.class.getDeclaredConstructor();
            c.setAccessible(true);
            field(Class.forName("com.qb.adsdk.AdSdk$InstanceHolder"), "INSTANCE").set(null, c.newInstance());
            AdDatabaseHelper db = (AdDatabaseHelper) field(AdDatabaseHelper.class, "instance").get(null);
            // The old helper is closed before the field is cleared so its connection is not left
            // open.
            if (db != null) db.close();
            field(AdDatabaseHelper.class, "instance").set(null, null);
        } catch (ReflectiveOperationException e) {
            // A missing field or class fails loudly instead of letting one test's state leak into
            // the next.
            throw new IllegalStateException(e);
        }
    }

    private static Field field(Class<?> c, String name) throws NoSuchFieldException {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** Starts the SDK as BtApplication.initSdk does; true once the policy is loaded, false if it failed. */
    public static boolean start(Application app) {
        // Same builder values as the app's startup, with QA mode on and a single process.
        AdConfig conf = new AdConfig.Builder()
                .appName("超炫动态壁纸")
                .appId("YOUR_ADSDK_APP_ID")
                .channel(Utils_Common.getMetaData(app, "UMENG_CHANNEL"))
                .appVersion("1.0.0")
                .multiProcess(false)
                .setQaMode(true)
                .deviceId(Utils_Common.getDeviceId(app))
                .debug(BuildConfig.DEBUG).build();
        // The result is boxed so that null can mean init has not answered yet.
        Boolean[] result = new Boolean[1];
        AdSdk.getInstance().init(app, conf, new AdSdk.InitListener() {
            @Override
            public void onSuccess() {
                result[0] = true;
            }

            @Override
            public void onFailure() {
                result[0] = false;
            }
        });
        // The answer may come on another thread; after 10 s without one the test fails rather than
        // hanging.
        if (!AppDriver.waitFor(() -> result[0] != null, 10000)) throw new AssertionError("no init result");
        return result[0];
    }

    /** Loads a splash as LaunchActivity does and returns the error code the caller gets (0 if one loaded). */
    public static int loadSplash(Application app, String code) {
        // null until one of the two callbacks arrives.
        Integer[] result = new Integer[1];
        QBAdSDK.loadSplash(app, code, 5000, new AdLoadListener<AdSplashResponse>() {
            @Override
            public void onLoaded(AdSplashResponse response) {
                result[0] = 0;
            }

            @Override
            public void onError(String id, int errCode, String msg) {
                result[0] = errCode;
            }
        });
        if (!AppDriver.waitFor(() -> result[0] != null, 10000)) throw new AssertionError("no callback for " + code);
        return result[0];
    }

    /** The events waiting in the SDK's SQLite queue, each as "adId e=.. v=.. c=..". */
    public static List<String> queued(Application app) {
        // Up to 1000 events are read; the second element holds their JSON array, and null means
        // the queue is empty.
        String[] q = AdDatabaseHelper.getInstance(app).queryEvents(1000);
        return q == null ? new ArrayList<>() : events(q[1]);
    }

    /** How many event uploads the stand-in has received (in this JVM). */
    public static int uploads() {
        return AppDriver.server().received("/sdkdata/api/event/up").size();
    }

    /** The events of the uploads the stand-in received after the first `from`, in order, each as "adId e=.. v=.. c=..". */
    public static List<String> uploaded(int from) {
        List<String> bodies = AppDriver.server().received("/sdkdata/api/event/up");
        List<String> out = new ArrayList<>();
        for (String body : bodies.subList(from, bodies.size())) {
            // The text from the first '[' to the last ']' of each upload body is its event array.
            out.addAll(events(body.substring(body.indexOf('['), body.lastIndexOf(']') + 1)));
        }
        return out;
    }

    private static List<String> events(String array) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(array).getAsJsonArray()) {
            JsonObject ct = e.getAsJsonObject().getAsJsonObject("ct");
            out.add(ct.get("adId").getAsString() + " e=" + ct.get("e").getAsInt() + " v=" + ct.get("v").getAsString() + " c=" + ct.get("c").getAsInt());
        }
        return out;
    }
}
