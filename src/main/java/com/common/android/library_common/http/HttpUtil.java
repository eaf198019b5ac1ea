/*
 * Wraps a request Observable so it passes through ServiceFactory.handleResult, shows the
 * subscriber's progress dialog on subscription, and goes through RetrofitCache.load under the
 * subscriber's cache key before reaching the ProgressSubscriber. One shared instance is reached
 * through getInstance.
 */
package com.common.android.library_common.http;

import android.content.Context;

import com.common.android.library_common.http.bean.HttpResult;

import rx.Observable;
import rx.functions.Action0;
import rx.subjects.PublishSubject;

public class HttpUtil {
    private HttpUtil() {
    }

    /**
     * The holder class loads on the first call, so INSTANCE is created lazily and only once, with
     * JVM class initialization guarding it.
     */
    public static HttpUtil getInstance() {
        return HttpUtil.SingletonHolder.INSTANCE;
    }

    public void toSubscribe(final Context context, Observable ob, final ProgressSubscriber subscriber, boolean fromCache, ContextLifeCycleEvent type, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        Observable.Transformer<HttpResult<Object>, Object> result = ServiceFactory.handleResult(type, lifecycleSubject);
        // The dialog appears when the composed Observable is subscribed, not when toSubscribe
        // runs, and only if the subscriber's flag allows it.
        Observable observable = ob.compose(result).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                subscriber.showProgressDialog(context);
            }
        });
        RetrofitCache.load(subscriber.getCacheKey(), observable, fromCache).subscribe(subscriber);
    }

    /**
     * Behaves like the overload above, with the lifecycle event fixed to DESTROY.
     */
    public void toSubscribe(final Context context, Observable ob, final ProgressSubscriber subscriber, boolean fromCache, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        Observable.Transformer<HttpResult<Object>, Object> result = ServiceFactory.handleResult(ContextLifeCycleEvent.DESTROY, lifecycleSubject);
        Observable observable = ob.compose(result).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                subscriber.showProgressDialog(context);
            }
        });
        RetrofitCache.load(subscriber.getCacheKey(), observable, fromCache).subscribe(subscriber);
    }

    private static class SingletonHolder {
        private static final HttpUtil INSTANCE = new HttpUtil();
    }
}
