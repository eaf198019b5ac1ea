// Stand-in for the GroMore (ByteDance mediation) ad SDK (not served by any registry): shows nothing, every load ends in the load-fail callback.
package com.bytedance.msdk.api.interstitial;

public interface TTInterstitialAdListener {
    void onInterstitialShow();

    void onInterstitialAdClick();

    void onInterstitialClosed();

    void onAdOpened();

    void onAdLeftApplication();
}
