// Stand-in for the GroMore (ByteDance mediation) ad SDK (not served by any registry): shows nothing, every load ends in the load-fail callback.
package com.bytedance.msdk.api;

import android.os.Handler;
import android.os.Looper;

public class AdError {
    /** The SDK's "no ad" code. */
    public static final int ERROR_CODE_NO_AD = 20005;

    public int code;
    public String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** Stand-in helper: the no-fill error of every load. */
    public static AdError noFill() {
        return new AdError(ERROR_CODE_NO_AD, "no ad (stand-in SDK)");
    }

    /** Stand-in helper: runs the callback later on the main thread, as the SDK does. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
