/*
 * Wraps a banner ad response so that its clicks and shows are reported through an AdReportCallback
 * before they reach the caller's listener. destroy and setRefreshInterval pass straight to the
 * wrapped delegate. show replaces the caller's listener with a BannerListenerWrapper built from
 * the same config and callback held by AdReportingBase. Dismiss and show-error events are only
 * forwarded, not reported.
 */
package com.qb.adsdk;

import android.view.ViewGroup;

import com.qb.adsdk.bean.AdPolicyConfig;
import com.qb.adsdk.callback.AdBannerResponse;

public class BannerAdapter extends AdReportingBase implements AdBannerResponse {
    private AdBannerResponse delegate;

    public BannerAdapter(AdBannerResponse delegate, AdPolicyConfig.VendorUnitConfig config, AdReportCallback callback) {
        super(config, callback);
        this.delegate = delegate;
    }

    @Override
    public void destroy() {
        delegate.destroy();
    }

    @Override
    public void setRefreshInterval(int seconds) {
        delegate.setRefreshInterval(seconds);
    }

    @Override
    public void show(ViewGroup container, AdBannerInteractionListener listener) {
        // A new wrapper is built on each show call. A null listener is allowed because every
        // wrapper method checks it before forwarding.
        AdBannerInteractionListener listenerWrapper = new BannerListenerWrapper(listener, config, callback);
        delegate.show(container, listenerWrapper);
    }

    /**
     * Adds reporting to the click and show events, then forwards all four events to the wrapped
     * listener.
     */
    static public class BannerListenerWrapper extends AdReportingBase.AdReportingListenerBase implements AdBannerInteractionListener {
        AdBannerInteractionListener listener;

        public BannerListenerWrapper(AdBannerInteractionListener listener, AdPolicyConfig.VendorUnitConfig vendor, AdReportCallback callback) {
            super(vendor, callback);
            this.listener = listener;
        }

        @Override
        public void onAdClick() {
            // The report runs before the caller's listener, so the callback sees the click even if
            // the listener throws.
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
            // Dismiss is not reported to the callback; it is only passed on.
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
