/*
 * Relays full-screen video click, show, dismiss and completion to the app's FullVideoAdListener
 * under the owner's unit id; a dismiss arrives as onAdClose. This class calls neither onReward nor
 * onVideoCached.
 */
package com.qb.adsdk;

import com.qb.adsdk.callback.AdFullVideoResponse;

class FullVideoInteractionListener implements AdFullVideoResponse.AdFullVideoInteractionListener {
    final FullVideoLoadListener owner;

    FullVideoInteractionListener(FullVideoLoadListener owner) {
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

    @Override
    public void onSkip() {

    }

    @Override
    public void onVideoComplete() {
        owner.listener.onVideoComplete(owner.unitId);
    }
}
