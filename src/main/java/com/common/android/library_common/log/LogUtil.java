package com.common.android.library_common.log;

import com.common.android.library_common.logutil.DebugLog;

/**
 * Older name of the library logger; hands on to DebugLog.
 */
public class LogUtil {
    /**
     * Goes through the same debug-only check, so nothing is logged in release builds.
     */
    public static void d(String tag, String msg) {
        DebugLog.d(tag, msg);
    }
}
