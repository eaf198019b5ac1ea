// Stand-in for the GroMore (ByteDance mediation) ad SDK (not served by any registry): shows nothing, every load ends in the load-fail callback.
package com.bytedance.msdk.api.nativeAd;

import com.bytedance.msdk.api.AdError;

import java.util.List;

public interface TTNativeAdLoadCallback {
    void onAdLoaded(List<TTNativeAd> ads);

    void onAdLoadedFial(AdError error);
}
