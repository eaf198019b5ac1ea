/*
 * Loads a Kuaishou splash ad for the configured unit id and later shows it in a container. load
 * parses the unit id and asks the Kuaishou load manager for a splash. On success it keeps the ad
 * in splashAd and reports the adapter itself as the loaded response. show has to follow a
 * successful load, since it does nothing while splashAd is null. The Kuaishou view callbacks are
 * passed on to the listener given to show.
 */
package com.qb.adsdk.internal.ks;

import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.qb.adsdk.callback.AdSplashResponse;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.adapter.AdAdapter;

/**
 * Kuaishou splash. The adapter is also the response: load keeps the splash ad and hands back
 * itself; show puts the splash view into the container.
 */
public class KsSplashAdapter extends AdAdapter<AdSplashResponse.AdSplashInteractionListener, AdSplashResponse> implements AdSplashResponse {

    /**
     * Set only in the load callback when an ad arrives; show reads it.
     */
    private KsSplashScreenAd splashAd;

    @Override
    public void load() {
        QBAdLog.d("KsSplashAdapter load unitId {} timeout {}", vendorUnit.getUnitId(), getTimeout());

        // A parse failure is swallowed and leaves 0, so a missing or non-numeric id such as "abc"
        // is rejected by the zero check below with error -98.
        long unitId = 0;
        try {
            unitId = Long.parseLong(vendorUnit.getUnitId());
        } catch (Exception e) {

        }

        if (unitId == 0L) {
            onAdapterError(-98, "广告配置代码位id异常");
            return;
        }

        KsScene scene = new KsScene.Builder(unitId).build();
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int i, String s) {
                QBAdLog.d("KsSplashAdapter onError code({}) message({}) = ", i, s);
                onAdapterError(i, s);
            }

            @Override
            public void onRequestResult(int i) {
                QBAdLog.d("KsSplashAdapter onRequestResult {}", i);
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
                // A load callback with no ad is reported as an error, so onAdapterLoaded is
                // reached only with an ad kept in splashAd.
                if (ad == null) {
                    onAdapterError(-30002, "暂无广告");
                    return;
                }
                splashAd = ad;
                onAdapterLoaded(KsSplashAdapter.this);
            }
        });
    }

    @Override
    public void show(ViewGroup container, final AdSplashInteractionListener listener) {
        if (splashAd == null) {
            return;
        }
        // Both the normal end of the show and a skip are mapped to onAdDismiss, so the listener
        // gets a dismiss either way.
        View view = splashAd.getView(context, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                QBAdLog.d("KsSplashAdapter onAdClicked");
                listener.onAdClick();
            }

            @Override
            public void onAdShowError(int code, String msg) {
                QBAdLog.d("KsSplashAdapter onAdShowError {} {}", code, msg);
                listener.onAdShowError(code, msg);
            }

            @Override
            public void onAdShowEnd() {
                QBAdLog.d("KsSplashAdapter onAdShowEnd");
                listener.onAdDismiss();
            }

            @Override
            public void onAdShowStart() {
                QBAdLog.d("KsSplashAdapter onAdShowStart");
                listener.onAdShow();
            }

            @Override
            public void onSkippedAd() {
                QBAdLog.d("KsSplashAdapter onSkippedAd");
                listener.onAdDismiss();
            }
        });
        // Existing children are removed first so the splash view becomes the container's only
        // child.
        container.removeAllViews();
        container.addView(view);
    }
}
