/*
 * Receives the full-screen video load result for one loadFullVideoAd call. On success the app
 * hears onAdLoad and the video is shown at once on the Activity given at load, so that Activity
 * must still be usable; errors carry the unit id from loadFullVideoAd.
 */
package com.qb.adsdk;

import android.app.Activity;

import com.qb.adsdk.AdSdk.FullVideoAdListener;
import com.qb.adsdk.callback.AdFullVideoResponse;
import com.qb.adsdk.callback.AdLoadListener;

class FullVideoLoadListener implements AdLoadListener<AdFullVideoResponse> {
    final FullVideoAdListener listener;
    final String unitId;
    final Activity activity;

    FullVideoLoadListener(AdSdk owner, FullVideoAdListener listener, String unitId,
                          Activity activity) {
        this.listener = listener;
        this.unitId = unitId;
        this.activity = activity;
    }

    @Override
    public void onLoaded(AdFullVideoResponse adFullVideoResponse) {
        listener.onAdLoad(unitId);
        adFullVideoResponse.show(activity,  new FullVideoInteractionListener(this));
    }

    @Override
    public void onError(String unitId, int errCode, String message) {
        listener.onError(this.unitId, errCode, message);
    }
}
