package com.common.android.library_common.http;

import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.http.bean.HttpResult;
import com.common.android.library_common.http.exception.HttpTimeException;
import com.google.gson.Gson;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * Builds the Retrofit services (RxJava 1 Observables, Gson bodies) on the shared OkHttp client,
 * and unwraps the HttpResult envelope of their answers.
 */
public class ServiceFactory {
    /**
     * JVM system property with a server base URL (e.g. http://127.0.0.1:8089). When set, it
     * replaces scheme, host and port of every base URL the code names; the path is kept.
     */
    public static final String BASE_URL_PROPERTY = "app.base.url";

    /**
     * One Retrofit per rebased base URL, reused across calls; the synchronized factory method
     * guards the map.
     */
    private static final Map<String, Retrofit> RETROFITS = new HashMap<>();

    public static synchronized <S> S createServiceInstance(Class<S> serviceClass, String baseUrl) {
        // The map key is the rebased URL, so base URLs that rebase to the same server share one
        // Retrofit.
        String url = rebaseUrl(baseUrl);
        Retrofit retrofit = RETROFITS.get(url);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(OkHttp3Utils.getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            RETROFITS.put(url, retrofit);
        }
        return retrofit.create(serviceClass);
    }

    /**
     * Applies the app.base.url setting to a URL; without the setting the URL is returned as is.
     */
    public static String rebaseUrl(String url) {
        // Read on every call; Retrofits built before the setting changed stay cached under their
        // old URL.
        String server = System.getProperty(BASE_URL_PROPERTY);
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        try {
            URI to = new URI(server);
            URI from = new URI(url);
            return new URI(to.getScheme(), from.getUserInfo(), to.getHost(), to.getPort(), from.getPath(), from.getQuery(), from.getFragment()).toString();
        } catch (Exception e) {
            // An unparsable setting or URL leaves the URL unchanged.
            return url;
        }
    }

    /**
     * Unwraps HttpResult: success gives its data, any other code becomes an HttpTimeException
     * carrying a BN_Exception as JSON. The request runs on the io scheduler, answers on the main
     * thread, and stops when lifecycleSubject sends the given event.
     */
    public static <T> Observable.Transformer<HttpResult<T>, T> handleResult(final ContextLifeCycleEvent event,
                                                                         final PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        return new Observable.Transformer<HttpResult<T>, T>() {
            @Override
            public Observable<T> call(Observable<HttpResult<T>> tObservable) {
                // Completes on the first matching event, and takeUntil then ends the request;
                // PublishSubject does not replay, so events sent before subscription are missed.
                Observable<ContextLifeCycleEvent> lifecycleEnd = lifecycleSubject.takeFirst(new Func1<ContextLifeCycleEvent, Boolean>() {
                    @Override
                    public Boolean call(ContextLifeCycleEvent activityLifeCycleEvent) {
                        return activityLifeCycleEvent == event;
                    }
                });
                // The chain also runs the request on the io scheduler and delivers answers on the
                // main thread.
                return tObservable.flatMap(new Func1<HttpResult<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(HttpResult<T> result) {
                        // A null envelope becomes local code 1002 with an empty description.
                        if (result == null) {
                            return Observable.error(new HttpTimeException(new Gson().toJson(new BN_Exception(1002, ""))));
                        }
                        if (result.isSuccess()) {
                            return Observable.just(result.getData());
                        }
                        return Observable.error(new HttpTimeException(new Gson().toJson(new BN_Exception(result.getCode(), result.getMsg()))));
                    }
                }).takeUntil(lifecycleEnd)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
