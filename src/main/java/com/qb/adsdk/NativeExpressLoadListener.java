/*
 * Receives the native express load result for one loadNativeExpressAd call and hands the app one
 * NativeExpressAd per response, in order. Unlike the single-ad formats nothing is shown here; each
 * item exposes render for the app to place it in a container.
 */
package com.qb.adsdk;

import com.qb.adsdk.AdSdk.NativeExpressAd;
import com.qb.adsdk.AdSdk.NativeExpressAdListener;
import com.qb.adsdk.callback.AdLoadListener;
import com.qb.adsdk.callback.AdNativeExpressResponse;

import java.util.ArrayList;
import java.util.List;

class NativeExpressLoadListener implements AdLoadListener<List<AdNativeExpressResponse>> {
    final NativeExpressAdListener listener;
    final String unitId;

    NativeExpressLoadListener(AdSdk owner, NativeExpressAdListener listener, String unitId) {
        this.listener = listener;
        this.unitId = unitId;
    }

    @Override
    public void onLoaded(List<AdNativeExpressResponse> responses) {
        List<NativeExpressAd> ads = new ArrayList<>(responses.size());
        for (AdNativeExpressResponse response : responses) {
            ads.add(new NativeExpressAdItem(this, response));
        }
        listener.onAdLoad(ads);
    }

    @Override
    public void onError(String unitId, int errCode, String message) {
        // Errors use the unit id from loadNativeExpressAd, not the callback's argument.
        listener.onError(this.unitId, errCode, message);
    }
}
