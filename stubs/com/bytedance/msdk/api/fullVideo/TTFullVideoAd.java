// Stand-in for the GroMore (ByteDance mediation) ad SDK (not served by any registry): shows nothing, every load ends in the load-fail callback.
package com.bytedance.msdk.api.fullVideo;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;

public class TTFullVideoAd {
    public TTFullVideoAd(Activity activity, String adUnitId) {
    }

    public void loadFullAd(AdSlot adSlot, TTFullVideoAdLoadCallback callback) {
        if (callback != null) {
            AdError.post(() -> callback.onFullVideoLoadFail(AdError.noFill()));
        }
    }

    public boolean isReady() {
        return false;
    }

    public void showFullAd(Activity activity, TTFullVideoAdListener listener) {
    }
}
