package com.common.android.library_common.util_common;

import android.os.SystemClock;

/**
 * Click debounce: a second click within the interval is refused.
 */
public class ClickUtil {

    private static final long MIN_CLICK_INTERVAL = 500;

    /** Starts one interval back, so the first click passes however short the uptime. */
    private static long lastClickTime = -MIN_CLICK_INTERVAL;

    /**
     * There is one shared timer for the whole app, so a click on any view counts against every
     * other caller.
     */
    public static synchronized boolean canClick() {
        // elapsedRealtime only moves forward and keeps counting during sleep, so changing the wall
        // clock cannot block clicks or let them through.
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
