/*
 * Receives the banner load result for one loadBannerAd call. On success the app first gets a
 * BannerAd handle that passes destroy and the refresh interval to the response, then the banner is
 * shown in the container given at load, so the app can act on the handle before display.
 */
package com.qb.adsdk;

import android.view.ViewGroup;

import com.qb.adsdk.AdSdk.BannerAd;
import com.qb.adsdk.AdSdk.BannerAdListener;
import com.qb.adsdk.callback.AdBannerResponse;
import com.qb.adsdk.callback.AdLoadListener;

class BannerLoadListener implements AdLoadListener<AdBannerResponse> {
    final BannerAdListener listener;
    final String unitId;
    final ViewGroup container;

    BannerLoadListener(AdSdk owner, BannerAdListener listener, String unitId, ViewGroup container) {
        this.listener = listener;
        this.unitId = unitId;
        this.container = container;
    }

    @Override
    public void onLoaded(final AdBannerResponse adBannerResponse) {
        listener.onAdLoad(unitId, new BannerAd() {
            @Override
            public void destroy() {
                adBannerResponse.destroy();
            }
            @Override
            public void setRefreshInterval(int timeS) {
                adBannerResponse.setRefreshInterval(timeS);
            }
        });
        adBannerResponse.show(container, new BannerInteractionListener(this));
    }

    @Override
    public void onError(String unitId, int errCode, String message) {
        // Uses this.unitId from loadBannerAd, not the callback's unitId argument.
        listener.onError(this.unitId, errCode, message);
    }
}
