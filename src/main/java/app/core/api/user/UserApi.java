/*
 * Logs a user in with WeChat data on the app's API host. A Service_User proxy is made for
 * DOMIAN_API and its loginWithWx call gives an Observable that posts wxInfo as the request body.
 * That Observable goes to doHttp of API_Base with the caller's callback, refresh flag and
 * lifecycle subject.
 */
package app.core.api.user;

import android.content.Context;

import com.common.android.library_common.callback.HttpCallback;
import com.common.android.library_common.http.ContextLifeCycleEvent;
import com.common.android.library_common.http.ServiceFactory;
import com.common.android.library_common.http.bean.HttpResult;
import com.quateno.api.API_Base;
import com.quateno.bean.my.BN_Person;
import com.quateno.bean.pay.hm.HM_WxInfo;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * 用户接口: WeChat login on the app's API host (the same host as API_ServiceHome).
 */
public class UserApi extends API_Base {
    static final String DOMIAN_API = "https://api.example/";

    public static void loginWithWx(Context mContext, HM_WxInfo wxInfo, HttpCallback<BN_Person> callback,
                                   boolean forceRefresh, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        Service_User userService = ServiceFactory.createServiceInstance(Service_User.class, DOMIAN_API);
        // wxInfo becomes the POST body as a whole; the Observable does not send it until it is
        // subscribed.
        Observable<HttpResult<BN_Person>> observable = userService.loginWithWx(wxInfo);
        doHttp(mContext, observable, callback, forceRefresh, lifecycleSubject);
    }
}
