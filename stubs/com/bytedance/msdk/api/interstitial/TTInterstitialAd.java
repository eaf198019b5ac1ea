// Stand-in for the GroMore (ByteDance mediation) ad SDK (not served by any registry): shows nothing, every load ends in the load-fail callback.
package com.bytedance.msdk.api.interstitial;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;

public class TTInterstitialAd {
    public TTInterstitialAd(Activity activity, String adUnitId) {
    }

    public void loadAd(AdSlot adSlot, TTInterstitialAdLoadCallback callback) {
        if (callback != null) {
            AdError.post(() -> callback.onInterstitialLoadFail(AdError.noFill()));
        }
    }

    public boolean isReady() {
        return false;
    }

    public void setTTAdInterstitialListener(TTInterstitialAdListener listener) {
    }

    public void showAd(Activity activity) {
    }

    public void destroy() {
    }
}
