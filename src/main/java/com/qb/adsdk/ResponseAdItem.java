package com.qb.adsdk;

/**
 * The app's handle on one loaded ad: the vendor response and the load listener that wrapped it.
 * Its id is the response's hashCode, the id its events carry.
 */
abstract class ResponseAdItem<O, R> {
    final O owner;
    final R response;

    ResponseAdItem(O owner, R response) {
        this.owner = owner;
        this.response = response;
    }

    /**
     * Items on the same response share an id.
     */
    public String getId() {
        return String.valueOf(response.hashCode());
    }
}
