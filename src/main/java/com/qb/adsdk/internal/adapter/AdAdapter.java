/*
 * Base for vendor ad loaders. A caller injects the context, request parameters, vendor unit and
 * load listener through setters, then calls load(). Subclasses report the outcome through
 * onAdapterError or onAdapterLoaded, which forward to the listener only when one is set.
 */
package com.qb.adsdk.internal.adapter;

import android.app.Activity;
import android.content.Context;

import com.qb.adsdk.AdParam;
import com.qb.adsdk.bean.AdPolicyConfig;
import com.qb.adsdk.callback.AdLoadListener;
import com.qb.adsdk.callback.AdResponse;

public abstract class AdAdapter<K extends AdResponse.AdInteractionListener, R> {

    private static final int DEFAULT_TIMEOUT = 5000;
    protected Context context;
    protected AdParam adParam;
    protected AdPolicyConfig.VendorUnitConfig vendorUnit;
    protected AdLoadListener<R> adListener;

    public abstract void load();

    public int getTimeout() {
        // Falls back to 5000 when no AdParam has been set.
        return null == adParam ? DEFAULT_TIMEOUT : adParam.getTimeout();
    }

    public void setAdListener(AdLoadListener<R> adListener) {
        this.adListener = adListener;
    }

    public void setAdParam(AdParam adParam) {
        this.adParam = adParam;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setVendorUnit(AdPolicyConfig.VendorUnitConfig vendorUnit) {
        this.vendorUnit = vendorUnit;
    }

    public void onAdapterError(int code, String message) {
        if (adListener != null) {
            // setVendorUnit must be called before any error is reported, because the unit id is
            // read from it.
            adListener.onError(vendorUnit.getUnitId(), code, message);
        }
    }

    public void onAdapterLoaded(R result) {
        if (adListener != null) {
            adListener.onLoaded(result);
        }
    }

    public boolean isActivity() {
        // False for a non-Activity context, or when no context is set.
        return context instanceof Activity;
    }
}
