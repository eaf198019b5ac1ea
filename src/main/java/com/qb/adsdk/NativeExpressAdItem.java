/*
 * Wraps one loaded native express response so the app can render or destroy it; both calls go
 * straight to the response that ResponseAdItem holds.
 */
package com.qb.adsdk;

import android.view.ViewGroup;

import com.qb.adsdk.AdSdk.NativeExpressAd;
import com.qb.adsdk.callback.AdNativeExpressResponse;

/**
 * The app's handle on one loaded native express ad.
 */
class NativeExpressAdItem extends ResponseAdItem<NativeExpressLoadListener, AdNativeExpressResponse> implements NativeExpressAd {

    NativeExpressAdItem(NativeExpressLoadListener owner, AdNativeExpressResponse response) {
        super(owner, response);
    }

    @Override
    public void destroy() {
        response.destroy();
    }

    @Override
    public void render(ViewGroup container) {
        // Each render passes a new interaction listener built with this item.
        response.show(container, new NativeExpressInteractionListener(this));
    }
}
