// Stand-in for the GroMore (ByteDance mediation) ad SDK (not served by any registry): shows nothing, every load ends in the load-fail callback.
package com.bytedance.msdk.api.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTNetworkRequestInfo;

public class TTSplashAd {
    public TTSplashAd(Activity activity, String adUnitId) {
    }

    public void loadAd(AdSlot adSlot, TTNetworkRequestInfo requestInfo, TTSplashAdLoadCallback callback, int timeout) {
        if (callback != null) {
            AdError.post(() -> callback.onSplashAdLoadFail(AdError.noFill()));
        }
    }

    public void setTTAdSplashListener(TTSplashAdListener listener) {
    }

    public void showAd(ViewGroup container) {
    }
}
