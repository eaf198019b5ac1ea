/*
 * Splash ad callbacks for the ad SDK that do nothing, except that onAdClick writes a fixed
 * error-level debug log under tag "dj". Subclasses override only the callbacks they need.
 */
package com.quateno.ttldx.ad;

import com.common.android.library_common.logutil.DebugLog;
import com.qb.adsdk.AdSdk;

public class SimpleSplashAdListener implements AdSdk.SplashAdListener {
    @Override
    public void onAdLoad(String s) {

    }

    @Override
    public void onAdShow(String s) {

    }

    @Override
    public void onAdClick(String s) {
        DebugLog.e("dj", "mon sdk set usingreason complete");
    }

    @Override
    public void onAdDismiss(String s) {

    }

    @Override
    public void onError(String s, int i, String s1) {

    }
}
