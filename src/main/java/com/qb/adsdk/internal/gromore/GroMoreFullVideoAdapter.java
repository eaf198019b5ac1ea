/*
 * Loads and shows full-screen video through the GroMore mediation SDK (TTMediationAdSdk). load()
 * rejects a non-Activity context with code -400. If the mediation config is already present, it
 * loads at once; otherwise it registers a config callback that unregisters itself and then loads.
 * loadFullVideo builds an unmuted video slot carrying the user id, and reports success and failure
 * directly to adListener. show() requires the ad to be ready and the activity to be available. It
 * then binds a fresh SDK listener for that showing, which forwards events to the caller's
 * listener.
 */
package com.qb.adsdk.internal.gromore;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.GDTExtraOption;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAd;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdListener;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdLoadCallback;
import com.qb.adsdk.AdParam;
import com.qb.adsdk.callback.AdFullVideoResponse;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.adapter.AdAdapter;
import com.qb.adsdk.util.ActivityUtils;

public class GroMoreFullVideoAdapter extends AdAdapter<AdFullVideoResponse.AdFullVideoInteractionListener, AdFullVideoResponse>
        implements AdFullVideoResponse {
    private TTFullVideoAd ttFullVideoAd;

    /**
     * The cast to Activity relies on load() having checked isActivity(). Reaching this with a
     * non-Activity context would throw ClassCastException.
     */
    private void loadFullVideo(String unitId) {
        AdParam adParam = this.adParam;
        // Falls back to an empty user id when no AdParam is set.
        String userId = adParam == null ? "" : adParam.getUserId();
        ttFullVideoAd = new TTFullVideoAd((Activity) context, unitId);
        // Both the top-level option and the GDT extra option turn muting off, so playback starts
        // with sound.
        GDTExtraOption gdtExtraOption = new GDTExtraOption.Builder()
                .setGDTAutoPlayMuted(false)
                .setGDTDetailPageMuted(false)
                .setAutoPlayPolicy(0)
                .build();
        TTVideoOption videoOption = new TTVideoOption.Builder()
                .setMuted(false)
                .setGDTExtraOption(gdtExtraOption)
                .build();
        AdSlot adSlot = new AdSlot.Builder()
                .setAdStyleType(1)
                .setTTVideoOption(videoOption)
                .setUserID(userId)
                .setOrientation(1)
                .build();
        ttFullVideoAd.loadFullAd(adSlot, new TTFullVideoAdLoadCallback() {
            @Override
            public void onFullVideoLoadFail(AdError error) { //视频加载失败
                int code = error.code;
                String message = error.message;
                QBAdLog.d("GroMoreFullVideoAdapter onError code({}) message({}) = ", code, message);
                adListener.onError(vendorUnit.getUnitId(), code, message);
            }

            @Override
            public void onFullVideoAdLoad() {
                QBAdLog.d("GroMoreFullVideoAdapter onFullVideoAdLoad");
                adListener.onLoaded(GroMoreFullVideoAdapter.this);
            }

            // Caching is only logged. Success was already reported at onFullVideoAdLoad, so the
            // caller may call show() before the video is cached.
            @Override
            public void onFullVideoCached() { //视频缓存成功
                QBAdLog.d("GroMoreFullVideoAdapter onFullVideoCached");
            }
        });
    }

    @Override
    public void load() {
        QBAdLog.d("GroMoreFullVideoAdapter load unitId {} timeout {}", vendorUnit.getUnitId(), this.getTimeout());
        // Checked before any SDK call so that loadFullVideo's Activity cast only runs with an
        // Activity context.
        if(!isActivity()){
            onAdapterError(-400, "不支持非Activity请求广告");
            return;
        }
        //config配置加载完成后再请求广告
        configCallback = new TTSettingConfigCallback() {
            @Override
            public void configLoad() {
                TTMediationAdSdk.unregisterConfigCallback(configCallback);
                loadFullVideo(vendorUnit.getUnitId());
            }
        };
        if (TTMediationAdSdk.configLoadSuccess()) {
            QBAdLog.d("GroMoreFullVideoAdapter#load unitId {} configLoadSuccess.", vendorUnit.getUnitId());
            loadFullVideo(vendorUnit.getUnitId());
        } else {//config配置还没有下载,先下载config配置
            QBAdLog.d("GroMoreFullVideoAdapter#load unitId {} 当前config配置不存在，正在请求config配置.", vendorUnit.getUnitId());
            TTMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    /**
     * Keeps the pending config callback so configLoad can find and unregister it.
     */
    private TTSettingConfigCallback configCallback;

    @Override
    public void show(Activity activity, AdFullVideoResponse.AdFullVideoInteractionListener interactionListener) {
        if(ttFullVideoAd == null || !ttFullVideoAd.isReady())
            return ;
        if(!ActivityUtils.isAvailable(activity))
            return;
        // The caller's interactionListener is used without a null check, so show() needs a
        // non-null listener once any playback event fires.
        TTFullVideoAdListener fullVideoListener = new TTFullVideoAdListener() {
            @Override
            public void onFullVideoAdShow() {
                QBAdLog.d("GroMoreFullVideoAdapter onFullVideoAdShow");
                interactionListener.onAdShow();
            }

            @Override
            public void onFullVideoAdClick() {
                QBAdLog.d("GroMoreFullVideoAdapter onFullVideoAdClick");
                interactionListener.onAdClick();
            }

            @Override
            public void onFullVideoAdClosed() {
                QBAdLog.d("GroMoreFullVideoAdapter onFullVideoAdClosed");
                interactionListener.onAdDismiss();
            }

            @Override
            public void onVideoComplete() {
                QBAdLog.d("GroMoreFullVideoAdapter onVideoComplete");
                interactionListener.onVideoComplete();
            }

            @Override
            public void onVideoError() {
                QBAdLog.d("GroMoreFullVideoAdapter onVideoError");
                // Video errors are reported with the fixed code -30001 and a fixed message.
                interactionListener.onAdShowError(-30001, "视频错误");
            }

            @Override
            public void onSkippedVideo() {
                QBAdLog.d("GroMoreFullVideoAdapter onSkippedVideo");
            }
        };
        ttFullVideoAd.showFullAd(activity, fullVideoListener);
    }
}
