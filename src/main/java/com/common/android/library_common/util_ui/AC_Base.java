package com.common.android.library_common.util_ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.common.android.library_common.http.ContextLifeCycleEvent;
import com.common.android.library_common.util_common.ActivityMgr;

import rx.subjects.PublishSubject;

/**
 * Base activity. Each lifecycle step is pushed to mLifeCycleEventPublishSubject, so requests bound
 * to it can end with the page; ActivityMgr keeps the live ones (AppExit finishes them all).
 */
public class AC_Base extends AppCompatActivity {

    protected Activity mActivity;

    protected PublishSubject<ContextLifeCycleEvent> mLifeCycleEventPublishSubject = PublishSubject.create();

    protected Handler myHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mLifeCycleEventPublishSubject.onNext(ContextLifeCycleEvent.CREATE);
        super.onCreate(savedInstanceState);
        mActivity = this;
        ActivityMgr.getInstance().add(this);
    }

    @Override
    protected void onStart() {
        mLifeCycleEventPublishSubject.onNext(ContextLifeCycleEvent.START);
        super.onStart();
    }

    @Override
    protected void onResume() {
        mLifeCycleEventPublishSubject.onNext(ContextLifeCycleEvent.RESUME);
        super.onResume();
    }

    @Override
    protected void onPause() {
        mLifeCycleEventPublishSubject.onNext(ContextLifeCycleEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        mLifeCycleEventPublishSubject.onNext(ContextLifeCycleEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mLifeCycleEventPublishSubject.onNext(ContextLifeCycleEvent.DESTROY);
        myHandler.removeCallbacksAndMessages(null);
        ActivityMgr.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * Activities that forward their results to fragments override this; the base keeps none.
     */
    public void setOnActivityForResultListener(OnActivityForResultListener _OnActivityForResultListener) {
    }
}
