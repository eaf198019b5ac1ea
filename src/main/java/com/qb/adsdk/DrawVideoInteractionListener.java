/*
 * Relays click and show events for one draw-video item to the app listener of the item's owning
 * DrawVideoLoadListener, tagged with that owner's unit id.
 */
package com.qb.adsdk;

import com.qb.adsdk.callback.AdDrawVideoResponse;

class DrawVideoInteractionListener implements AdDrawVideoResponse.AdDrawVideoInteractionListener {
    final DrawVideoAdItem item;

    DrawVideoInteractionListener(DrawVideoAdItem item) {
        this.item = item;
    }

    @Override
    public void onAdClick() {
        item.owner.listener.onAdClick(item.owner.unitId);
    }

    @Override
    public void onAdDismiss() {
    }

    @Override
    public void onAdShow() {
        item.owner.listener.onAdShow(item.owner.unitId);
    }

    @Override
    public void onAdShowError(int code, String message) {

    }
}
