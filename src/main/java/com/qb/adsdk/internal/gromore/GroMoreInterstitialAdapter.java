/*
 * Loads and shows interstitial ads through the GroMore mediation SDK (TTMediationAdSdk). load()
 * rejects a non-Activity context with code -400. It then loads at once if the mediation config is
 * present; otherwise it waits on a self-unregistering config callback. loadInterstitial builds an
 * unmuted slot with a 320x640 image size. It reports failure to adListener immediately and success
 * only after a one-second delay on the main thread. show() checks only that an ad object exists
 * and the activity is available, installs a listener that forwards show, click and close events,
 * and shows the ad.
 */
package com.qb.adsdk.internal.gromore;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.GDTExtraOption;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.interstitial.TTInterstitialAd;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdListener;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdLoadCallback;
import com.qb.adsdk.callback.AdInterstitialResponse;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.adapter.AdAdapter;
import com.qb.adsdk.util.ActivityUtils;

public class GroMoreInterstitialAdapter extends AdAdapter<AdInterstitialResponse.AdInterstitialInteractionListener, AdInterstitialResponse>
        implements AdInterstitialResponse {
    private TTInterstitialAd ttInterstitialAd;

    private void loadInterstitial(String unitId) {
        // The cast to Activity relies on load() having checked isActivity() first.
        ttInterstitialAd = new TTInterstitialAd((Activity) context, unitId);
        GDTExtraOption gdtExtraOption = new GDTExtraOption.Builder()
                .setGDTAutoPlayMuted(false)
                .setGDTDetailPageMuted(false)
                .setAutoPlayPolicy(0)
                .build();
        TTVideoOption videoOption = new TTVideoOption.Builder()
                .setMuted(false)
                .setGDTExtraOption(gdtExtraOption)
                .build();
        // The slot carries the same unmuted video options as the full-video adapter, plus a fixed
        // 320x640 image size.
        AdSlot adSlot = new AdSlot.Builder()
                .setAdStyleType(1)
                .setTTVideoOption(videoOption)
                .setImageAdSize(320, 640)
                .build();
        ttInterstitialAd.loadAd(adSlot, new TTInterstitialAdLoadCallback() {
            @Override
            public void onInterstitialLoad() {
                QBAdLog.d("GroMoreInterstitialAdapter onInterstitialLoad");
                // 延迟一秒后通知加载完成
                new Handler(Looper.getMainLooper()).postDelayed(() -> adListener.onLoaded(GroMoreInterstitialAdapter.this), 1000);
            }

            @Override
            public void onInterstitialLoadFail(AdError error) {
                int code = error.code;
                String message = error.message;
                QBAdLog.d("GroMoreInterstitialAdapter onError code({}) message({}) = ", code, message);
                // The SDK's error code and message are passed through unchanged, keyed by the unit
                // id.
                adListener.onError(vendorUnit.getUnitId(), code, message);
            }
        });
    }

    @Override
    public void load() {
        QBAdLog.d("GroMoreInterstitialAdapter load unitId {} timeout {}", vendorUnit.getUnitId(), this.getTimeout());
        if (!isActivity()) {
            onAdapterError(-400, "不支持非Activity请求广告");
            return;
        }
        //config配置加载完成后再请求广告
        configCallback = new TTSettingConfigCallback() {
            @Override
            public void configLoad() {
                TTMediationAdSdk.unregisterConfigCallback(configCallback);
                loadInterstitial(vendorUnit.getUnitId());  //load广告
            }
        };
        if (TTMediationAdSdk.configLoadSuccess()) {
            QBAdLog.d("GroMoreInterstitialAdapter#load unitId {} configLoadSuccess.", vendorUnit.getUnitId());
            loadInterstitial(vendorUnit.getUnitId());
        } else {//config配置还没有下载,先下载config配置
            QBAdLog.d("GroMoreInterstitialAdapter#load unitId {} 当前config配置不存在，正在请求config配置.", vendorUnit.getUnitId());
            TTMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    /**
     * Keeps the pending config callback so configLoad can find and unregister it.
     */
    private TTSettingConfigCallback configCallback;

    @Override
    public void show(Activity activity, AdInterstitialResponse.AdInterstitialInteractionListener interactionListener) {
        // Readiness is only logged here. Unlike the full-video adapter, show() goes on to call
        // showAd even when isReady is false.
        QBAdLog.d("GroMoreInterstitialAdapter#show: xxxxxxxxxxxxx " +  (ttInterstitialAd != null && ttInterstitialAd.isReady()));
        if (ttInterstitialAd == null)
            return;
        if (!ActivityUtils.isAvailable(activity)) {
            return;
        }
        QBAdLog.d("GroMoreInterstitialAdapter#show: yyyyyyyyyyy");
        // A new listener is set on every show() and replaces the previous one. The caller's
        // interactionListener is used without a null check.
        ttInterstitialAd.setTTAdInterstitialListener(new TTInterstitialAdListener() {

            @Override
            public void onInterstitialShow() {
                QBAdLog.d("GroMoreInterstitialAdapter onInterstitialShow");
                interactionListener.onAdShow();
            }

            @Override
            public void onInterstitialAdClick() {
                QBAdLog.d("GroMoreInterstitialAdapter onInterstitialAdClick");
                interactionListener.onAdClick();
            }

            @Override
            public void onInterstitialClosed() {
                QBAdLog.d("GroMoreInterstitialAdapter onInterstitialClosed");
                interactionListener.onAdDismiss();
            }

            @Override
            public void onAdOpened() {
                QBAdLog.d("GroMoreInterstitialAdapter onAdOpened");
            }

            @Override
            public void onAdLeftApplication() {
                QBAdLog.d("GroMoreInterstitialAdapter onAdLeftApplication");
            }
        });
        ttInterstitialAd.showAd(activity);
    }

    @Override
    public void destroy() {
        if(ttInterstitialAd != null)
            ttInterstitialAd.destroy();
    }
}
