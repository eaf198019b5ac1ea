package com.qb.adsdk.callback;

import android.view.ViewGroup;

/**
 * A loaded banner, shown into a container and refreshed every given number of seconds.
 */
public interface AdBannerResponse extends AdResponse {

    void show(ViewGroup container, AdBannerInteractionListener listener);

    void setRefreshInterval(int seconds);

    void destroy();

    /**
     * Adds dismissal to the show, click and show-error events that every ad kind reports.
     */
    interface AdBannerInteractionListener extends AdInteractionListener {
        void onAdDismiss();
    }
}
