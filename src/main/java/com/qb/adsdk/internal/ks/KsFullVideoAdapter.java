/*
 * Loads a single full-screen video ad from the Ks SDK and plays it later in an Activity; the
 * adapter itself is the AdFullVideoResponse handed to the caller. load checks the unit id and
 * requests with default scene settings. On success it keeps the first ad in fullScreenVideoAd
 * before passing itself to onAdapterLoaded. show reads that stored ad, so it only has an effect
 * after a successful load. It maps SDK playback events onto the caller's listener and starts
 * playback with sound enabled.
 */
package com.qb.adsdk.internal.ks;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.qb.adsdk.callback.AdFullVideoResponse;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.adapter.AdAdapter;
import com.qb.adsdk.util.ActivityUtils;

import java.util.List;

public class KsFullVideoAdapter extends AdAdapter<AdFullVideoResponse.AdFullVideoInteractionListener, AdFullVideoResponse> implements AdFullVideoResponse {

    /**
     * Set by the load callback to the first returned ad; while it is null, show returns without
     * doing anything.
     */
    private KsFullScreenVideoAd fullScreenVideoAd;

    @Override
    public void load() {
        QBAdLog.d("KsFullVideoAdapter load unitId {} timeout {}", vendorUnit.getUnitId(), getTimeout());

        KsLoadManager loadManager = KsAdSDK.getLoadManager();

        // Stays 0 when parsing fails, so a malformed id and an explicit "0" both report -98.
        long unitId = 0;
        try {
            unitId = Long.parseLong(vendorUnit.getUnitId());
        } catch (Exception e) {

        }

        if (unitId == 0L) {
            onAdapterError(-98, "广告配置代码位id异常");
            return;
        }

        // Only the unit id is set on the scene; the load callback keeps just the first ad of
        // whatever list comes back.
        KsScene scene = new KsScene.Builder(unitId).build();
        loadManager.loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                QBAdLog.d("KsFullVideoAdapter onError code({}) message({}) = ", i, s);
                // SDK load errors go straight to adListener with the unit id and the SDK's code
                // and message.
                adListener.onError(vendorUnit.getUnitId(), i, s);
            }

            @Override
            public void onRequestResult(int i) {

                // The value passed here is only logged and does not change the outcome of the
                // load.
                QBAdLog.d("KsFullVideoAdapter onRequestResult {}", i);
            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
                QBAdLog.d("KsFullVideoAdapter onFullScreenVideoAdLoad size" + (list == null ? 0 : list.size()));
                if (list != null && !list.isEmpty()) {
                    // Stored before onAdapterLoaded so the adapter is ready to show by the time
                    // the caller is told it loaded.
                    fullScreenVideoAd = list.get(0);
                    onAdapterLoaded(KsFullVideoAdapter.this);
                } else {
                    // A null or empty list is reported as no fill with -30002.
                    onAdapterError(-30002, "暂无广告");
                }

            }
        });
    }

    @Override
    public void show(Activity activity, AdFullVideoInteractionListener interactionListener) {
        // Both guards return silently, so the listener gets no callback when no ad is loaded or
        // ActivityUtils rejects the activity.
        if (fullScreenVideoAd == null){
            return;
        }

        if (!ActivityUtils.isAvailable(activity)) {
            return;
        }

        // Every callback null-checks interactionListener, so show may be called without one. Video
        // start counts as the impression, play end as completion, and a skip as onSkip. Any play
        // error becomes -30001, whatever codes the SDK passes.
        fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdClicked() {
                QBAdLog.d("KsFullVideoAdapter onAdClicked");
                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }
            }

            @Override
            public void onPageDismiss() {
                QBAdLog.d("KsFullVideoAdapter onPageDismiss");
                if (interactionListener != null) {
                    interactionListener.onAdDismiss();
                }
            }

            @Override
            public void onVideoPlayError(int i, int i1) {
                QBAdLog.d("KsFullVideoAdapter onVideoPlayError {} {}", i, i1);
                if (interactionListener != null) {
                    interactionListener.onAdShowError(-30001, "视频错误");
                }

            }

            @Override
            public void onVideoPlayEnd() {
                QBAdLog.d("KsFullVideoAdapter onVideoPlayEnd");
                if (interactionListener != null) {
                    interactionListener.onVideoComplete();
                }
            }

            @Override
            public void onVideoPlayStart() {
                QBAdLog.d("KsFullVideoAdapter onVideoPlayStart");
                if (interactionListener != null) {
                    interactionListener.onAdShow();
                }
            }

            @Override
            public void onSkippedVideo() {
                QBAdLog.d("KsFullVideoAdapter onSkippedVideo");
                if (interactionListener != null) {
                    interactionListener.onSkip();
                }
            }
        });

        // Playback is configured with sound on for every show.
        KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                .videoSoundEnable(true)
                .build();


        fullScreenVideoAd.showFullScreenVideoAd(activity, videoPlayConfig) ;
    }
}
