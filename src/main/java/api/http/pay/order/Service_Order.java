package api.http.pay.order;

import com.common.android.library_common.http.bean.HttpResult;
import com.quateno.bean.pay.BN_OrderStatus;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 订单接口. The path of the order status is not named anywhere in the program; it sits beside
 * the other endpoints of the app's API host.
 */
public interface Service_Order {

    /**
     * There is no leading slash, so the path is appended to the whole base URL rather than
     * replacing its path.
     */
    @GET("dzldx/api/pay/order/status")
    Observable<HttpResult<BN_OrderStatus>> getOrderStatus(@Query("payId") String payId);
}
