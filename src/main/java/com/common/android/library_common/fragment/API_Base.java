/*
 * Forwards a request with its subscriber to HttpUtil. It supplies a lifecycle stream when the
 * caller passes none, so toSubscribe always receives a non-null subject.
 */
package com.common.android.library_common.fragment;

import android.content.Context;

import com.common.android.library_common.http.ContextLifeCycleEvent;
import com.common.android.library_common.http.HttpUtil;
import com.common.android.library_common.http.ProgressSubscriber;

import rx.Observable;
import rx.subjects.PublishSubject;

public class API_Base {
    /**
     * 发起请求，未传入生命周期时使用默认的 RESUME 生命周期
     */
    protected static void doHttp(Context mContext, Observable observable, ProgressSubscriber subscriber, boolean noRefresh, PublishSubject<ContextLifeCycleEvent> lifeCycle) {


        // A fresh subject gets one RESUME emission here and no later events from this method.
        if (lifeCycle == null){
            lifeCycle = PublishSubject.create();
            lifeCycle.onNext(ContextLifeCycleEvent.RESUME);
        }
        HttpUtil.getInstance().toSubscribe(mContext, observable, subscriber, noRefresh, lifeCycle);
    }
}
