/*
 * Asks the app's API host for the status of one payment order. A Service_Order proxy is made for
 * DOMIAN_API and its getOrderStatus call gives an Observable for the payId. That Observable goes
 * to doHttp of API_Base with the caller's callback, refresh flag and lifecycle subject.
 */
package api.http.pay.order;

import android.content.Context;

import com.common.android.library_common.callback.HttpCallback;
import com.common.android.library_common.http.ContextLifeCycleEvent;
import com.common.android.library_common.http.ServiceFactory;
import com.common.android.library_common.http.bean.HttpResult;
import com.quateno.api.API_Base;
import com.quateno.bean.pay.BN_OrderStatus;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * 订单接口: the order status on the app's API host (the same host as API_ServiceHome).
 */
public class OrderApi extends API_Base {
    static final String DOMIAN_API = "https://api.example/";

    public static void getOrderStatus(Context mContext, final String payId, HttpCallback<BN_OrderStatus> callback,
                                      boolean fromRefresh, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        Service_Order orderService = ServiceFactory.createServiceInstance(Service_Order.class, DOMIAN_API);
        // The payId is sent as the query parameter payId of the status path; no request leaves
        // yet, because the Observable runs only once it is subscribed.
        Observable<HttpResult<BN_OrderStatus>> observable = orderService.getOrderStatus(payId);
        doHttp(mContext, observable, callback, fromRefresh, lifecycleSubject);
    }
}
