package com.qb.adsdk;

import com.qb.adsdk.filter.QBAdLog;

/**
 * Told each time the ad policy is ready and a load may go on.
 */
public class InitNotifier {

    /**
     * Logs only when QBAdLog debug is on; keeps no state.
     */
    public static void onReady() {
        if (QBAdLog.isDebug()) {
            QBAdLog.d("AdSdk ready");
        }
    }
}
