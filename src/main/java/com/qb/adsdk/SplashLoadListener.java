/*
 * Receives the splash load result for one loadSplashAd call. On success the app hears onAdLoad and
 * the splash is shown into the container given at load, with SplashInteractionListener relaying
 * its events; errors carry the unit id from loadSplashAd.
 */
package com.qb.adsdk;

import android.view.ViewGroup;

import com.qb.adsdk.AdSdk.SplashAdListener;
import com.qb.adsdk.callback.AdLoadListener;
import com.qb.adsdk.callback.AdSplashResponse;

class SplashLoadListener implements AdLoadListener<AdSplashResponse> {
    final SplashAdListener listener;
    final String unitId;
    final ViewGroup container;

    SplashLoadListener(AdSdk owner, SplashAdListener listener, String unitId,
                       ViewGroup container) {
        this.listener = listener;
        this.unitId = unitId;
        this.container = container;
    }

    @Override
    public void onLoaded(final AdSplashResponse adSplashResponse) {
        listener.onAdLoad(unitId);
        adSplashResponse.show(container, new SplashInteractionListener(this));
    }

    @Override
    public void onError(String unitId, int errCode, String message) {
        listener.onError(this.unitId, errCode, message);
    }
}
