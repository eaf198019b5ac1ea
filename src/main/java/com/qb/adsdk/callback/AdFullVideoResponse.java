package com.qb.adsdk.callback;

import android.app.Activity;

/**
 * A loaded full-screen video ad, which must be shown with an Activity.
 */
public interface AdFullVideoResponse extends AdResponse {

    void show(Activity activity, AdFullVideoInteractionListener listener);

    interface AdFullVideoInteractionListener extends AdInteractionListener {
        void onAdDismiss();

        void onVideoComplete();

        void onSkip();
    }
}
