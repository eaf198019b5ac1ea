/*
 * Receives the reward video load result for one loadRewardVideoAd call. On success the app hears
 * onAdLoad and the video is shown at once on the Activity captured at load, with
 * RewardInteractionListener relaying its events; errors carry the unit id from loadRewardVideoAd.
 */
package com.qb.adsdk;

import android.app.Activity;

import com.qb.adsdk.AdSdk.RewardVideoAdListener;
import com.qb.adsdk.callback.AdLoadListener;
import com.qb.adsdk.callback.AdRewarResponse;

class RewardLoadListener implements AdLoadListener<AdRewarResponse> {
    final RewardVideoAdListener listener;
    final String unitId;
    final Activity activity;

    RewardLoadListener(AdSdk owner, RewardVideoAdListener listener, String unitId,
                       Activity activity) {
        this.listener = listener;
        this.unitId = unitId;
        this.activity = activity;
    }

    @Override
    public void onLoaded(final AdRewarResponse adRewarResponse) {
        listener.onAdLoad(unitId);
        adRewarResponse.show(activity, new RewardInteractionListener(this));
    }

    @Override
    public void onError(String unitId, int errCode, String message) {
        listener.onError(this.unitId, errCode, message);
    }
}
