/*
 * Logs each ad load callback in debug mode and then forwards it to the wrapped listener. When the
 * delegate is null, the callbacks only log. Instances come only from the static wrap factory,
 * which keeps the physical id for the loaded log line.
 */
package com.qb.adsdk;

import com.qb.adsdk.callback.AdLoadListener;
import com.qb.adsdk.filter.QBAdLog;

public class AdLoadListenerWrapper<T> implements AdLoadListener<T> {

    private String physicalId;
    private AdLoadListener<T> delegate;

    private AdLoadListenerWrapper(String physicalId, AdLoadListener<T> delegate) {
        this.physicalId = physicalId;
        this.delegate = delegate;
    }

    /**
     * The result is typed as the plain interface, so it can be passed anywhere the original
     * listener was accepted.
     */
    public static <T> AdLoadListener<T> wrap(String physicalId, AdLoadListener<T> listener) {
        return new AdLoadListenerWrapper<>(physicalId, listener);
    }

    @Override
    public void onError(String responseCode, int errCode, String errMsg) {
        if (QBAdLog.isDebug()) {
            // The "phy" slot in this message is filled with responseCode, not with the stored
            // physicalId.
            QBAdLog.d("AdLoadListener#onError: phy {}, code {} msg {}", responseCode, errCode, errMsg);
        }
        if (null != delegate) {
            delegate.onError(responseCode, errCode, errMsg);
        }
    }

    @Override
    public void onLoaded(T response) {
        if (QBAdLog.isDebug()) {
            QBAdLog.d("AdLoadListener#onLoaded: phy {}", physicalId);
        }
        if (null != delegate) {
            delegate.onLoaded(response);
        }
    }
}
