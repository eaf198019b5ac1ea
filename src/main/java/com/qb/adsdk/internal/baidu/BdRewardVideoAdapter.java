/*
 * Adapts the RewardVideoAd from the Baidu mobads SDK to AdRewarResponse. load() builds one
 * listener that sets loaded and calls onAdapterLoaded on success, and sends failures to
 * onAdapterError with code -1. Playback events go to the interaction listener stored by show().
 * The reward is granted only when the SDK reports playCompletion, immediately before
 * onVideoComplete. show() checks only that an ad object exists and that the activity is available,
 * then asks the SDK to show.
 */
package com.qb.adsdk.internal.baidu;

import android.app.Activity;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.qb.adsdk.callback.AdRewarResponse;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.adapter.AdAdapter;
import com.qb.adsdk.util.ActivityUtils;

public class BdRewardVideoAdapter extends AdAdapter<AdRewarResponse.AdRewardInteractionListener, AdRewarResponse>
        implements AdRewarResponse {
    private RewardVideoAd rewardVideoAd;
    private boolean loaded;
    @Override
    public String getUnitId() {
        // Returns an empty string instead of dereferencing when no vendorUnit is set.
        return vendorUnit == null ? "" : vendorUnit.getUnitId();
    }

    @Override
    public void load() {
        QBAdLog.d("BdRewardVideoAdapter load unitId {}", vendorUnit.getUnitId());
        // 成功与失败的回调监听
        RewardVideoAd.RewardVideoAdListener listener = new RewardVideoAd.RewardVideoAdListener() {

            @Override
            public void onAdShow() {
                QBAdLog.d("BdRewardVideoAdapter onAdShow");
                if (interactionListener != null) {
                    interactionListener.onAdShow();
                }
            }

            @Override
            public void onAdClick() {
                QBAdLog.d("BdRewardVideoAdapter onAdClick");
                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }
            }

            @Override
            public void onAdClose(float playScale) {
                QBAdLog.d("BdRewardVideoAdapter onAdClose");
                if (interactionListener != null) {
                    interactionListener.onAdDismiss();
                }
            }

            @Override
            public void onAdFailed(String reason) {
                QBAdLog.d("BdRewardVideoAdapter onAdFailed code({}) message({}) = ", -1, reason);
                onAdapterError(-1, reason);
            }

            @Override
            public void onVideoDownloadSuccess() {
                QBAdLog.d("BdRewardVideoAdapter onVideoDownloadSuccess");
            }

            @Override
            public void onVideoDownloadFailed() {
                QBAdLog.d("BdRewardVideoAdapter onVideoDownloadFailed");
                if (interactionListener != null) {
                    interactionListener.onAdShowError(-1, "");
                }
            }

            @Override
            public void playCompletion() {
                QBAdLog.d("BdRewardVideoAdapter playCompletion");
                if (interactionListener != null) {
                    interactionListener.onReward();
                    interactionListener.onVideoComplete();
                }
            }

            @Override
            public void onAdSkip(float playScale) {
                QBAdLog.d("BdRewardVideoAdapter onAdSkip");
            }

            @Override
            public void onAdLoaded() {
                QBAdLog.d("BdRewardVideoAdapter onAdLoaded");
                loaded = true;
                onAdapterLoaded(BdRewardVideoAdapter.this);
            }
        };
        rewardVideoAd = new RewardVideoAd(this.context, vendorUnit.getUnitId(), listener, true);
        rewardVideoAd.load();
    }

    private AdRewarResponse.AdRewardInteractionListener interactionListener;
    @Override
    public void show(Activity activity, AdRewarResponse.AdRewardInteractionListener interactionListener) {
        // Unlike the full-video adapter, this does not check loaded, so the SDK's show() is called
        // as soon as an ad object exists.
        if(rewardVideoAd == null)
            return;
        if(!ActivityUtils.isAvailable(activity))
            return;
        this.interactionListener = interactionListener;
        //展示
        rewardVideoAd.show();
    }

    /**
     * Nothing is released here; the RewardVideoAd is left as is.
     */
    @Override
    public void destroy() {

    }
}
