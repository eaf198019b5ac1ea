package com.qb.adsdk.callback;

/**
 * Root of every loaded ad response handed out by the SDK.
 */
public interface AdResponse {

    /**
     * Root of the per-show listeners; every ad kind reports show, click and show errors.
     */
    interface AdInteractionListener {
        void onAdShow();

        void onAdClick();

        /**
         * Show failures come here, apart from load errors, which go to AdLoadListener.onError.
         */
        void onAdShowError(int code, String message);
    }
}
