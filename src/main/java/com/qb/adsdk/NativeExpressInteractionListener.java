/*
 * Relays click, show and dismiss for one native express item to the app listener of the owning
 * load listener. The id passed is String.valueOf(item.response.hashCode()), not the unit id.
 */
package com.qb.adsdk;

import com.qb.adsdk.callback.AdNativeExpressResponse;

class NativeExpressInteractionListener implements AdNativeExpressResponse.AdNativeExpressInteractionListener {
    final NativeExpressAdItem item;

    NativeExpressInteractionListener(NativeExpressAdItem item) {
        this.item = item;
    }

    @Override
    public void onAdClick() {
        item.owner.listener.onAdClick(String.valueOf(item.response.hashCode()));
    }

    /**
     * Builds the id from the item's stored response, not from the response passed to this
     * callback.
     */
    @Override
    public void onAdDismiss(AdNativeExpressResponse response) {
        item.owner.listener.onAdClose(String.valueOf(item.response.hashCode()));
    }

    @Override
    public void onAdShow() {
        item.owner.listener.onAdShow(String.valueOf(item.response.hashCode()));
    }

    @Override
    public void onAdShowError(int code, String message) {

    }
}
