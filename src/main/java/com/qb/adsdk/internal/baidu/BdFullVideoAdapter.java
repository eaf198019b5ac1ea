/*
 * Wraps the full-screen video ad from the Baidu mobads SDK behind the AdFullVideoResponse
 * interface. load() builds one SDK listener and starts the request. That listener sets loaded and
 * calls onAdapterLoaded on success, and sends failures to onAdapterError with code -1. Its
 * playback events go to whatever interaction listener show() has stored, so events that arrive
 * before show() are dropped. show() plays the ad only after onAdLoaded has set loaded and the
 * activity passes ActivityUtils.isAvailable.
 */
package com.qb.adsdk.internal.baidu;

import android.app.Activity;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.qb.adsdk.callback.AdFullVideoResponse;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.adapter.AdAdapter;
import com.qb.adsdk.util.ActivityUtils;

public class BdFullVideoAdapter extends AdAdapter<AdFullVideoResponse.AdFullVideoInteractionListener, AdFullVideoResponse>
        implements AdFullVideoResponse {
    private FullScreenVideoAd fullVideoAd;
    /**
     * Set only by onAdLoaded, and it is never reset. While it is false, show() returns silently,
     * so a show() call before the load callback does not play the ad.
     */
    private boolean loaded;

    @Override
    public void load() {
        QBAdLog.d("BdFullVideoAdapter load unitId {} timeout {}", vendorUnit.getUnitId(), this.getTimeout());
        // 成功与失败的回调监听
        FullScreenVideoAd.FullScreenVideoAdListener listener = new FullScreenVideoAd.FullScreenVideoAdListener() {
            @Override
            public void onAdShow() {
                QBAdLog.d("BdFullVideoAdapter onAdShow");
                if (interactionListener != null) {
                    interactionListener.onAdShow();
                }
            }

            @Override
            public void onAdClick() {
                QBAdLog.d("BdFullVideoAdapter onAdClick");
                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }
            }

            @Override
            public void onAdClose(float playScale) {
                QBAdLog.d("BdFullVideoAdapter onAdClose");
                if (interactionListener != null) {
                    interactionListener.onAdDismiss();
                }
            }

            @Override
            public void onAdFailed(String reason) {
                QBAdLog.d("BdFullVideoAdapter onAdFailed code({}) message({}) = ", -1, reason);
                onAdapterError(-1, reason);
            }

            @Override
            public void onVideoDownloadSuccess() {
                QBAdLog.d("BdFullVideoAdapter onVideoDownloadSuccess");
            }

            @Override
            public void onVideoDownloadFailed() {
                QBAdLog.d("BdFullVideoAdapter onVideoDownloadFailed");
                if (interactionListener != null) {
                    interactionListener.onAdShowError(-1, "");
                }
            }

            @Override
            public void playCompletion() {
                QBAdLog.d("BdFullVideoAdapter playCompletion");
                if (interactionListener != null) {
                    interactionListener.onVideoComplete();
                }
            }

            @Override
            public void onAdSkip(float playScale) {
                QBAdLog.d("BdFullVideoAdapter onAdSkip");
                if (interactionListener != null) {
                    interactionListener.onSkip();
                }
            }

            @Override
            public void onAdLoaded() {
                QBAdLog.d("BdFullVideoAdapter onAdLoaded");
                loaded = true;
                onAdapterLoaded(BdFullVideoAdapter.this);
            }
        };
        // Each load() builds a new ad object, and show() uses it, replacing any earlier one.
        fullVideoAd = new FullScreenVideoAd(this.context, vendorUnit.getUnitId(), listener, true);
        fullVideoAd.load();
    }

    /**
     * Written by show() and read from SDK callbacks on the listener built in load(). It is null
     * until show() runs.
     */
    private AdFullVideoResponse.AdFullVideoInteractionListener interactionListener;

    @Override
    public void show(Activity activity, AdFullVideoResponse.AdFullVideoInteractionListener interactionListener) {
        // Returns before storing the listener, so when the activity is unavailable, later
        // callbacks still go to the previously stored listener, or nowhere.
        if(!ActivityUtils.isAvailable(activity))
            return;
        this.interactionListener = interactionListener;
        if (fullVideoAd != null && loaded) {
            fullVideoAd.show();
        }
    }
}
