/*
 * Relays one banner's click, show and dismiss events to the app's BannerAdListener, tagged with
 * the unit id of the owning BannerLoadListener; a dismiss arrives as onAdClose.
 */
package com.qb.adsdk;

import com.qb.adsdk.callback.AdBannerResponse;

class BannerInteractionListener implements AdBannerResponse.AdBannerInteractionListener {
    final BannerLoadListener owner;

    BannerInteractionListener(BannerLoadListener owner) {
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
