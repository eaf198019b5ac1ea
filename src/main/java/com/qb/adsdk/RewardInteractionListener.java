package com.qb.adsdk;

import com.qb.adsdk.callback.AdRewarResponse;

/**
 * Forwards reward-video events to the app listener. A dismiss maps to onAdClose, and a show error
 * also maps to onAdClose.
 */
class RewardInteractionListener implements AdRewarResponse.AdRewardInteractionListener {
    final RewardLoadListener owner;

    RewardInteractionListener(RewardLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClick() {
        owner.listener.onAdClick(owner.unitId);
    }

    @Override
    public void onAdDismiss() {
        owner.listener.onAdClose(owner.unitId);
    }

    @Override
    public void onAdShow() {
        owner.listener.onAdShow(owner.unitId);
    }

    @Override
    public void onAdShowError(int code, String message) {
        owner.listener.onAdClose(owner.unitId);
    }

    @Override
    public void onReward() {
        owner.listener.onReward(owner.unitId);
    }

    @Override
    public void onVideoComplete() {
        owner.listener.onVideoComplete(owner.unitId);
    }

}
