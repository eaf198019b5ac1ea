package com.qb.adsdk.callback;

import android.view.ViewGroup;

/**
 * One loaded draw (full-screen feed) video ad, shown into a container.
 */
public interface AdDrawVideoResponse extends AdResponse {

    /**
     * The container receives the ad's view; the listener gets this show's events.
     */
    void show(ViewGroup container, AdDrawVideoInteractionListener listener);

    void destroy();

    /** The same events as a banner's. */
    interface AdDrawVideoInteractionListener extends AdBannerResponse.AdBannerInteractionListener {
    }
}
