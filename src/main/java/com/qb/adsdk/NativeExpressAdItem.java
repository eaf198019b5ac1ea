package com.qb.adsdk;

import android.view.ViewGroup;

import com.qb.adsdk.AdSdk.NativeExpressAd;
import com.qb.adsdk.callback.AdNativeExpressResponse;

/**
 * The app's handle on one loaded native express ad; its id is the response's hashCode, the id its
 * events carry.
 */
class NativeExpressAdItem implements NativeExpressAd {
    final NativeExpressLoadListener owner;
    final AdNativeExpressResponse response;

    NativeExpressAdItem(NativeExpressLoadListener owner, AdNativeExpressResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public String getId() {
        return String.valueOf(response.hashCode());
    }

    @Override
    public void destroy() {
        response.destroy();
    }

    @Override
    public void render(ViewGroup container) {
        response.show(container, new NativeExpressInteractionListener(this));
    }
}
