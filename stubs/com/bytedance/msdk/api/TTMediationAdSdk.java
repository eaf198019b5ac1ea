// Stand-in for the GroMore (ByteDance mediation) ad SDK (not served by any registry): shows nothing, every load ends in the load-fail callback.
package com.bytedance.msdk.api;

import android.content.Context;

public class TTMediationAdSdk {
    public static void initialize(Context context, TTAdConfig config) {
    }

    public static String getSdkVersion() {
        return "stand-in";
    }

    /** The (empty) mediation config counts as loaded, so loads go on and end in their fail callback. */
    public static boolean configLoadSuccess() {
        return true;
    }

    /**
     * Never calls configLoad, unlike the SDK; configLoadSuccess is always true here.
     */
    public static void registerConfigCallback(TTSettingConfigCallback callback) {
    }

    public static void unregisterConfigCallback(TTSettingConfigCallback callback) {
    }
}
