package com.qb.adsdk;

import com.qb.adsdk.callback.AdSplashResponse;

/**
 * Forwards splash interaction events to the app listener, tagged with the owner's unit id. A show
 * error reaches the app as an error, so it can go on past the splash.
 */
class SplashInteractionListener implements AdSplashResponse.AdSplashInteractionListener {
    final SplashLoadListener owner;

    SplashInteractionListener(SplashLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClick() {
        owner.listener.onAdClick(owner.unitId);
    }

    @Override
    public void onAdDismiss() {
        owner.listener.onAdDismiss(owner.unitId);
    }

    @Override
    public void onAdShow() {
        owner.listener.onAdShow(owner.unitId);
    }

    @Override
    public void onAdShowError(int code, String message) {
        owner.listener.onError(owner.unitId, code, message);
    }
}
