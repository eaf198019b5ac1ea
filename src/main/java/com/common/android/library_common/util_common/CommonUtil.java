package com.common.android.library_common.util_common;

import android.os.Looper;

/**
 * Common helpers.
 */
public class CommonUtil {

    /**
     * Makes sure the calling thread has a Looper, so handlers and toasts can be created on it.
     */
    public static void prepare() {
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
    }
}
