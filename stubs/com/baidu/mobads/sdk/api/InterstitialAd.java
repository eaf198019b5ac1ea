// Stand-in for the Baidu mobads SDK (not served by any registry): shows nothing, every load ends in onAdFailed.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class InterstitialAd {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String adPlaceId) {
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final InterstitialAdListener l = listener;
        if (l != null) {
            AdSettings.post(() -> l.onAdFailed(AdSettings.NO_FILL_MSG));
        }
    }

    public boolean isAdReady() {
        return false;
    }

    public void showAd() {
    }

    public void destroy() {
    }
}
