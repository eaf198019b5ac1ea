/*
 * Receives the interstitial load result for one loadInterstitialAd call. On success the app hears
 * onAdLoad before the ad is shown on the Activity captured at load; errors are reported with the
 * unit id from loadInterstitialAd, not the callback's.
 */
package com.qb.adsdk;

import android.app.Activity;

import com.qb.adsdk.AdSdk.InterstitialAdListener;
import com.qb.adsdk.callback.AdInterstitialResponse;
import com.qb.adsdk.callback.AdLoadListener;

class InterstitialLoadListener implements AdLoadListener<AdInterstitialResponse> {
    final InterstitialAdListener listener;
    final String unitId;
    final Activity activity;

    InterstitialLoadListener(AdSdk owner, InterstitialAdListener listener, String unitId,
                             Activity activity) {
        this.listener = listener;
        this.unitId = unitId;
        this.activity = activity;
    }

    @Override
    public void onLoaded(AdInterstitialResponse adInterstitialResponse) {
        listener.onAdLoad(unitId);
        adInterstitialResponse.show(activity, new InterstitialInteractionListener(this));
    }

    @Override
    public void onError(String unitId, int errCode, String message) {
        listener.onError(this.unitId, errCode, message);
    }
}
