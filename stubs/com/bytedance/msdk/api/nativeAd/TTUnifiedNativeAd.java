// Stand-in for the GroMore (ByteDance mediation) ad SDK (not served by any registry): shows nothing, every load ends in the load-fail callback.
package com.bytedance.msdk.api.nativeAd;

import android.content.Context;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;

public class TTUnifiedNativeAd {
    public TTUnifiedNativeAd(Context context, String adUnitId) {
    }

    public void loadAd(AdSlot adSlot, TTNativeAdLoadCallback callback) {
        if (callback != null) {
            AdError.post(() -> callback.onAdLoadedFial(AdError.noFill()));
        }
    }
}
