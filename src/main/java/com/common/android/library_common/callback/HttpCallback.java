/*
 * Lets a subclass deal only with the result and the failure: ProgressSubscriber's _onNext and
 * _onError hooks go to the abstract onSuccess and onError. The second constructor passes
 * showProgressDialog on to ProgressSubscriber.
 */
package com.common.android.library_common.callback;

import android.content.Context;

import com.common.android.library_common.http.ProgressSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;

/**
 * Request callback: the result goes to onSuccess, any failure to onError.
 */
public abstract class HttpCallback<T> extends ProgressSubscriber<T> {

    public HttpCallback(Context context) {
        super(context);
    }

    public HttpCallback(Context context, boolean showProgressDialog) {
        super(context, showProgressDialog);
    }

    protected abstract void onSuccess(T t);

    protected abstract void onError(BN_Exception exception);

    @Override
    protected void _onNext(T t) {
        onSuccess(t);
    }

    @Override
    protected void _onError(BN_Exception se) {
        onError(se);
    }
}
