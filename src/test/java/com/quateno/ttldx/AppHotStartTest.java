package com.quateno.ttldx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.briveno.cxdtbz.AppDriver;
import com.briveno.cxdtbz.AppTestRunner;
import com.briveno.cxdtbz.R;
import com.quateno.activity.AC_Main_New;
import com.quateno.activity.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The hot start: back from the background after the ad config's interval, the splash shows again. */
@RunWith(AppTestRunner.class)
public class AppHotStartTest {

    @Test
    public void mainScreenShowsTheSplashAgainOnlyAfterTheInterval() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // First run: agreeing to the privacy terms starts the ad SDK; the launch page then leaves.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<LaunchActivity> first = Robolectric.buildActivity(LaunchActivity.class).setup();
        assertTrue(AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null, 5000));
        AppDriver.click(AppDriver.decor(ShadowDialog.getLatestDialog()), R.id.tv_sure);
        assertTrue(AppDriver.waitFor(() -> shadowOf(first.get()).getNextStartedActivity() != null, 20000));
        // Destroyed so that only the main screen's lifecycle is driven below.
        first.pause().stop().destroy();
        ActivityController<AC_Main_New> main = Robolectric.buildActivity(AC_Main_New.class).setup();
        // The main screen stores the ad config (f1.time_1 = 15 s) and the ad policy turns ads on.
        assertTrue(AppDriver.waitFor(() -> !app.getSharedPreferences("AD_FILE_NAME", Context.MODE_PRIVATE)
                .getString("AD_FILE_CONTENT", "").isEmpty() && AppDataManager.getInstance().isAdOpen(), 10000));
        // Drain earlier starts so each check below sees only what a resume starts.
        while (shadowOf(app).getNextStartedActivity() != null) { }

        // The interval comes from the stored ad config (f1.time_1); App measures it on the wall clock, so it is
        // set to 1 s here as the server could send it, to keep the test short.
        SharedPreferences ad = app.getSharedPreferences("AD_FILE_NAME", Context.MODE_PRIVATE);
        String config = ad.getString("AD_FILE_CONTENT", "");
        // Guards the replace below: if the stored form differs, the test fails here instead of
        // keeping 15 s.
        assertTrue(config.contains("\"time_1\":\"15\""));
        // commit() writes before the next resume reads the interval.
        ad.edit().putString("AD_FILE_CONTENT", config.replace("\"time_1\":\"15\"", "\"time_1\":\"1\"")).commit();

        // Back within the interval: no splash.
        main.pause().stop();
        // Resumed at once, well within the 1 s interval.
        main.restart().resume();
        assertNull(shadowOf(app).getNextStartedActivity());

        // Back after it: the launch page again, marked as a hot start.
        main.pause().stop();
        // 1100 ms is past the 1 s interval on the wall clock, with a 100 ms margin.
        Thread.sleep(1100);
        main.restart().resume();
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), splash.getComponent().getClassName());
        // The EXTRA_LAUNCH_FLAG extra is what marks this launch as a hot start.
        assertTrue(splash.getBooleanExtra(LaunchActivity.EXTRA_LAUNCH_FLAG, false));

        // The hot launch page opens no new main screen: it leaves, and the main screen asks the ad SDK for its
        // hot-launch interstitial (t203), which records the vendor request.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, splash).setup().get();
        // 15 s leaves time for the hot splash phase to end.
        assertTrue(AppDriver.waitFor(launch::isFinishing, 15000));
        assertNull(shadowOf(launch).getNextStartedActivity());
        SharedPreferences adRequests = app.getSharedPreferences("qb_pref_ad_filter", Context.MODE_PRIVATE);
        // Any key starting with t203_ counts, whatever follows the prefix.
        assertTrue(AppDriver.waitFor(() -> adRequests.getAll().keySet().stream().anyMatch(k -> k.startsWith("t203_")), 10000));
    }
}
