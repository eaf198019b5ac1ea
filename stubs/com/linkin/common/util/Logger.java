// Stand-in for the com.linkin.common SDK (private, not served by any registry): Logger, android.util.Log with a lowest level.
package com.linkin.common.util;

import android.util.Log;

public class Logger {
    /** Lowest level written, as android.util.Log levels (3 = DEBUG, 6 = ERROR). */
    private static volatile int sLevel = Log.VERBOSE;

    public static void setLevel(int level) {
        sLevel = level;
    }

    public static void d(String tag, String msg) {
        if (sLevel <= Log.DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (sLevel <= Log.WARN) {
            Log.w(tag, String.valueOf(msg));
        }
    }
}
