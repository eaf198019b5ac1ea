/*
 * Holds the vendor unit config and the report callback that reporting wrappers share. The nested
 * listener base carries the same pair, so a wrapped listener can report events against the unit
 * its wrapper was built for.
 */
package com.qb.adsdk;

import com.qb.adsdk.bean.AdPolicyConfig;

public class AdReportingBase {
    protected AdPolicyConfig.VendorUnitConfig config;
    protected AdReportCallback callback;

    public AdReportingBase(AdPolicyConfig.VendorUnitConfig config, AdReportCallback callback) {
        this.config = config;
        this.callback = callback;
    }

    /**
     * Static nested, so listener objects hold no reference to a wrapper instance; subclasses such
     * as SplashAdWrapper.AdSplashReportListener read config and callback straight from these
     * protected fields.
     */
    public static class AdReportingListenerBase {
        protected AdPolicyConfig.VendorUnitConfig config;
        protected AdReportCallback callback;

        public AdReportingListenerBase(AdPolicyConfig.VendorUnitConfig config, AdReportCallback callback) {
            this.config = config;
            this.callback = callback;
        }
    }
}
