/*
 * Fetches a GDT splash ad with the adapter's timeout, and shows it later in a container the caller
 * supplies. load calls fetchAdOnly, so loading and display are separate steps. Load success and
 * no-ad errors go to adListener, and dismiss, click and exposure go to the listener that show
 * stores. show must follow load, because it uses splashAd directly.
 */
package com.qb.adsdk;

import android.view.ViewGroup;

import com.qb.adsdk.callback.AdSplashResponse;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.adapter.AdAdapter;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class GdtSplashAdapter extends AdAdapter<AdSplashResponse.AdSplashInteractionListener, AdSplashResponse> implements AdSplashResponse {
    private SplashAD splashAd;
    /**
     * Null until show runs; the dismiss, click and exposure callbacks check for null because they
     * may fire before or without a show call.
     */
    private AdSplashInteractionListener listener;

    @Override
    public void load() {
        QBAdLog.d("GDTSplashAdapter load unitId {} timeout {}", vendorUnit.getUnitId(), getTimeout());
        // The third constructor argument is the fetch timeout from getTimeout, which is also
        // logged above.
        splashAd = new SplashAD(context, vendorUnit.getUnitId(), new SplashADListener() {
            @Override
            public void onADDismissed() {
                QBAdLog.d("GDTSplashAdapter onADDismissed");
                if(listener != null){
                    listener.onAdDismiss();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                int code = adError.getErrorCode();
                String msg = adError.getErrorMsg();
                QBAdLog.d("GDTSplashAdapter onNoAD code({}) message({}) = ", code, msg);
                // A failed fetch is reported with the unit id, the GDT error code and the message.
                adListener.onError(vendorUnit.getUnitId(), code, msg);
            }

            @Override
            public void onADPresent() {
                QBAdLog.d("GDTSplashAdapter onADPresent");
            }

            @Override
            public void onADClicked() {
                QBAdLog.d("GDTSplashAdapter onADClicked");
                if(listener != null){
                    listener.onAdClick();
                }
                // The click is reported with an empty second argument and the SplashAD instance,
                // even when no interaction listener is set.
                AdSdk.getInstance().reportAdClick(context,  "", vendorUnit, splashAd);
            }

            @Override
            public void onADTick(long l) {
                QBAdLog.d("GDTSplashAdapter onADTick");
            }

            @Override
            public void onADExposure() {
                QBAdLog.d("GDTSplashAdapter onADExposure");
                if(listener != null) {
                    // Exposure, not onADPresent, is what the app sees as the ad being shown.
                    listener.onAdShow();
                }
            }

            @Override
            public void onADLoaded(long l) {
                QBAdLog.d("GDTSplashAdapter onADLoaded");
                adListener.onLoaded(GdtSplashAdapter.this);
            }
        }, getTimeout());
        splashAd.fetchAdOnly();
    }

    @Override
    public void show(ViewGroup container, AdSplashInteractionListener listener) {
        this.listener = listener;
        // Stores the listener before calling showAd so that events raised during display reach it.
        splashAd.showAd(container);
    }
}
