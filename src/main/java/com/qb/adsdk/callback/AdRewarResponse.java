/*
 * Adds reward-ad calls to AdResponse: destroy, the unit id, and show in an Activity with a
 * listener for dismiss, reward and video-complete events.
 */
package com.qb.adsdk.callback;

import android.app.Activity;

public interface AdRewarResponse extends AdResponse {

    void destroy();

    String getUnitId();

    void show(Activity activity, AdRewardInteractionListener rewardInteractionListener);

    interface AdRewardInteractionListener extends AdInteractionListener {
        void onAdDismiss();

        void onReward();

        void onVideoComplete();
    }
}
