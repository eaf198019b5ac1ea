package com.common.android.library_common.util_common;

import android.util.Log;

/**
 * Debug log with a fixed tag.
 */
public class DebugLogger {

    private static final String TAG = "DebugLogger";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
