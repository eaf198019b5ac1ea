package com.qb.adsdk;

import android.app.Activity;

import com.qb.adsdk.bean.AdPolicyConfig;
import com.qb.adsdk.callback.AdFullVideoResponse;

/**
 * Wraps a full-screen video and adds show and click reporting.
 */
public class FullVideoAdapter extends AdReportingBase implements AdFullVideoResponse {
    private AdFullVideoResponse delegate;

    public FullVideoAdapter(AdFullVideoResponse delegate, AdPolicyConfig.VendorUnitConfig config, AdReportCallback callback) {
        super(config, callback);
        this.delegate = delegate;
    }

    @Override
    public void show(Activity activity, AdFullVideoInteractionListener listener) {
        delegate.show(activity, new FullVideoListenerWrapper(listener, config, callback));
    }

    static public class FullVideoListenerWrapper extends AdReportingBase.AdReportingListenerBase implements AdFullVideoInteractionListener {
        AdFullVideoInteractionListener listener;

        public FullVideoListenerWrapper(AdFullVideoInteractionListener listener, AdPolicyConfig.VendorUnitConfig config, AdReportCallback callback) {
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

        @Override
        public void onVideoComplete() {
            if (listener != null) {
                listener.onVideoComplete();
            }
        }

        @Override
        public void onSkip() {
            if (listener != null) {
                listener.onSkip();
            }
        }
    }
}
