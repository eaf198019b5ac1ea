package com.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;

import com.briveno.cxdtbz.AppTestRunner;

import net.velverex.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

/** The screen monitor BaseApp starts with the app: broadcasts reach its listener and the event logger. */
@RunWith(AppTestRunner.class)
public class ScreenMonitorTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void screenBroadcastsAreDeliveredOnceAndScreenOnRecalculatesRetention() {
        // This runs the start-up work BaseApp posted to the main looper, which includes
        // registering the receiver.
        shadowOf(Looper.getMainLooper()).idle();
        boolean registered = false;
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            // Both the class and the screen-on action must match, so another receiver in the list
            // doesn't count.
            registered |= w.getBroadcastReceiver() instanceof ScreenMonitor.SreenBroadcastReceiver
                    && w.getIntentFilter().hasAction(Intent.ACTION_SCREEN_ON);
        }
        assertTrue("app start registers the screen receiver", registered);
        // The start's own calculation has recorded the install mark; forget it so a new calculation logs it again.
        AppSettings.INSTANCE.getApp().writeLong("rt_retention_999000", 0L);
        // The log is cleared so the counts below cover only these broadcasts.
        ShadowLog.clear();

        // The device state is set to agree with each action, because the monitor also polls it.
        screen(false, true, Intent.ACTION_SCREEN_OFF);
        assertEquals(1, count("ev_scrmnt_dlv {\"reason\":\"sof\""));
        assertEquals("screen-off calculates nothing", 0, count("RT_999000"));

        screen(true, true, Intent.ACTION_SCREEN_ON);
        assertEquals(1, count("ev_scrmnt_dlv {\"reason\":\"son\""));
        assertEquals("screen-on reached BaseApp's listener, which recalculated retention", 1, count("RT_999000"));
        assertTrue(AppSettings.INSTANCE.getApp().readLong("rt_retention_999000", 0L) > 0);

        // Nothing has changed since the last screen-on, so a second one must not produce a second
        // delivery.
        screen(true, true, Intent.ACTION_SCREEN_ON);
        assertEquals("a repeated screen-on is not delivered again", 1, count("ev_scrmnt_dlv {\"reason\":\"son\""));

        // Unlocking after the screen is on is its own delivery, reported with reason usp.
        screen(true, false, Intent.ACTION_USER_PRESENT);
        assertEquals(1, count("ev_scrmnt_dlv {\"reason\":\"usp\""));
    }

    /** Puts the device in the state the broadcast tells of (the monitor also polls it), then sends it. */
    private void screen(boolean on, boolean locked, String action) {
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(on);
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(locked);
        app.sendBroadcast(new Intent(action));
        // Broadcasts are dispatched on the main looper; idling runs them before anything is
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Events the app's logger wrote (the default logger writes each to logcat) that start with the text. */
    private static int count(String prefix) {
        int hits = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EventLogger")) {
            // This is a prefix match because the logged event carries more text after the reason.
            if (item.msg.startsWith(prefix)) hits++;
        }
        return hits;
    }
}
