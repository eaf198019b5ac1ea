/*
 * Receives a request's result, optionally saves it in Hawk under a cache key, hands it to the
 * subclass's _onNext, and turns any failure into a BN_Exception for _onError plus toasts and token
 * events. HttpUtil calls showProgressDialog on subscription, and this subscriber is the dialog's
 * cancel listener, so cancelling the dialog unsubscribes. onNext and onError skip the subclass
 * hooks when the context is null.
 */
package com.common.android.library_common.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.common.android.library_common.R;
import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.http.bean.ET_TokenLogic;
import com.common.android.library_common.http.exception.HttpTimeException;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_common.Utils_Dialog;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public abstract class ProgressSubscriber<T> extends Subscriber<T> implements ProgressCancelListener {
    private boolean showProgressDialog = false;
    private Context mContext;
    private String cacheKey;
    /**
     * cacheKey stays null in the constructors that don't take it, and isSave, set from
     * boolExpired, must also be true for results to be stored.
     */
    private boolean isSave;

    protected abstract void _onError(BN_Exception se);

    protected abstract void _onNext(T t);

    public ProgressSubscriber(Context context) {
        this.mContext = context;
    }

    public ProgressSubscriber(Context context, String cacheKey, boolean boolExpired) {
        this.mContext = context;
        this.cacheKey = cacheKey;
        isSave = boolExpired;
    }

    public ProgressSubscriber(Context context, String cacheKey, boolean boolExpired, boolean showProgressDialog) {
        this.mContext = context;
        this.cacheKey = cacheKey;
        isSave = boolExpired;
        this.showProgressDialog = showProgressDialog;
    }

    public ProgressSubscriber(Context context, boolean showProgressDialog) {
        this.mContext = context;
        this.showProgressDialog = showProgressDialog;
    }

    public String getCacheKey() {
        return cacheKey;
    }


    @Override
    public void onCompleted() {

    }

    /**
     * 请求数据返回，调用
     * 消除ProgressDialog
     */
    @Override
    public void onNext(T t) {
        try {
            // Saving happens before the null-context check, so a result is stored even when it
            // isn't delivered.
            if (isSave && !TextUtils.isEmpty(cacheKey)) {
                Hawk.put(cacheKey, t);
            }
            if (mContext == null) {
                Utils_Dialog.dismessProgressDialog();
                return;
            }
            onNextHandle(t);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onNextHandle(T t) {
        _onNext(t);
        // The dialog is dismissed here only if this subscriber was set to show it.
        if (showProgressDialog) {
            Utils_Dialog.dismessProgressDialog();
        }
    }


    /**
     * 请求失败，响应错误，数据解析错误等，都会回调该方法
     * 这里统一处理了不同的异常，不需要在每个地方都处理一遍
     */
    @Override
    public void onError(Throwable e) {
        try {
            if (mContext == null) {
                return;
            }
            BN_Exception exception = null;

            // Reachability is checked first, so with no network the code is 1001 whatever the
            // throwable; an HttpTimeException carries JSON in its message that becomes the
            // BN_Exception; anything else becomes 1002.
            if (!isNetworkReachable(SApplication.getContext())) {
                ToastUtil.toast(SApplication.getContext(), R.string.no_network);
                exception = new BN_Exception(1001, "");
                _onError(exception);
            } else if (e instanceof HttpTimeException) {
                exception = new Gson().fromJson(e.getMessage(), BN_Exception.class);
                _onError(exception);
            } else {
                exception = new BN_Exception(1002, "");
                _onError(exception);
            }

            if (exception != null) {
                // After _onError, codes 1005 and -2 toast the description and post a token-invalid
                // event, and 17031702 posts a token-less event.
                if (exception.getErrorCode() == 1005 || exception.getErrorCode() == -2) {
                    ToastUtil.toast(SApplication.getContext(), exception.getErrorDesc());
                    EventBus.getDefault().post(new ET_TokenLogic(ET_TokenLogic.TASKID_TOKEN_INVALIDE));
                } else if (exception.getErrorCode() == 17031702) {
                    ToastUtil.toast(SApplication.getContext(), exception.getErrorDesc());
                    EventBus.getDefault().post(new ET_TokenLogic(ET_TokenLogic.TASKID_TOKEN_LESS));
                }
            }

            e.printStackTrace();

            // Dismissed regardless of showProgressDialog, unlike the success path.
            Utils_Dialog.dismessProgressDialog();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * 取消ProgressDialog的时候，取消对observable的订阅，同时也取消了http请求
     */
    @Override
    public void onCancelProgress() {
        // Reached through ProgressCancelListener when the dialog is cancelled.
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }


    public void showProgressDialog(Context context) {
        if (showProgressDialog) {
            // Passes this as the cancel listener, which links dialog cancellation to
            // onCancelProgress.
            Utils_Dialog.showProgressDialog(context, "", this);
        }
    }

    /**
     * 判断网络是否可用
     *
     * @param context Context对象
     */
    public static Boolean isNetworkReachable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo current = cm.getActiveNetworkInfo();
        if (current == null) {
            return false;
        }
        return (current.isAvailable());
    }

}
