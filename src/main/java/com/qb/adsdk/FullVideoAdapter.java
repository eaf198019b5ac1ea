/*
 * Decorates a vendor full-screen video response. show gives the delegate the caller's listener
 * wrapped in FullVideoListenerWrapper. That wrapper reuses the banner wrapper's show and click
 * reporting and forwards the two video-only events. config and callback come from AdReportingBase.
 */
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
        // A new wrapper is made on each show, so reporting follows the listener given for that
        // call.
        delegate.show(activity, new FullVideoListenerWrapper(listener, config, callback));
    }

    /** The banner's reporting wrapper, passing the video's end and skip on as well. */
    static class FullVideoListenerWrapper extends BannerAdapter.BannerListenerWrapper implements AdFullVideoInteractionListener {
        FullVideoListenerWrapper(AdFullVideoInteractionListener listener, AdPolicyConfig.VendorUnitConfig config, AdReportCallback callback) {
            super(listener, config, callback);
        }

        @Override
        public void onVideoComplete() {
            // The base wrapper holds listener under its base type. The cast holds because the
            // constructor only accepts this listener type. With a null listener the event is
            // dropped.
            if (listener != null) {
                ((AdFullVideoInteractionListener) listener).onVideoComplete();
            }
        }

        @Override
        public void onSkip() {
            if (listener != null) {
                ((AdFullVideoInteractionListener) listener).onSkip();
            }
        }
    }
}
