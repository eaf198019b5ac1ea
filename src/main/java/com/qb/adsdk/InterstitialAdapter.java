/*
 * Decorates a vendor interstitial response. show gives the delegate a wrapped listener that reuses
 * the banner wrapper's show and click reporting, while destroy passes straight through. config and
 * callback come from AdReportingBase.
 */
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
        // A new wrapper is made on each show, tying reporting to that call's listener.
        delegate.show(activity, new InterstitialListenerWrapper(listener, config, callback));
    }

    /** The banner's reporting wrapper, under this listener type. */
    static class InterstitialListenerWrapper extends BannerAdapter.BannerListenerWrapper implements AdInterstitialInteractionListener {
        /**
         * Adds no behaviour of its own. It lets the banner wrapper be passed where the
         * interstitial listener type is required.
         */
        InterstitialListenerWrapper(AdInterstitialInteractionListener listener, AdPolicyConfig.VendorUnitConfig config, AdReportCallback callback) {
            super(listener, config, callback);
        }
    }
}
