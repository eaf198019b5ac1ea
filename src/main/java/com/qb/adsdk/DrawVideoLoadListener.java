/*
 * Receives the draw-video load result for one loadDrawVideoAd call and turns the response list
 * into DrawVideoAd items for the app.
 */
package com.qb.adsdk;

import com.qb.adsdk.AdSdk.DrawVideoAd;
import com.qb.adsdk.AdSdk.DrawVideoAdListener;
import com.qb.adsdk.callback.AdDrawVideoResponse;
import com.qb.adsdk.callback.AdLoadListener;

import java.util.ArrayList;
import java.util.List;

class DrawVideoLoadListener implements AdLoadListener<List<AdDrawVideoResponse>> {
    final DrawVideoAdListener listener;
    final String unitId;

    DrawVideoLoadListener(AdSdk owner, DrawVideoAdListener listener, String unitId) {
        this.listener = listener;
        this.unitId = unitId;
    }

    @Override
    public void onLoaded(List<AdDrawVideoResponse> adDrawVideoResponses) {
        // Wraps each response in a DrawVideoAdItem in the same order; an empty list still reaches
        // onAdLoad as an empty list.
        List<DrawVideoAd> ads = new ArrayList<>(adDrawVideoResponses.size());
        for (AdDrawVideoResponse response : adDrawVideoResponses) {
            ads.add(new DrawVideoAdItem(this, response));
        }
        listener.onAdLoad(ads);
    }

    @Override
    public void onError(String unitId, int errCode, String message) {
        // Errors carry the unit id from loadDrawVideoAd rather than the callback's argument.
        listener.onError(this.unitId, errCode, message);
    }
}
