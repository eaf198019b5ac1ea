/*
 * Adapts the vendor's half-screen express interstitial to the SDK's interstitial response. load()
 * refuses non-Activity contexts, builds the ad with a listener that maps vendor events onto
 * adListener and onAdapterError, sets video options and starts loading. Once the loaded callback
 * has handed this adapter to the caller, show() stores the interaction listener that the click,
 * close and expose callbacks read. Calling show() before load() does nothing.
 */
package com.qb.adsdk;

import android.app.Activity;

import com.qb.adsdk.callback.AdInterstitialResponse;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.adapter.AdAdapter;
import com.qb.adsdk.util.ActivityUtils;
import com.qq.e.ads.interstitial3.ExpressInterstitialAD;
import com.qq.e.ads.interstitial3.ExpressInterstitialAdListener;
import com.qq.e.ads.nativ.express2.VideoOption2;
import com.qq.e.comm.util.AdError;

public class GdtInterstitialAdapter extends AdAdapter<AdInterstitialResponse.AdInterstitialInteractionListener, AdInterstitialResponse> implements AdInterstitialResponse {

    /**
     * Created by load(); stays null until then, which makes show() and destroy() no-ops.
     */
    private ExpressInterstitialAD interstitialAD;

    /**
     * Set by show(); load-time callbacks fire before it is set, so every use checks for null.
     */
    private AdInterstitialInteractionListener interactionListener;

    @Override
    public void destroy() {
        if (interstitialAD != null) {
            interstitialAD.destroy();
        }
    }

    @Override
    public void load() {
        QBAdLog.d("GDTInterstitialAdapter load unitId {} timeout {}", vendorUnit.getUnitId(), getTimeout());
        // The vendor ad is constructed with context, so a non-Activity context is rejected with
        // -400 before anything is created.
        if (!isActivity()) {
            onAdapterError(-400, "不支持非Activity请求广告");
            return;
        }
        interstitialAD = new ExpressInterstitialAD(context, vendorUnit.getUnitId(), new ExpressInterstitialAdListener() {
            @Override
            public void onAdLoaded() {
                QBAdLog.d("GDTInterstitialAdapter2 onADReceive");
                // The adapter itself is the loaded response, because it implements
                // AdInterstitialResponse.
                adListener.onLoaded(GdtInterstitialAdapter.this);
            }

            @Override
            public void onClick() {
                QBAdLog.d("GDTInterstitialAdapter2 onClick");
                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }
                // Every click is reported to AdSdk along with the vendor ad object, even when no
                // interaction listener is attached.
                AdSdk.getInstance().reportAdClick(context, "", vendorUnit, interstitialAD);
            }

            @Override
            public void onClose() {
                QBAdLog.d("GDTInterstitialAdapter2 onADClosed");
                if (interactionListener != null) {
                    interactionListener.onAdDismiss();
                }
            }

            @Override
            public void onError(AdError adError) {
                int code = adError.getErrorCode();
                String message = adError.getErrorMsg();
                QBAdLog.d("GDTInterstitialAdapter2 onError code({}) message({}) = ", code, message);
                // Vendor error codes and messages are passed through unchanged.
                onAdapterError(code, message);
            }

            @Override
            public void onExpose() {
                QBAdLog.d("GDTInterstitialAdapter2 onExpose");
                if (interactionListener != null) {
                    // Exposure, not onShow, is what the caller sees as a show event.
                    interactionListener.onAdShow();
                }
            }

            @Override
            public void onShow() {
                QBAdLog.d("GDTInterstitialAdapter2 onShow");
            }

            @Override
            public void onVideoCached() {
                QBAdLog.d("GDTInterstitialAdapter2 onVideoCached");
            }

            @Override
            public void onVideoComplete() {
                QBAdLog.d("GDTInterstitialAdapter2 onVideoComplete");
            }
        });
        interstitialAD.setVideoOption(new VideoOption2.Builder()
                .setAutoPlayPolicy(VideoOption2.AutoPlayPolicy.WIFI) // WIFI 状态下，自动播放视频。
                .setAutoPlayMuted(false) // 默认播放时非静音状态。
                .build());
        // Loading is asynchronous; results arrive only through the listener built above.
        interstitialAD.loadHalfScreenAD();
    }

    @Override
    public void show(Activity activity, AdInterstitialInteractionListener interactionListener) {
        if (interstitialAD == null) {
            return;
        }

        // The listener is stored before the availability check, so it is replaced even when the ad
        // ends up destroyed instead of shown.
        this.interactionListener = interactionListener;
        if (ActivityUtils.isAvailable(activity)) {
            interstitialAD.showHalfScreenAD(activity);
        } else {
            // With an unusable activity, the ad is destroyed rather than kept for a later show.
            interstitialAD.destroy();
        }
    }
}
