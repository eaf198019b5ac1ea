/*
 * Loads one interstitial ad from the Ks SDK and shows it later in an Activity; the adapter is
 * itself the AdInterstitialResponse given to the caller. load checks the unit id, requests with
 * default scene settings, and stores the first returned ad in interstitialAd before reporting
 * itself through onAdapterLoaded. show depends on that stored ad, registers a listener that turns
 * SDK events into the caller's callbacks, and starts the ad with sound enabled.
 */
package com.qb.adsdk.internal.ks;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.qb.adsdk.callback.AdInterstitialResponse;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.adapter.AdAdapter;
import com.qb.adsdk.util.ActivityUtils;

import java.util.List;

public class KsInterstitialAdapter extends AdAdapter<AdInterstitialResponse.AdInterstitialInteractionListener, AdInterstitialResponse> implements AdInterstitialResponse {

    /**
     * Filled by the load callback with the first ad of the list; null until a load succeeds, in
     * which case show returns early.
     */
    private KsInterstitialAd interstitialAd;

    @Override
    public void load() {
        QBAdLog.d("KsInterstitialAdapter load unitId {} timeout {}", vendorUnit.getUnitId(), getTimeout());

        KsLoadManager loadManager = KsAdSDK.getLoadManager();

        long unitId = 0;
        // Remains 0 when the id cannot be parsed as a long, which routes malformed and zero ids
        // alike to the -98 error.
        try {
            unitId = Long.parseLong(vendorUnit.getUnitId());
        } catch (Exception e) {

        }

        if (unitId == 0L) {
            onAdapterError(-98, "广告配置代码位id异常");
            return;
        }

        // No ad count is set; only the first element of the result list is ever used.
        KsScene scene = new KsScene.Builder(unitId).build();
        loadManager.loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int i, String s) {
                QBAdLog.d("KsInterstitialAdapter onError code({}) message({}) = ", i, s);
                // SDK errors bypass onAdapterError and go to adListener with the unit id and the
                // SDK's own code and message.
                adListener.onError(vendorUnit.getUnitId(), i, s);
            }

            @Override
            public void onRequestResult(int i) {

                // The value reported here is only logged.
                QBAdLog.d("KsInterstitialAdapter onRequestResult {}", i);
            }

            @Override
            public void onInterstitialAdLoad(List<KsInterstitialAd> list) {
                QBAdLog.d("KsInterstitialAdapter onInterstitialAdLoad size" + (list == null ? 0 : list.size()));
                if (list != null && !list.isEmpty()) {
                    // Stored before onAdapterLoaded so a show triggered from the loaded callback
                    // finds the ad.
                    interstitialAd = list.get(0);
                    onAdapterLoaded(KsInterstitialAdapter.this);
                } else {
                    // A null or empty list counts as no fill and yields -30002.
                    onAdapterError(-30002, "暂无广告");
                }

            }
        });
    }

    @Override
    public void show(Activity activity, AdInterstitialInteractionListener interactionListener) {
        // The guards exit silently, so no listener callback reports the missing ad or the rejected
        // activity.
        if (interstitialAd == null){
            return;
        }

        if (!ActivityUtils.isAvailable(activity)) {
            return;
        }

        // The caller's show callback is driven by onAdShow, not by video start. Video start, end,
        // close and skip are only logged, so the caller learns of the end only through
        // onPageDismiss. Every forward null-checks the listener, and any play error maps to
        // -30001.
        interstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                QBAdLog.d("KsInterstitialAdapter onAdClicked");
                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }
            }

            @Override
            public void onPageDismiss() {
                QBAdLog.d("KsInterstitialAdapter onPageDismiss");
                if (interactionListener != null) {
                    interactionListener.onAdDismiss();
                }
            }

            @Override
            public void onVideoPlayError(int i, int i1) {
                QBAdLog.d("KsInterstitialAdapter onVideoPlayError {} {}", i, i1);
                if (interactionListener != null) {
                    interactionListener.onAdShowError(-30001, "视频错误");
                }

            }

            @Override
            public void onVideoPlayEnd() {
                QBAdLog.d("KsInterstitialAdapter onVideoPlayEnd");
            }

            @Override
            public void onVideoPlayStart() {
                QBAdLog.d("KsInterstitialAdapter onVideoPlayStart");
            }

            @Override
            public void onAdClosed() {
                QBAdLog.d("KsInterstitialAdapter onAdClosed");
            }

            @Override
            public void onAdShow() {
                QBAdLog.d("KsInterstitialAdapter onAdShow");
                if (interactionListener != null) {
                    interactionListener.onAdShow();
                }
            }

            @Override
            public void onSkippedAd() {
                QBAdLog.d("KsInterstitialAdapter onSkippedAd");
            }
        });

        // Sound is enabled for every interstitial that plays video.
        KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                .videoSoundEnable(true)
                .build();
        interstitialAd.showInterstitialAd(activity, videoPlayConfig) ;
    }

    @Override
    public void destroy() {

    }
}
