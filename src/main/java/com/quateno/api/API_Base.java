/*
 * Holds one shared helper that passes a request observable and its progress subscriber to
 * HttpUtil, and fills in a lifecycle subject when the caller gives none.
 */
package com.quateno.api;

import android.content.Context;

import com.common.android.library_common.http.ContextLifeCycleEvent;
import com.common.android.library_common.http.HttpUtil;
import com.common.android.library_common.http.ProgressSubscriber;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Api base
 */
public class API_Base {
    protected static void doHttp(Context mContext, Observable observable, ProgressSubscriber subscriber, boolean fromRefresh, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {

        // With no caller subject, a new PublishSubject is made and sent RESUME, so HttpUtil never
        // gets a null subject.
        if (lifecycleSubject == null) {
            lifecycleSubject = PublishSubject.create();
            lifecycleSubject.onNext(ContextLifeCycleEvent.RESUME);
        }

        HttpUtil.getInstance().toSubscribe(mContext, observable, subscriber, fromRefresh, lifecycleSubject);
    }
}
