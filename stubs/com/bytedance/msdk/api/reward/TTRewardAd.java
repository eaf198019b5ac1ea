// Stand-in for the GroMore (ByteDance mediation) ad SDK (not served by any registry): shows nothing, every load ends in the load-fail callback.
package com.bytedance.msdk.api.reward;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;

public class TTRewardAd {
    public TTRewardAd(Context context, String adUnitId) {
    }

    public String getAdNetworkRitId() {
        return "";
    }

    public void loadRewardAd(AdSlot adSlot, TTRewardedAdLoadCallback callback) {
        if (callback != null) {
            AdError.post(() -> callback.onRewardVideoLoadFail(AdError.noFill()));
        }
    }

    public boolean isReady() {
        return false;
    }

    public void showRewardAd(Activity activity, TTRewardedAdListener listener) {
    }

    public void destroy() {
    }
}
