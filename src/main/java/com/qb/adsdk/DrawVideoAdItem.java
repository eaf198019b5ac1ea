package com.qb.adsdk;

import android.view.ViewGroup;

import com.qb.adsdk.AdSdk.DrawVideoAd;
import com.qb.adsdk.callback.AdDrawVideoResponse;

/**
 * The app's handle on one loaded draw video ad. The vendor views play their video by themselves,
 * so the video controls have nothing to forward to.
 */
class DrawVideoAdItem implements DrawVideoAd {
    final DrawVideoLoadListener owner;
    final AdDrawVideoResponse response;

    DrawVideoAdItem(DrawVideoLoadListener owner, AdDrawVideoResponse response) {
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
        response.show(container, new DrawVideoInteractionListener(this));
    }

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
