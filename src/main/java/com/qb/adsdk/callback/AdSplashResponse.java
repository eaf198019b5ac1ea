package com.qb.adsdk.callback;

import android.view.ViewGroup;

/**
 * A loaded splash ad, shown into a container.
 */
public interface AdSplashResponse extends AdResponse {

    void show(ViewGroup container, AdSplashInteractionListener listener);

    interface AdSplashInteractionListener extends AdInteractionListener {
        /**
         * KsSplashAdapter calls it both when the splash ends and when it is skipped.
         */
        void onAdDismiss();
    }
}
