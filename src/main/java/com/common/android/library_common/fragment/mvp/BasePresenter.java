/*
 * Base presenter that holds its view only through a weak reference. attachView can register the
 * presenter with the default EventBus, and detachView undoes both the registration and the
 * reference. getUserInfo reloads login and profile values from shared preferences into static
 * fields, which are shared by every presenter instance.
 */
package com.common.android.library_common.fragment.mvp;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.fragment.utils.FinalData;
import com.common.android.library_common.util_common.Utils_SharedPreferences;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

/**
 *  MVP模式下的presenter
 */

public abstract class BasePresenter<T> {
    /**
     * 标轻判断是否需要注册eventbus
     */
    protected boolean needEventBus = false;

    /**
     * 持有引用，防止内存泄露
     */
    protected WeakReference<T> mWeakReference;

    //操作文件s
    public Utils_SharedPreferences sharedPreferences;

    /**
     * These are static, so every presenter sees the values loaded by the latest getUserInfo call
     * on any instance; until then ISLOGIN is false and the strings are null.
     */
    public static boolean ISLOGIN = false;
    public static String TOKEN;
    public static String PASSPORTID;
    public static String MOBILE;
    public static String headImageUrl;
    public static String nickName;
    public String userName;

    public BasePresenter(boolean needEventBus) {
        this.needEventBus = needEventBus;
    }

    public void attachView(T view) {
        if (needEventBus) {
            // EventBus refuses to register the same subscriber twice, so any earlier registration
            // is dropped first, which lets attachView be called again safely.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            EventBus.getDefault().register(this);
        }
        // A new weak reference on each attach; the view can still be garbage collected, in which
        // case getView returns null.
        mWeakReference = new WeakReference<T>(view);
    }

    /**
     * 展示ProgressBar展示对话框
     */
    abstract public void showProgress();

    /**
     * Safe to call more than once: the reference is cleared and set to null only when present.
     */
    public void detachView() {
        if (needEventBus) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
        if (mWeakReference != null) {
            mWeakReference.clear();
            mWeakReference = null;
        }
    }

    /**
     * Throws NullPointerException before attachView or after detachView, because mWeakReference is
     * null then.
     */
    public T getView() {
        return mWeakReference.get();
    }

    /**
     * Replaces sharedPreferences on each call and reads every key with a default, so missing
     * entries become false or an empty string, not null.
     */
    protected void getUserInfo() {
        sharedPreferences = new Utils_SharedPreferences(SApplication.getContext(), "sugarBean");
        ISLOGIN = sharedPreferences.getBoolean(FinalData.ISLOGIN, false);
        TOKEN = sharedPreferences.getString(FinalData.TOKEN, "");
        PASSPORTID = sharedPreferences.getString(FinalData.PASSPORTID, "");
        MOBILE = sharedPreferences.getString(FinalData.MOBILE, "");
        headImageUrl = sharedPreferences.getString("headImageUrl", "");
        nickName = sharedPreferences.getString("nickName", "");
    }
}
