package com.common.android.library_common.util_common;

import android.os.SystemClock;

/**
 * Click debounce: a second click within the interval is refused.
 */
public class ClickUtil {

    private static final long MIN_CLICK_INTERVAL = 500;

    private static long lastClickTime = 0;

    public static synchronized boolean canClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
