/*
 * Loads and shows a splash ad from the TTAdSdk library through the AdAdapter contract. load builds
 * an AdSlot for the vendor unit id and asks the library for a splash ad within the adapter's
 * timeout. The result comes back through adListener: onLoaded with this adapter, or onError with a
 * code. show must follow a successful load because it uses the stored splashAd. It attaches an
 * interaction listener that passes clicks, shows, skips and time-overs to the caller's listener,
 * then places the splash view in the container.
 */
package com.qb.adsdk;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.qb.adsdk.callback.AdSplashResponse;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.adapter.AdAdapter;

/**
 * 头条开屏
 */

public class TtSplashAdapter extends AdAdapter<AdSplashResponse.AdSplashInteractionListener, AdSplashResponse> implements AdSplashResponse {
    private TTSplashAd splashAd;

    @Override
    public void load() {
        QBAdLog.d("TTSplashAd load unitId {} timeout {}", vendorUnit.getUnitId(), getTimeout());

        // Asks for images sized 1080x1920 and allows deep-link ads.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(vendorUnit.getUnitId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();

        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(context);
        // getTimeout is passed to the library, which reports an expired wait through onTimeout.
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {

            @Override
            public void onError(int code, String message) {
                QBAdLog.d("TTSplashAdapter onError code({}) message({}) = ", code, message);
                // Errors from the library keep their own code and message.
                adListener.onError(vendorUnit.getUnitId(), code, message);
            }

            @Override
            public void onTimeout() {
                QBAdLog.d("TTSplashAdapter onTimeout");
                // A timeout is reported with the fixed local code -30000 and the unit id.
                adListener.onError(vendorUnit.getUnitId(), -30000, "拉取广告超时");
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                QBAdLog.d("TTSplashAdapter onAdLoad");
                // A null ad is reported as an error, so onLoaded is only called once splashAd has
                // been set.
                if (ad == null) {
                    adListener.onError(null, -20000, "暂无广告");
                    return;
                }
                splashAd = ad;
                adListener.onLoaded(TtSplashAdapter.this);
            }
        }, getTimeout());
    }

    @Override
    public void show(ViewGroup container, final AdSplashResponse.AdSplashInteractionListener listener) {
        // splashAd is set only by a successful load, so show depends on that earlier call.
        splashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                QBAdLog.d("TTSplashAdapter onAdClicked");
                // The caller is told about the click before the click report is sent through
                // AdSdk.
                listener.onAdClick();
                AdSdk.getInstance().reportAdClick(context, "", vendorUnit, splashAd);
            }

            @Override
            public void onAdShow(View view, int type) {
                QBAdLog.d("TTSplashAdapter onAdShow");
                listener.onAdShow();
            }

            // Skipping and running out of time both end in onAdDismiss, so the caller cannot tell
            // them apart.
            @Override
            public void onAdSkip() {
                QBAdLog.d("TTSplashAdapter onAdSkip");
                listener.onAdDismiss();
            }

            @Override
            public void onAdTimeOver() {
                QBAdLog.d("TTSplashAdapter onAdTimeOver");
                listener.onAdDismiss();
            }
        });
        View splashView = splashAd.getSplashView();
        // Existing views are removed first, so the container holds only the splash view.
        container.removeAllViews();
        container.addView(splashView);
    }
}
