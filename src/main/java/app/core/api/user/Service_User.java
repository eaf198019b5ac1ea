package app.core.api.user;

import com.common.android.library_common.http.bean.HttpResult;
import com.quateno.bean.my.BN_Person;
import com.quateno.bean.pay.hm.HM_WxInfo;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 用户接口. The path of the WeChat login is not named anywhere in the program; it sits beside
 * the guest login of Service_Home.
 */
public interface Service_User {

    /**
     * There is no leading slash, so the path is appended to the whole base URL rather than
     * replacing its path.
     */
    @POST("dzldx/api/login/loginWithWx")
    Observable<HttpResult<BN_Person>> loginWithWx(@Body HM_WxInfo body);
}
