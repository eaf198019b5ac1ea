// Stand-in for the Baidu mobads SDK (not served by any registry): shows nothing, every load ends in onAdFailed.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;

public class SplashAd {
    private final SplashLpCloseListener listener;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashLpCloseListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (listener != null) {
            AdSettings.post(() -> listener.onAdFailed(AdSettings.NO_FILL_MSG));
        }
    }

    public void show(ViewGroup container) {
    }
}
