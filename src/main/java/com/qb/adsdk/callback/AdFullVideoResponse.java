package com.qb.adsdk.callback;

import android.app.Activity;

/**
 * A loaded full-screen video ad, which must be shown with an Activity.
 */
public interface AdFullVideoResponse extends AdResponse {

    /**
     * GdtFullVideoAdapter destroys the ad instead of showing it when the activity is finishing or
     * destroyed.
     */
    void show(Activity activity, AdFullVideoInteractionListener listener);

    /** A banner's events, and the video's end and skip. */
    interface AdFullVideoInteractionListener extends AdBannerResponse.AdBannerInteractionListener {
        void onVideoComplete();

        void onSkip();
    }
}
