package com.common.android.library_common.http;

import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;

import rx.Observable;

/**
 * Answers a request from the Hawk cache (where ProgressSubscriber saves answers under their cache
 * key) when asked to and an entry exists; otherwise from the network.
 */
public class RetrofitCache {

    public static <T> Observable<T> load(String cacheKey, Observable<T> fromNetwork, boolean fromCache) {
        // fromCache false or an empty key always goes to the network, and a Hawk read error falls
        // back to it too; a cached answer is emitted alone, without subscribing to fromNetwork.
        if (fromCache && !TextUtils.isEmpty(cacheKey)) {
            try {
                T cached = Hawk.get(cacheKey);
                if (cached != null) {
                    return Observable.just(cached);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return fromNetwork;
    }
}
