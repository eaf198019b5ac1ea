/*
 * Relays interstitial click, show and dismiss events to the app's InterstitialAdListener under the
 * owner's unit id; a dismiss arrives as onAdClose, matching the other full-screen formats.
 */
package com.qb.adsdk;

import com.qb.adsdk.callback.AdInterstitialResponse;

class InterstitialInteractionListener implements AdInterstitialResponse.AdInterstitialInteractionListener {
    final InterstitialLoadListener owner;

    InterstitialInteractionListener(InterstitialLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClick() {
        owner.listener.onAdClick(owner.unitId);
    }

    @Override
    public void onAdDismiss() {
        owner.listener.onAdClose(owner.unitId);
    }

    @Override
    public void onAdShow() {
        owner.listener.onAdShow(owner.unitId);
    }

    @Override
    public void onAdShowError(int code, String message) {

    }
}
