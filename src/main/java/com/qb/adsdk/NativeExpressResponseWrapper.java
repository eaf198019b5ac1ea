/*
 * Decorates a native express response so that show and click events are reported through
 * AdReportCallback together with the unit config before they reach the caller's listener. The
 * outer wrapper forwards destroy and show to the wrapped response, wrapping the caller's listener
 * on each show. Dismiss and show-error events are forwarded without reporting.
 */
package com.qb.adsdk;

import android.view.ViewGroup;

import com.qb.adsdk.bean.AdPolicyConfig;
import com.qb.adsdk.callback.AdNativeExpressResponse;

@SuppressWarnings("all")
public class NativeExpressResponseWrapper extends AdReportingBase implements AdNativeExpressResponse {

    /**
     * Never null-checked; destroy and show assume a non-null wrapped response.
     */
    private AdNativeExpressResponse wrappedResponse;

    public NativeExpressResponseWrapper(AdNativeExpressResponse wrappedResponse, AdPolicyConfig.VendorUnitConfig adUnitConfig, AdReportCallback reportCallback) {
        super(adUnitConfig, reportCallback);
        this.wrappedResponse = wrappedResponse;
    }

    @Override
    public void destroy() {
        wrappedResponse.destroy();
    }

    @Override
    public void show(ViewGroup viewGroup, AdNativeExpressInteractionListener adNativeExpressInteractionListener) {
        // A new listener wrapper is created on each show, carrying the config and callback
        // inherited from AdReportingBase.
        wrappedResponse.show(viewGroup, new NativeExpressListenerWrapper(adNativeExpressInteractionListener, config, callback));
    }

    /**
     * Reports first, then forwards. Either side may be null independently; each is checked on its
     * own.
     */
    public static class NativeExpressListenerWrapper extends AdReportingListenerBase implements AdNativeExpressInteractionListener {
        AdNativeExpressInteractionListener wrappedListener;

        public NativeExpressListenerWrapper(AdNativeExpressInteractionListener wrappedListener, AdPolicyConfig.VendorUnitConfig adUnitConfig, AdReportCallback reportCallback) {
            super(adUnitConfig, reportCallback);
            this.wrappedListener = wrappedListener;
        }

        @Override
        public void onAdClick() {
            if (null != callback) {
                // The report happens before the caller is notified, so it is made even when the
                // caller's listener is null.
                callback.onAdClick(config);
            }
            if (wrappedListener != null) {
                wrappedListener.onAdClick();
            }
        }

        @Override
        public void onAdDismiss(AdNativeExpressResponse adNativeExpressResponse) {
            if (wrappedListener != null) {
                // The response argument is passed through unchanged; depending on the adapter it
                // may be null.
                wrappedListener.onAdDismiss(adNativeExpressResponse);
            }
        }

        @Override
        public void onAdShow() {
            if (null != callback) {
                callback.onAdShow(config);
            }
            if (wrappedListener != null) {
                wrappedListener.onAdShow();
            }
        }

        @Override
        public void onAdShowError(int i, String s) {
            // Show errors are forwarded only and are not reported to the callback.
            if (wrappedListener != null) {
                wrappedListener.onAdShowError(i, s);
            }
        }
    }


}
