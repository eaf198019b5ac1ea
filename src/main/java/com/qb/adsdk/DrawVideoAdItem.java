package com.qb.adsdk;

import android.view.ViewGroup;

import com.qb.adsdk.AdSdk.DrawVideoAd;
import com.qb.adsdk.callback.AdDrawVideoResponse;

/**
 * The app's handle on one loaded draw video ad. The vendor views play their video by themselves,
 * so the video controls have nothing to forward to.
 */
class DrawVideoAdItem extends ResponseAdItem<DrawVideoLoadListener, AdDrawVideoResponse> implements DrawVideoAd {

    DrawVideoAdItem(DrawVideoLoadListener owner, AdDrawVideoResponse response) {
        super(owner, response);
    }

    @Override
    public void destroy() {
        response.destroy();
    }

    @Override
    public void render(ViewGroup container) {
        // A new interaction listener tied to this item is passed on every render.
        response.show(container, new DrawVideoInteractionListener(this));
    }

    /**
     * These are left empty because the vendor view plays the video itself.
     */
    @Override
    public void startVideo() {
    }

    @Override
    public void stopVideo() {
    }

    @Override
    public void pauseVideo() {
    }

    @Override
    public void resumeVideo() {
    }
}
