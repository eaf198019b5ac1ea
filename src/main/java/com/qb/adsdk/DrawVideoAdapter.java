package com.qb.adsdk;

import android.view.ViewGroup;

import com.qb.adsdk.bean.AdPolicyConfig;
import com.qb.adsdk.callback.AdDrawVideoResponse;

/**
 * Wraps one draw video ad and adds show and click reporting; destroy goes straight to the
 * delegate.
 */
public class DrawVideoAdapter extends AdReportingBase implements AdDrawVideoResponse {
    private AdDrawVideoResponse delegate;

    public DrawVideoAdapter(AdDrawVideoResponse delegate, AdPolicyConfig.VendorUnitConfig config, AdReportCallback callback) {
        super(config, callback);
        this.delegate = delegate;
    }

    @Override
    public void destroy() {
        delegate.destroy();
    }

    @Override
    public void show(ViewGroup container, AdDrawVideoInteractionListener listener) {
        delegate.show(container, new DrawVideoListenerWrapper(listener, config, callback));
    }

    static public class DrawVideoListenerWrapper extends AdReportingBase.AdReportingListenerBase implements AdDrawVideoInteractionListener {
        AdDrawVideoInteractionListener listener;

        public DrawVideoListenerWrapper(AdDrawVideoInteractionListener listener, AdPolicyConfig.VendorUnitConfig config, AdReportCallback callback) {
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
