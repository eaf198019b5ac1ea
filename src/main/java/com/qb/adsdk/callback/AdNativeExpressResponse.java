package com.qb.adsdk.callback;

import android.view.ViewGroup;

/**
 * One loaded native express ad, rendered into a container.
 */
public interface AdNativeExpressResponse extends AdResponse {

    void show(ViewGroup container, AdNativeExpressInteractionListener listener);

    void destroy();

    interface AdNativeExpressInteractionListener extends AdInteractionListener {
        /**
         * Carries the dismissed response, unlike the other kinds' onAdDismiss, so a shared
         * listener can tell ads apart.
         */
        void onAdDismiss(AdNativeExpressResponse response);
    }
}
