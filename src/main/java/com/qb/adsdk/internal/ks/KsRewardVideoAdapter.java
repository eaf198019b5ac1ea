/*
 * Loads a rewarded video ad from the Ks SDK and plays it later in an Activity; the adapter doubles
 * as the AdRewarResponse given to the caller. load checks the unit id, builds a scene with a fixed
 * orientation setting, and stores the first returned ad before telling adListener it loaded. show
 * uses that stored ad only while the SDK reports it enabled. It maps playback and reward events
 * onto the caller's listener and starts playback with sound on.
 */
package com.qb.adsdk.internal.ks;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.qb.adsdk.callback.AdRewarResponse;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.adapter.AdAdapter;
import com.qb.adsdk.util.ActivityUtils;

import java.util.List;

public class KsRewardVideoAdapter extends AdAdapter<AdRewarResponse.AdRewardInteractionListener, AdRewarResponse> implements AdRewarResponse{

    /**
     * Holds the first ad from the last load callback that returned a non-empty list; null before
     * that.
     */
    private KsRewardVideoAd rewardVideoAd;

    @Override
    public String getUnitId() {
        // Returns an empty string instead of failing when no vendor unit is configured.
        return vendorUnit == null ? "" : vendorUnit.getUnitId();
    }

    @Override
    public void load() {
        QBAdLog.d("KsRewardVideoAdapter load unitId {}", vendorUnit.getUnitId());

        KsLoadManager loadManager = KsAdSDK.getLoadManager();

        long unitId = 0;
        // Left at 0 on a parse failure, so a malformed id and "0" both report -98.
        try {
            unitId = Long.parseLong(vendorUnit.getUnitId());
        } catch (Exception e) {

        }

        if (unitId == 0L) {
            onAdapterError(-98, "广告配置代码位id异常");
            return;
        }

        KsScene scene = new KsScene.Builder(unitId)
                .screenOrientation(1)
                .build();

        loadManager.loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                QBAdLog.d("ksSplashAdapter onError code({}) message({}) = ", i, s);
                // SDK errors go straight to adListener with the unit id and the SDK's code and
                // message.
                adListener.onError(vendorUnit.getUnitId(), i, s);
            }

            @Override
            public void onRequestResult(int i) {

                QBAdLog.d("ksSplashAdapter onRequestResult {}", i);
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                // Only a non-empty list stores an ad and reports the adapter as loaded, directly
                // through adListener.onLoaded.
                if (list != null && list.size() > 0) {
                    rewardVideoAd = list.get(0);
                    adListener.onLoaded(KsRewardVideoAdapter.this);
                }
            }
        });
    }

    @Override
    public void show(Activity activity, AdRewardInteractionListener interactionListener) {
        // Nothing happens unless an ad is stored, the SDK reports it enabled, and ActivityUtils
        // accepts the activity; each failed check returns without a callback.
        if (rewardVideoAd != null && rewardVideoAd.isAdEnable()) {
            if (!ActivityUtils.isAvailable(activity)) {
                return;
            }

            // The listener is called without null checks, so show needs a non-null
            // interactionListener. Video start is the impression, play end is completion, and
            // onRewardVerify is what grants the reward through onReward. Any play error becomes
            // -30001.
            rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    QBAdLog.d("KsRewardVideoAdapter onAdClicked");
                    interactionListener.onAdClick();
                }

                @Override
                public void onPageDismiss() {
                    QBAdLog.d("KsRewardVideoAdapter onPageDismiss");
                    interactionListener.onAdDismiss();
                }

                @Override
                public void onVideoPlayError(int i, int i1) {
                    QBAdLog.d("KsRewardVideoAdapter onVideoPlayError");
                    interactionListener.onAdShowError(-30001, "视频错误");
                }

                @Override
                public void onVideoPlayEnd() {
                    QBAdLog.d("KsRewardVideoAdapter onVideoPlayEnd");
                    interactionListener.onVideoComplete();
                }

                @Override
                public void onVideoPlayStart() {
                    QBAdLog.d("KsRewardVideoAdapter onVideoPlayStart");
                    interactionListener.onAdShow();
                }

                @Override
                public void onRewardVerify() {
                    QBAdLog.d("KsRewardVideoAdapter onRewardVerify");
                    interactionListener.onReward();
                }
            });

            // Rewarded playback always starts with sound enabled.
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                    .videoSoundEnable(true)
                    .build();
            rewardVideoAd.showRewardVideoAd(activity, videoPlayConfig);
        }
    }

    @Override
    public void destroy() {

    }
}
