/*
 * Loads and shows a Baidu mobads SplashAd through AdSplashResponse. load() builds request
 * parameters carrying the adapter timeout and a set of SDK extras, attaches a listener and starts
 * the request. Success sets loaded and calls adListener.onLoaded directly; failure goes to
 * onAdapterError with code -1. show() stores the interaction listener first, then places the
 * splash in the given container only when loaded is true.
 */
package com.qb.adsdk.internal.baidu;

import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashLpCloseListener;
import com.qb.adsdk.callback.AdSplashResponse;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.adapter.AdAdapter;

public class BdSplashAdapter extends AdAdapter<AdSplashResponse.AdSplashInteractionListener, AdSplashResponse>
        implements AdSplashResponse {
    private SplashAd splashAd;
    private boolean loaded;

    @Override
    public void load() {
        QBAdLog.d("BdSplashAdapter load unitId {} timeout {}", vendorUnit.getUnitId(), this.getTimeout());
        // The request asks for a fixed 360x640 size. getTimeout() is passed as a string extra, so
        // the SDK's own timeout matches the adapter's. The remaining extras are flag strings
        // passed through to the SDK.
        RequestParameters requestParameters = new RequestParameters.Builder()
                .setHeight(640)
                .setWidth(360)
                .addExtra("timeout", String.valueOf(getTimeout()))
                .addExtra("fetchAd", "false")
                .addExtra("displayDownloadInfo", "true")
                .addExtra("use_dialog_frame", "true")
                .addExtra("region_click", "true")
                .build();

        // 设置开屏监听器
        SplashLpCloseListener listener = new SplashLpCloseListener() {
            @Override
            public void onAdPresent() {
                QBAdLog.d("BdSplashAdapter onAdPresent");
                if (interactionListener != null) {
                    interactionListener.onAdShow();
                }
            }

            @Override
            public void onAdClick() {
                QBAdLog.d("BdSplashAdapter onAdClick");
                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }
            }

            @Override
            public void onLpClosed() {
                QBAdLog.d("BdSplashAdapter onLpClosed");
                if (interactionListener != null) {
                    interactionListener.onAdDismiss();
                }
            }

            @Override
            public void onAdDismissed() {
                QBAdLog.d("BdSplashAdapter onAdDismissed");
                if (interactionListener != null) {
                    interactionListener.onAdDismiss();
                }
            }

            @Override
            public void onAdFailed(String reason) { // 开屏加载失败时会回调此方法
                QBAdLog.d("BdSplashAdapter onAdFailed {}", reason);
                onAdapterError(-1, reason);
            }

            @Override
            public void onADLoaded() {// 开屏加载成功后，会回调此方法
                QBAdLog.d("BdSplashAdapter onADLoaded");
                loaded = true;
                adListener.onLoaded(BdSplashAdapter.this);
            }
        };
        splashAd = new SplashAd(this.context, vendorUnit.getUnitId(), requestParameters, listener);
        splashAd.load();
    }

    private AdSplashResponse.AdSplashInteractionListener interactionListener;
    /**
     * There is no activity availability check here. The listener is stored even when the ad is not
     * yet loaded, so a later call after loading reuses the listener passed most recently.
     */
    @Override
    public void show(ViewGroup container, AdSplashResponse.AdSplashInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
        if(splashAd != null && loaded)
            splashAd.show(container);
    }
}
