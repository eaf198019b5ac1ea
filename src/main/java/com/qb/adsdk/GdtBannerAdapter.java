/*
 * Wraps a GDT UnifiedBannerView as an adapter that is also its own banner response. load needs an
 * Activity context; it creates the view and starts loading, and the vendor callbacks become
 * onAdapterLoaded or onAdapterError. After show has attached the view to a container, exposure,
 * close and click reach the caller's interaction listener. destroy and setRefreshInterval act only
 * once load has created the view.
 */
package com.qb.adsdk;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.qb.adsdk.callback.AdBannerResponse;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.adapter.AdAdapter;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

/**
 * 功能：GDT广告响应包装类
 */
public class GdtBannerAdapter extends AdAdapter<AdBannerResponse.AdBannerInteractionListener, AdBannerResponse> implements AdBannerResponse {

    /**
     * Null until show; exposure, close and click before that are not forwarded, though clicks are
     * still reported.
     */
    protected AdBannerInteractionListener listener;
    private UnifiedBannerView bannerView;

    @Override
    public void destroy() {
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    @Override
    public void load() {
        QBAdLog.d("GDTBannerAdapter load unitId {} timeout {}", vendorUnit.getUnitId(), getTimeout());
        Context context = this.context;
        // Without an Activity the load fails with -100 and no view is created, so destroy and
        // setRefreshInterval do nothing.
        if (!(context instanceof Activity)) {
            onAdapterError(-100, "GDT不支持非Activity请求banner");
            return;
        }
        bannerView = new UnifiedBannerView((Activity) context, vendorUnit.getUnitId(), new UnifiedBannerADListener() {

            @Override
            public void onNoAD(AdError error) {
                int code = error.getErrorCode();
                String message = error.getErrorMsg();
                QBAdLog.d("GDTBannerAdapter onError code({}) message({}) = ", code, message);
                onAdapterError(code, message);
            }

            @Override
            public void onADReceive() {
                QBAdLog.d("GDTBannerAdapter onADReceive");
                // The adapter itself is the response, so the caller later calls show on this
                // object.
                onAdapterLoaded(GdtBannerAdapter.this);
            }

            @Override
            public void onADExposure() {
                QBAdLog.d("GDTBannerAdapter onADExposure");
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onADClosed() {
                QBAdLog.d("GDTBannerAdapter onADClosed");
                if (listener != null) {
                    listener.onAdDismiss();
                }
            }

            @Override
            public void onADClicked() {
                QBAdLog.d("GDTBannerAdapter onADClicked");
                if (listener != null) {
                    listener.onAdClick();
                }
                // The click is reported to the SDK whether or not a listener was set.
                AdSdk.getInstance().reportAdClick(GdtBannerAdapter.this.context, "", vendorUnit, bannerView);
            }

            @Override
            public void onADLeftApplication() {
                QBAdLog.d("GDTBannerAdapter onADLeftApplication");
            }

            @Override
            public void onADOpenOverlay() {
                QBAdLog.d("GDTBannerAdapter onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay() {
                QBAdLog.d("GDTBannerAdapter onADCloseOverlay");
            }

        });
        // Automatic refresh is set to 0 before loading; setRefreshInterval can change it later.
        bannerView.setRefresh(0);
        bannerView.loadAD();
    }

    @Override
    public void setRefreshInterval(int seconds) {
        if (bannerView != null) {
            bannerView.setRefresh(seconds);
        }
    }

    @Override
    public void show(ViewGroup container, final AdBannerInteractionListener listener) {
        this.listener = listener;
        // The container is cleared first, so it holds only this banner.
        container.removeAllViews();
        container.addView(bannerView);
    }

}
