package com.qb.adsdk;

import android.app.Activity;

import com.qb.adsdk.bean.AdPolicyConfig;
import com.qb.adsdk.callback.AdInterstitialResponse;

/**
 * Wraps an interstitial and adds show and click reporting; destroy goes straight to the delegate.
 */
public class InterstitialAdapter extends AdReportingBase implements AdInterstitialResponse {
    private AdInterstitialResponse delegate;

    public InterstitialAdapter(AdInterstitialResponse delegate, AdPolicyConfig.VendorUnitConfig config, AdReportCallback callback) {
        super(config, callback);
        this.delegate = delegate;
    }

    @Override
    public void destroy() {
        delegate.destroy();
    }

    @Override
    public void show(Activity activity, AdInterstitialInteractionListener listener) {
        delegate.show(activity, new InterstitialListenerWrapper(listener, config, callback));
    }

    static public class InterstitialListenerWrapper extends AdReportingBase.AdReportingListenerBase implements AdInterstitialInteractionListener {
        AdInterstitialInteractionListener listener;

        public InterstitialListenerWrapper(AdInterstitialInteractionListener listener, AdPolicyConfig.VendorUnitConfig config, AdReportCallback callback) {
            super(config, callback);
            this.listener = listener;
        }

        @Override
        public void onAdClick() {
            if (callback != null) {
                callback.onAdClick(config);
            }
            if (listener != null) {
                listener.onAdClick();
            }
        }

        @Override
        public void onAdShow() {
            if (callback != null) {
                callback.onAdShow(config);
            }
            if (listener != null) {
                listener.onAdShow();
            }
        }

        @Override
        public void onAdDismiss() {
            if (listener != null) {
                listener.onAdDismiss();
            }
        }

        @Override
        public void onAdShowError(int code, String message) {
            if (listener != null) {
                listener.onAdShowError(code, message);
            }
        }
    }
}
