/*
 * Runs a first launch on a freshly reset ad SDK with storage granted. After the privacy dialog is
 * agreed, the test waits for the launch to move on. The launch must leave before its 15 s
 * fallback, go to the catalog-selection guide and finish itself. Both splash codes must then leave
 * their e=0 events in the SDK queue.
 */
package com.quateno.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;

import com.briveno.cxdtbz.AppDriver;
import com.briveno.cxdtbz.AppTestRunner;
import com.briveno.cxdtbz.R;
import com.qb.adsdk.FreshAdSdk;
import com.quateno.activity.guide.FG_Guide_Select_Catelog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** J2: the first-run splash, two codes loaded at once, both end in no-fill and the launch goes on. */
@RunWith(AppTestRunner.class)
public class LaunchSplashAdTest {

    @Test
    public void twoSplashCodesFailAndTheLaunchGoesOn() {
        // Resetting the SDK's static state makes this run start as a new process does, with an
        // empty event queue.
        Application app = FreshAdSdk.reset();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The clock starts before the activity is built, so the time measured below covers the
        // whole launch.
        long start = SystemClock.uptimeMillis();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertTrue(AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null, 5000));
        AppDriver.click(AppDriver.decor(ShadowDialog.getLatestDialog()), R.id.tv_sure);

        Intent[] next = new Intent[1];
        assertTrue(AppDriver.waitFor(() -> (next[0] = shadowOf(launch).getNextStartedActivity()) != null, 20000));
        // Sooner than the 15 s fallback, which leaves only when fewer than two answers came.
        assertTrue(SystemClock.uptimeMillis() - start < 15000);
        // The next screen is a fragment host, and its fragmentName extra names the guide fragment.
        assertEquals(FG_Guide_Select_Catelog.class.getName(), next[0].getStringExtra("fragmentName"));
        assertTrue(launch.isFinishing());
        // Both codes, o105 and o106, must have queued an e=0 event, which shows that both splash
        // requests ended.
        assertTrue(AppDriver.waitFor(() -> FreshAdSdk.queued(app).containsAll(Arrays.asList("o105 e=0 v= c=-99", "o106 e=0 v= c=-99")), 5000));
    }
}
