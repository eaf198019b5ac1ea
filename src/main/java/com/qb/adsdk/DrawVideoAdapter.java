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
        // The app's listener is wrapped so that shows and clicks are reported with this unit's
        // config before being passed on.
        delegate.show(container, new DrawVideoListenerWrapper(listener, config, callback));
    }

    /** The banner's reporting wrapper, under this listener type. */
    static class DrawVideoListenerWrapper extends BannerAdapter.BannerListenerWrapper implements AdDrawVideoInteractionListener {
        DrawVideoListenerWrapper(AdDrawVideoInteractionListener listener, AdPolicyConfig.VendorUnitConfig config, AdReportCallback callback) {
            super(listener, config, callback);
        }
    }
}
