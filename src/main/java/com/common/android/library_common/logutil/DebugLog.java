/*
 * Writes debug, error, info and verbose lines to logcat only when the library's BuildConfig.DEBUG
 * is true, so in a release build every call does nothing. Each one-argument form forwards to the
 * two-argument form with the fixed tag "DebugLog".
 */
package com.common.android.library_common.logutil;

import android.util.Log;

import com.common.android.library_common.BuildConfig;

/**
 * The library's logger: writes to logcat while the build is debuggable.
 */
public class DebugLog {
    private static final String TAG = "DebugLog";

    public static boolean isDebuggable() {
        return BuildConfig.DEBUG;
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        // String.valueOf makes a null message print as "null" rather than being passed on as null.
        if (isDebuggable()) Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (isDebuggable()) Log.e(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (isDebuggable()) Log.i(tag, String.valueOf(msg));
    }

    public static void v(String msg) {
        v(TAG, msg);
    }

    public static void v(String tag, String msg) {
        if (isDebuggable()) Log.v(tag, String.valueOf(msg));
    }
}
