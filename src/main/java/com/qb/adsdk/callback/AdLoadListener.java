package com.qb.adsdk.callback;

/**
 * Result of one ad load: the loaded response, or the unit id with an error code and message.
 */
public interface AdLoadListener<T> {
    void onLoaded(T response);

    /**
     * The unit id comes with the error because no response exists to carry it.
     */
    void onError(String unitId, int errCode, String errMsg);
}
