/*
 * Decorates another splash ad so that shows and clicks are reported against its vendor unit. show
 * passes the delegate a reporting listener in place of the caller's. That listener calls
 * AdReportCallback for show and click before forwarding each event, and forwards dismiss and show
 * errors without reporting. Either the callback or the caller's listener may be null.
 */
package com.qb.adsdk;

import android.view.ViewGroup;

import com.qb.adsdk.bean.AdPolicyConfig;
import com.qb.adsdk.callback.AdSplashResponse;

public class SplashAdWrapper extends AdReportingBase implements AdSplashResponse {
    private AdSplashResponse delegate;

    public SplashAdWrapper(AdSplashResponse delegate, AdPolicyConfig.VendorUnitConfig config, AdReportCallback callback) {
        super(config, callback);
        this.delegate = delegate;
    }

    @Override
    public void show(ViewGroup container, AdSplashInteractionListener listener) {
        // A new reporting listener is created on each show call, using the config and callback
        // given to this wrapper's constructor.
        delegate.show(container, new AdSplashReportListener(listener, config, callback));
    }

    public static class AdSplashReportListener extends AdReportingBase.AdReportingListenerBase implements AdSplashInteractionListener{
        AdSplashInteractionListener listener;
        public AdSplashReportListener(AdSplashInteractionListener listener, AdPolicyConfig.VendorUnitConfig config, AdReportCallback callback) {
            super(config, callback);
            this.listener = listener;
        }

        @Override
        public void onAdClick() {
            // The report is sent before the app listener runs, so it still goes out if the
            // listener throws.
            if(callback != null){
                callback.onAdClick(config);
            }
            if(listener != null){
                listener.onAdClick();
            }
        }

        @Override
        public void onAdDismiss() {
            // Dismissal is forwarded but not reported, since AdReportCallback has no dismiss hook.
            if(listener != null){
                listener.onAdDismiss();
            }
        }

        @Override
        public void onAdShow() {
            if(callback != null){
                callback.onAdShow(config);
            }
            if(listener != null){
                listener.onAdShow();
            }
        }

        @Override
        public void onAdShowError(int code, String msg) {
            // Show errors are forwarded only; they do not reach the callback's onAdError.
            if(listener != null){
                listener.onAdShowError(code, msg);
            }
        }
    }
}
