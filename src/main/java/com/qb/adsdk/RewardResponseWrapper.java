/*
 * Decorates a reward ad response so that show and click events are reported through
 * AdReportCallback with the unit config before the caller's listener receives them. destroy and
 * getUnitId delegate straight to the wrapped response. show substitutes a RewardListenerWrapper
 * for the caller's listener, and dismiss, error, reward and completion events are only forwarded.
 */
package com.qb.adsdk;

import android.app.Activity;

import com.qb.adsdk.bean.AdPolicyConfig;
import com.qb.adsdk.callback.AdRewarResponse;

public class RewardResponseWrapper extends AdReportingBase implements AdRewarResponse {

    /**
     * Not null-checked; every delegating method assumes it was supplied.
     */
    private AdRewarResponse wrappedResponse;

    public RewardResponseWrapper(AdRewarResponse wrappedResponse, AdPolicyConfig.VendorUnitConfig adUnitConfig, AdReportCallback reportCallback) {
        super(adUnitConfig, reportCallback);
        this.wrappedResponse = wrappedResponse;
    }

    @Override
    public void destroy() {
        wrappedResponse.destroy();
    }

    @Override
    public String getUnitId() {
        // The unit id comes from the wrapped response, not from the config passed to the
        // constructor.
        return wrappedResponse.getUnitId();
    }

    @Override
    public void show(Activity activity, AdRewardInteractionListener adRewardInteractionListener) {
        // A fresh listener wrapper is built for each show, so each show call reports through its
        // own wrapper.
        wrappedResponse.show(activity, new RewardListenerWrapper(adRewardInteractionListener, config, callback));
    }

    /**
     * Reports show and click to the callback before forwarding them. The callback and the wrapped
     * listener are null-checked independently, so either may be absent.
     */
    public static class RewardListenerWrapper extends AdReportingListenerBase implements AdRewardInteractionListener {
        AdRewardInteractionListener wrappedListener;

        public RewardListenerWrapper(AdRewardInteractionListener wrappedListener, AdPolicyConfig.VendorUnitConfig adUnitConfig, AdReportCallback reportCallback) {
            super(adUnitConfig, reportCallback);
            this.wrappedListener = wrappedListener;
        }

        @Override
        public void onAdClick() {
            if (null != callback) {
                // Reporting precedes the caller's handler, so the report is made even if that
                // handler throws.
                callback.onAdClick(config);
            }
            if (wrappedListener != null) {
                wrappedListener.onAdClick();
            }
        }

        @Override
        public void onAdDismiss() {
            if (wrappedListener != null) {
                // Dismissal is forwarded only, with no report.
                wrappedListener.onAdDismiss();
            }
        }

        @Override
        public void onAdShow() {
            if (null != callback) {
                // Show is reported with the same config as click, so both events carry the unit
                // they belong to.
                callback.onAdShow(config);
            }
            if (wrappedListener != null) {
                wrappedListener.onAdShow();
            }
        }

        @Override
        public void onAdShowError(int i, String s) {
            if (wrappedListener != null) {
                wrappedListener.onAdShowError(i, s);
            }
        }

        @Override
        public void onReward() {
            if (wrappedListener != null) {
                // Reward is forwarded only and not reported to the callback.
                wrappedListener.onReward();
            }
        }

        /**
         * Video completion is forwarded to the wrapped listener only, not reported.
         */
        @Override
        public void onVideoComplete() {
            if (wrappedListener != null) {
                wrappedListener.onVideoComplete();
            }
        }
    }
}
