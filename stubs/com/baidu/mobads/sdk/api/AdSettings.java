// Stand-in for the Baidu mobads SDK (not served by any registry): shows nothing, every load ends in onAdFailed.
package com.baidu.mobads.sdk.api;

import android.os.Handler;
import android.os.Looper;

public class AdSettings {
    static final String NO_FILL_MSG = "no ad (stand-in SDK)";

    public static String getSDKVersion() {
        return "stand-in";
    }

    /** Runs a callback later on the main thread, as the SDK does. */
    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
