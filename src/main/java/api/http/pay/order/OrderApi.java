package api.http.pay.order;

import android.content.Context;

import com.common.android.library_common.callback.HttpCallback;
import com.common.android.library_common.http.ContextLifeCycleEvent;
import com.common.android.library_common.http.bean.HttpResult;
import com.quateno.api.API_Base;
import com.quateno.bean.pay.BN_OrderStatus;

import rx.Observable;
import rx.functions.Func0;
import rx.subjects.PublishSubject;
import standin.PayOrderBilling;

/**
 * 订单接口: the order status comes from the billing service (here its stand-in) and is
 * delivered through the same subscriber plumbing as the other API calls.
 */
public class OrderApi extends API_Base {

    public static void getOrderStatus(Context mContext, final String payId, HttpCallback<BN_OrderStatus> callback,
                                      boolean fromRefresh, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        Observable<HttpResult<BN_OrderStatus>> observable = Observable.defer(new Func0<Observable<HttpResult<BN_OrderStatus>>>() {
            @Override
            public Observable<HttpResult<BN_OrderStatus>> call() {
                HttpResult<BN_OrderStatus> result = new HttpResult<>();
                result.setCode(HttpResult.CODE_SUCCESS);
                BN_OrderStatus orderStatus = new BN_OrderStatus();
                orderStatus.setStatus(PayOrderBilling.queryOrderStatus(payId));
                result.setData(orderStatus);
                return Observable.just(result);
            }
        });
        doHttp(mContext, observable, callback, fromRefresh, lifecycleSubject);
    }
}
