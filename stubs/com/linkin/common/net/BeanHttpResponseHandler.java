// Stand-in for the com.linkin.common SDK (private, not served by any registry): BeanHttpResponseHandler (loopj-style handler parsing the body to a bean with Gson).
package com.linkin.common.net;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Receives the outcome of a request: onResponse with the body parsed (Gson) to the type T given
 * by the subclass, or onFailure when the request could not be made or the body not parsed.
 * Callbacks come on the given Looper, or with usePoolThread on the thread that did the request.
 */
public abstract class BeanHttpResponseHandler<T> {
    private final Handler handler;

    public BeanHttpResponseHandler(Looper looper) {
        this.handler = new Handler(looper == null ? Looper.getMainLooper() : looper);
    }

    public BeanHttpResponseHandler(boolean usePoolThread) {
        if (usePoolThread) {
            this.handler = null;
        } else {
            Looper looper = Looper.myLooper();
            this.handler = new Handler(looper == null ? Looper.getMainLooper() : looper);
        }
    }

    public abstract void onResponse(RequestHandle handle, Response<T> response);

    public abstract void onFailure(RequestHandle handle, Throwable throwable);

    /** Called after onResponse or onFailure, whichever came. */
    public void onFinish() {
    }

    /**
     * T as the subclass fixed it (e.g. ApiV2Response&lt;String&gt;); Object when not given.
     */
    Type getBeanType() {
        Class<?> c = getClass();
        while (c != null && c.getSuperclass() != BeanHttpResponseHandler.class) {
            c = c.getSuperclass();
        }
        if (c != null && c.getGenericSuperclass() instanceof ParameterizedType) {
            return ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0];
        }
        return Object.class;
    }

    void sendResponse(final RequestHandle handle, final Response<T> response) {
        deliver(new Runnable() {
            @Override
            public void run() {
                onResponse(handle, response);
                onFinish();
            }
        });
    }

    void sendFailure(final RequestHandle handle, final Throwable throwable) {
        deliver(new Runnable() {
            @Override
            public void run() {
                onFailure(handle, throwable);
                onFinish();
            }
        });
    }

    private void deliver(Runnable r) {
        if (handler == null) {
            r.run();
        } else {
            handler.post(r);
        }
    }
}
