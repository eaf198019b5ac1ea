/*
 * Loads and shows a GDT full-screen express interstitial as a full-screen video. load requires an
 * Activity context and creates the ad with a listener. That listener reports load success or
 * failure to the adapter base and forwards show, click, close and video-complete events to
 * whatever listener show stored; load then starts loading. Once loaded, the adapter passes itself
 * as the response. The caller's later show call supplies the interaction listener and displays the
 * ad.
 */
package com.qb.adsdk;

import android.app.Activity;

import com.qb.adsdk.callback.AdFullVideoResponse;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.adapter.AdAdapter;
import com.qb.adsdk.util.ActivityUtils;
import com.qq.e.ads.interstitial3.ExpressInterstitialAD;
import com.qq.e.ads.interstitial3.ExpressInterstitialAdListener;
import com.qq.e.ads.nativ.express2.VideoOption2;
import com.qq.e.comm.util.AdError;

/**
 * Full-screen video from the GDT SDK, loaded as a full-screen express interstitial. Like
 * GdtInterstitialAdapter, it is also the response handed to the caller once loaded.
 */
public class GdtFullVideoAdapter extends AdAdapter<AdFullVideoResponse.AdFullVideoInteractionListener, AdFullVideoResponse> implements AdFullVideoResponse {

    /**
     * Created in load and null until then; show does nothing while it is null.
     */
    private ExpressInterstitialAD fullVideoAD;

    /**
     * Set by show, so events arriving before show only log.
     */
    private AdFullVideoInteractionListener interactionListener;

    @Override
    public void load() {
        QBAdLog.d("GdtFullVideoAdapter load unitId {} timeout {}", vendorUnit.getUnitId(), getTimeout());
        // When the context is not an Activity, the request fails through onAdapterError and
        // nothing is loaded.
        if (!isActivity()) {
            onAdapterError(-400, "不支持非Activity请求广告");
            return;
        }
        fullVideoAD = new ExpressInterstitialAD(context, vendorUnit.getUnitId(), new ExpressInterstitialAdListener() {
            @Override
            public void onAdLoaded() {
                QBAdLog.d("GdtFullVideoAdapter onAdLoaded");
                // Hands this adapter over as the response, since it implements AdFullVideoResponse
                // itself.
                onAdapterLoaded(GdtFullVideoAdapter.this);
            }

            @Override
            public void onClick() {
                QBAdLog.d("GdtFullVideoAdapter onClick");
                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }
                // After the listener is told, also passes the vendor ad object to the SDK's click
                // reporting.
                AdSdk.getInstance().reportAdClick(context, "", vendorUnit, fullVideoAD);
            }

            @Override
            public void onClose() {
                QBAdLog.d("GdtFullVideoAdapter onClose");
                if (interactionListener != null) {
                    interactionListener.onAdDismiss();
                }
            }

            @Override
            public void onError(AdError adError) {
                QBAdLog.d("GdtFullVideoAdapter onError code({}) message({}) = ", adError.getErrorCode(), adError.getErrorMsg());
                onAdapterError(adError.getErrorCode(), adError.getErrorMsg());
            }

            @Override
            public void onExpose() {
                // Exposure, not onShow, is what the listener receives as the ad being shown.
                QBAdLog.d("GdtFullVideoAdapter onExpose");
                if (interactionListener != null) {
                    interactionListener.onAdShow();
                }
            }

            @Override
            public void onShow() {
                QBAdLog.d("GdtFullVideoAdapter onShow");
            }

            @Override
            public void onVideoCached() {
                QBAdLog.d("GdtFullVideoAdapter onVideoCached");
            }

            @Override
            public void onVideoComplete() {
                QBAdLog.d("GdtFullVideoAdapter onVideoComplete");
                if (interactionListener != null) {
                    interactionListener.onVideoComplete();
                }
            }
        });
        // Video plays automatically only on Wi-Fi, and with sound. The option is set before
        // loading starts.
        fullVideoAD.setVideoOption(new VideoOption2.Builder()
                .setAutoPlayPolicy(VideoOption2.AutoPlayPolicy.WIFI)
                .setAutoPlayMuted(false)
                .build());
        fullVideoAD.loadFullScreenAD();
    }

    @Override
    public void show(Activity activity, AdFullVideoInteractionListener interactionListener) {
        if (fullVideoAD == null) {
            return;
        }
        this.interactionListener = interactionListener;
        // With an unusable activity the ad is destroyed instead of shown, so the listener gets no
        // callbacks for it.
        if (ActivityUtils.isAvailable(activity)) {
            fullVideoAD.showFullScreenAD(activity);
        } else {
            fullVideoAD.destroy();
        }
    }
}
