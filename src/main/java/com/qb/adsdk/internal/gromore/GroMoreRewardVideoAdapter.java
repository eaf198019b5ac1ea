/*
 * Loads and shows a GroMore rewarded video, with the adapter itself serving as the response passed
 * to the load listener. load() requests the ad at once when the mediation SDK's config is present,
 * or else registers a one-shot config callback that unregisters itself and then loads. show()
 * checks that the ad is ready and the Activity is usable, then forwards the SDK's playback, reward
 * and click events to the caller's listener.
 */
package com.qb.adsdk.internal.gromore;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.GDTExtraOption;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.bytedance.msdk.api.reward.TTRewardedAdListener;
import com.bytedance.msdk.api.reward.TTRewardedAdLoadCallback;
import com.qb.adsdk.callback.AdRewarResponse;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.adapter.AdAdapter;
import com.qb.adsdk.util.ActivityUtils;

import java.util.HashMap;
import java.util.Map;

public class GroMoreRewardVideoAdapter extends AdAdapter<AdRewarResponse.AdRewardInteractionListener, AdRewarResponse> implements AdRewarResponse {

    private TTRewardAd rewardAd;
    private TTSettingConfigCallback configCallback;

    @Override
    public String getUnitId() {
        // Returns an empty string before any ad has been requested, and afterwards the network
        // unit id that the SDK reports for the ad.
        return rewardAd == null ? "" : rewardAd.getAdNetworkRitId();
    }

    private void loadRewardAd(String unitId) {
        rewardAd = new TTRewardAd(context, unitId);
        // 配置程序化视频参数
        GDTExtraOption gdtOption = new GDTExtraOption.Builder()
                .setGDTAutoPlayMuted(false)
                .setGDTDetailPageMuted(false)
                .setAutoPlayPolicy(0).build();
        // Unlike the native express adapter, this video plays with sound.
        TTVideoOption videoOption = new TTVideoOption.Builder().setMuted(false).setGDTExtraOption(gdtOption).build();
        // With no adParam, the user id and the extra data are empty strings. The same extra value
        // is sent under each of the three network keys.
        final String user_id = adParam == null ? "" : adParam.getUserId();
        final String extra = adParam == null ? "" : adParam.getExtra();
        Map<String, String> customData = new HashMap<>(3);
        customData.put("pangle", extra);
        customData.put("gdt", extra);
        customData.put("ks", extra);
        AdSlot adSlot = new AdSlot.Builder()
                .setTTVideoOption(videoOption).setAdStyleType(1)
                .setUserID(user_id).setCustomData(customData)
                .setOrientation(1).build();
        rewardAd.loadRewardAd(adSlot, new TTRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoAdLoad() {
                QBAdLog.d("GroMoreRewardVideoAdapter onRewardVideoAdLoad");
                // The adapter is reported as the loaded response because it implements
                // AdRewarResponse, and show() is later called on it.
                adListener.onLoaded(GroMoreRewardVideoAdapter.this);
            }

            @Override
            public void onRewardVideoCached() {
                // Caching only logs, since readiness was already reported to the listener on the
                // load event.
                QBAdLog.d("GroMoreRewardVideoAdapter onRewardVideoCached");
            }

            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                int errorCode = adError.code;
                String errorMsg = adError.message;
                QBAdLog.d("GroMoreRewardVideoAdapter onError code({}) message({}) = ", errorCode, errorMsg);
                adListener.onError(vendorUnit.getUnitId(), errorCode, errorMsg);
            }
        });
    }

    @Override
    public void load() {
        QBAdLog.d("GroMoreRewardVideoAdapter#load unitId {}", vendorUnit.getUnitId());
        // Kept in a field so the callback can unregister itself once the config arrives; it does
        // so before loading so that a later config event does not trigger a second request.
        configCallback = new TTSettingConfigCallback() {
            @Override
            public void configLoad() {
                TTMediationAdSdk.unregisterConfigCallback(configCallback);
                loadRewardAd(vendorUnit.getUnitId());
            }
        };
        if (TTMediationAdSdk.configLoadSuccess()) {
            QBAdLog.d("GroMoreRewardVideoAdapter#load unitId {} configLoadSuccess.", vendorUnit.getUnitId());
            loadRewardAd(vendorUnit.getUnitId());
        } else {
            QBAdLog.d("GroMoreRewardVideoAdapter#load unitId {} 当前config配置不存在，正在请求config配置.", vendorUnit.getUnitId());
            TTMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    @Override
    public void show(Activity activity, final AdRewardInteractionListener listener) {
        // Returns without notifying the listener when nothing was loaded, the ad is not ready yet,
        // or the Activity is unavailable, so in these cases the caller gets no callback at all.
        if (rewardAd == null || !rewardAd.isReady()) {
            return;
        }
        if (!ActivityUtils.isAvailable(activity)) {
            return;
        }
        TTRewardedAdListener rewardedAdListener = new TTRewardedAdListener() {
            @Override
            public void onRewardedAdShow() {
                QBAdLog.d("GroMoreRewardVideoAdapter onRewardedAdShow");
                listener.onAdShow();
            }

            @Override
            public void onRewardedAdClosed() {
                QBAdLog.d("GroMoreRewardVideoAdapter onRewardedAdClosed");
                listener.onAdDismiss();
            }

            @Override
            public void onVideoComplete() {
                QBAdLog.d("GroMoreRewardVideoAdapter onVideoComplete");
                listener.onVideoComplete();
            }

            @Override
            public void onVideoError() {
                QBAdLog.d("GroMoreRewardVideoAdapter onVideoError");
                // Playback errors are reported with the fixed code -30001 rather than an SDK code.
                listener.onAdShowError(-30001, "视频错误");
            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                QBAdLog.d("GroMoreRewardVideoAdapter onRewardVerify");
                // The reward item is not inspected, so any verify event grants the reward.
                listener.onReward();
            }

            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onRewardClick() {
                QBAdLog.d("GroMoreRewardVideoAdapter onRewardClick");
                listener.onAdClick();
            }
        };
        rewardAd.showRewardAd(activity, rewardedAdListener);
    }

    @Override
    public void destroy() {
        // Does nothing when load never created an ad.
        if (rewardAd != null) {
            rewardAd.destroy();
        }
    }

}
