package com.qb.adsdk.callback;

import android.app.Activity;

/**
 * A loaded interstitial, which must be shown with an Activity.
 */
public interface AdInterstitialResponse extends AdResponse {

    void show(Activity activity, AdInterstitialInteractionListener listener);

    /**
     * The full-video response has no destroy; interstitial wrappers pass this straight to the
     * vendor ad.
     */
    void destroy();

    /** The same events as a banner's. */
    interface AdInterstitialInteractionListener extends AdBannerResponse.AdBannerInteractionListener {
    }
}
