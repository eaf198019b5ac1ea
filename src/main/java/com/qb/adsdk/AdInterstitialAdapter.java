/*
 * Loads one full-screen video ad through TTAdSdk and plays it in an activity. Load results go to
 * AdAdapter's onAdapterError and onAdapterLoaded. load stores the loaded ad; show then attaches
 * the caller's listener to it and plays it. show does nothing until a load has succeeded.
 */
package com.qb.adsdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.qb.adsdk.callback.AdInterstitialResponse;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.adapter.AdAdapter;
import com.qb.adsdk.util.ActivityUtils;

public class AdInterstitialAdapter extends AdAdapter<AdInterstitialResponse.AdInterstitialInteractionListener, AdInterstitialResponse> implements AdInterstitialResponse {

    private TTFullScreenVideoAd fullScreenVideoAd;

    @Override
    public void load() {
        QBAdLog.d("TTInterstitialAdapter2 load unitId {} timeout {}", vendorUnit.getUnitId(),getTimeout());
        // The express width comes from adParam when it is positive, otherwise 350, with height 0.
        // For example, a width of FULL_WIDTH (-1) becomes 350.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(vendorUnit.getUnitId())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(adParam == null || adParam.getWidth() <= 0 ? 350 : adParam.getWidth(), 0)
                .setImageAcceptedSize(640, 320)
                .build();
        //请求广告
        TTAdSdk.getAdManager().createAdNative(context).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                QBAdLog.d("TTInterstitialAdapter2 onError code({}) message({}) = ",i,s);
                // Passes the vendor's error code and message on unchanged.
                onAdapterError(i, s);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                QBAdLog.d("TTInterstitialAdapter2 onFullScreenVideoAdLoad");

                // Stored before onAdapterLoaded, so a show started from that callback finds the
                // ad.
                fullScreenVideoAd = ad;
                onAdapterLoaded(AdInterstitialAdapter.this);
            }

            @Override
            public void onFullScreenVideoCached() {
                QBAdLog.d("TTInterstitialAdapter2 onFullScreenVideoCached");
            }
        });
    }

    @Override
    public void show(final Activity activity, final AdInterstitialResponse.AdInterstitialInteractionListener listener) {
        // When no ad is loaded or the activity is not available, the method returns and the
        // listener gets no callback.
        if (fullScreenVideoAd == null) {
            return;
        }
        if (!ActivityUtils.isAvailable(activity)) {
            return;
        }
        if (fullScreenVideoAd == null){
            return;
        }

        if (!ActivityUtils.isAvailable(activity)) {
            return;
        }

        // Set on every show, so the latest listener gets the click, show and close calls;
        // completion and skip are only logged.
        fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdVideoBarClick() {
                QBAdLog.d("TTInterstitialAdapter2 onAdClicked");
                listener.onAdClick();
            }

            @Override
            public void onAdShow() {
                QBAdLog.d("TTInterstitialAdapter2 onAdShow");
                listener.onAdShow();
            }

            @Override
            public void onAdClose() {
                QBAdLog.d("TTInterstitialAdapter2 onAdClose");
                listener.onAdDismiss();

            }


            @Override
            public void onVideoComplete() {
                QBAdLog.d("TTInterstitialAdapter2 onVideoComplete");
            }

            @Override
            public void onSkippedVideo() {
                QBAdLog.d("TTInterstitialAdapter2 onSkippedVideo");

            }
        });

        fullScreenVideoAd.showFullScreenVideoAd(activity);
    }

    /**
     * Releases nothing; the loaded ad stays referenced.
     */
    @Override
    public void destroy() {

    }
}
