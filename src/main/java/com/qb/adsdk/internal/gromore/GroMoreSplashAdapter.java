/*
 * Loads a GroMore splash ad for an Activity context and shows it in a caller's container, with the
 * adapter itself acting as the loaded response. load() rejects non-Activity contexts and requests
 * a 1080 by 1920 slot with the shared network request info and the adapter's timeout. It maps
 * load, timeout and failure events to adListener. show() installs a listener that forwards click,
 * skip, dismiss and show events, then asks the SDK to display the ad.
 */
package com.qb.adsdk.internal.gromore;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.splash.TTSplashAd;
import com.bytedance.msdk.api.splash.TTSplashAdListener;
import com.bytedance.msdk.api.splash.TTSplashAdLoadCallback;
import com.qb.adsdk.callback.AdSplashResponse;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.adapter.AdAdapter;
import com.qb.adsdk.internal.adapter.GroMoreAdPlatform;
import com.qb.adsdk.util.ActivityUtils;

public class GroMoreSplashAdapter extends AdAdapter<AdSplashResponse.AdSplashInteractionListener, AdSplashResponse> implements AdSplashResponse {

    private TTSplashAd splashAd;

    @Override
    public void load() {
        QBAdLog.d("GroMoreSplashAdapter load unitId {} timeout {}", vendorUnit.getUnitId(), getTimeout());
        // Returns after reporting -400 without creating splashAd, so a later show() does nothing.
        if (!isActivity()) {
            // 开屏需要Activity才能请求广告
            onAdapterError(-400, "不支持非Activity请求广告");
            return;
        }
        // The cast relies on the isActivity check above.
        splashAd = new TTSplashAd((Activity) this.context, vendorUnit.getUnitId());
        final AdSlot adSlot = new AdSlot.Builder().setImageAdSize(1080, 1920).build();
        // The timeout from getTimeout() is handed to the SDK, which reports expiry through
        // onAdLoadTimeout instead of the failure callback.
        splashAd.loadAd(adSlot, GroMoreAdPlatform.ttNetworkRequestInfo, new TTSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadSuccess() {
                QBAdLog.d("GroMoreSplashAdapter onSplashScreenAdLoad");
                adListener.onLoaded(GroMoreSplashAdapter.this);
            }

            @Override
            public void onAdLoadTimeout() {
                // A timeout is reported with the fixed code -200 rather than an SDK error code.
                int errorCode = -200;
                String errorMsg = "物理位超时";
                QBAdLog.d("GroMoreSplashAdapter onError code({}) message({}) = ", errorCode, errorMsg);
                adListener.onError(vendorUnit.getUnitId(), errorCode, errorMsg);
            }

            @Override
            public void onSplashAdLoadFail(AdError adError) {
                int errorCode = adError.code;
                String errorMsg = adError.message;
                QBAdLog.d("GroMoreSplashAdapter onError code({}) message({}) = ", errorCode, errorMsg);
                adListener.onError(vendorUnit.getUnitId(), errorCode, errorMsg);
            }
        }, getTimeout());
    }


    @Override
    public void show(ViewGroup container, final AdSplashInteractionListener listener) {
        // Without a loaded ad, show() returns and the listener gets no callback.
        if (splashAd == null) {
            return;
        }
        Context context = container.getContext();
        // The availability check applies only when the container's context is itself an Activity;
        // any other context goes straight on to showing.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!ActivityUtils.isAvailable(activity)) {
                return;
            }
        }
        // The listener is set before showAd so that events from the display reach the caller.
        splashAd.setTTAdSplashListener(new TTSplashAdListener() {
            @Override
            public void onAdClicked() {
                QBAdLog.d("GroMoreSplashAdapter onAdClicked");
                listener.onAdClick();
            }

            // Skip and dismiss both become onAdDismiss, so the caller cannot tell them apart.
            @Override
            public void onAdSkip() {
                QBAdLog.d("GroMoreSplashAdapter onAdSkip");
                listener.onAdDismiss();
            }

            @Override
            public void onAdDismiss() {
                QBAdLog.d("GroMoreSplashAdapter onAdDismiss");
                listener.onAdDismiss();
            }

            @Override
            public void onAdShow() {
                QBAdLog.d("GroMoreSplashAdapter onAdShow");
                listener.onAdShow();
            }
        });
        splashAd.showAd(container);
    }
}
