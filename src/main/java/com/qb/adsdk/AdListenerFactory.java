package com.qb.adsdk;

import com.qb.adsdk.bean.AdPolicyConfig;
import com.qb.adsdk.callback.AdLoadListener;
import com.qb.adsdk.constant.Err;
import com.qb.adsdk.filter.QBAdLog;

/**
 * Builds the listener one vendor unit loads into. It reports the unit's result to the controller,
 * hands a loaded response (after transform) to the placement's listener, and on an error or after
 * the unit timeout lets the controller go on to the next unit. Only the first answer of a unit
 * counts, and nothing is handed on once the placement itself has timed out.
 */
public class AdListenerFactory {

    /** Result codes of the unit reports: loaded, failed, timed out. */
    private static final int RESULT_LOADED = 2;
    private static final int RESULT_ERROR = 0;
    private static final int RESULT_TIMEOUT = 4;

    public static <T> AdLoadListener<T> create(final AdLoadListener<T> listener, final AdPolicyConfig.VendorUnitConfig config,
                                               long timeout, final AdReportCallback reportCallback, final Transform<T> transform) {
        return new UnitLoadListener<>(listener, config, timeout, reportCallback, transform);
    }

    private static class UnitLoadListener<T> implements AdLoadListener<T>, Runnable {
        private final AdLoadListener<T> listener;
        private final AdPolicyConfig.VendorUnitConfig config;
        private final AdReportCallback reportCallback;
        private final Transform<T> transform;
        private final long start = System.currentTimeMillis();
        /**
         * This is set by the first of load, error or unit timeout; every later call returns at
         * once.
         */
        private boolean done;

        UnitLoadListener(AdLoadListener<T> listener, AdPolicyConfig.VendorUnitConfig config, long timeout,
                         AdReportCallback reportCallback, Transform<T> transform) {
            this.listener = listener;
            this.config = config;
            this.reportCallback = reportCallback;
            this.transform = transform;
            // A timeout of 0 or less posts no timer, so only the vendor's own answer ends the
            // unit.
            if (timeout > 0) {
                AdSdk.getInstance().postDelayed(this, timeout);
            }
        }

        /**
         * The unit timeout.
         */
        @Override
        public void run() {
            if (done) {
                return;
            }
            done = true;
            if (QBAdLog.isDebug()) {
                QBAdLog.d("AdListenerFactory unit timeout {} {}", config.getVendor(), config.getUnitId());
            }
            // The time reported is the time since this listener was built. onAdClear then lets the
            // controller move on.
            reportCallback.onAdError(config, RESULT_TIMEOUT, Err.Code.UNIT_TIMEOUT, Err.Msg.UNIT_TIMEOUT, System.currentTimeMillis() - start);
            reportCallback.onAdClear();
        }

        @Override
        public void onLoaded(T response) {
            if (done) {
                return;
            }
            done = true;
            // This drops the pending timer, since done already blocks it from reporting.
            AdSdk.getInstance().removeRunnable(this);
            if (reportCallback.isReady()) {
                // The placement has already timed out and told its listener.
                return;
            }
            // A load is reported as a request and then through onAdError with RESULT_LOADED and
            // code 0.
            reportCallback.onAdRequest(config);
            reportCallback.onAdError(config, RESULT_LOADED, 0, null, System.currentTimeMillis() - start);
            if (listener != null) {
                // When a transform is given, it turns the vendor response into what the placement
                // listener receives.
                listener.onLoaded(transform == null ? response : transform.transform(response));
            }
        }

        @Override
        public void onError(String unitId, int errCode, String errMsg) {
            if (done) {
                return;
            }
            done = true;
            AdSdk.getInstance().removeRunnable(this);
            reportCallback.onAdError(config, RESULT_ERROR, errCode, errMsg, System.currentTimeMillis() - start);
            // Only an error or a timeout calls onAdClear; a load does not.
            reportCallback.onAdClear();
        }
    }
}
