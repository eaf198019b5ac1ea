package com.quateno.api.system;

import com.common.android.library_common.http.bean.BN_BaseObj;
import com.common.android.library_common.http.bean.HttpResult;
import com.quateno.bean.ad.BN_AdConfig;
import com.quateno.bean.system.BN_AppConfiguration;
import com.quateno.bean.system.BN_AppVersion;
import com.quateno.bean.system.BN_Time;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit interface for device, time, configuration, version-check and ad-config endpoints,
 * resolved against whichever base URL ServiceFactory is given. API_ServiceSystem builds it and
 * calls device, deviceInit, sysVersion and adsdkCfg. The three POST methods send no body but set a
 * JSON content-type header. Each method returns an Observable of HttpResult that sends nothing
 * until subscribed, and the version and ad-config calls pass all their inputs as query parameters.
 */
public interface Service_System {
    /**
     * Device information.
     */
    @Headers("Content-type: application/json")
    @POST("device")
    Observable<HttpResult<BN_BaseObj>> device();

    /**
     * synchronous .
     */
    @Headers("Content-type: application/json")
    @POST("device/sync")
    Observable<HttpResult<BN_BaseObj>> deviceSync();

    /**
     * Device Initialization.
     */
    @Headers("Content-type: application/json")
    @POST("device/boot")
    Observable<HttpResult<BN_BaseObj>> deviceInit();

    /**
     * Time Information
     */
    @GET("sys/time")
    Observable<HttpResult<BN_Time>> sysTime();

    /**
     * System configuration parameter.
     */
    @GET("sys/appConfig")
    Observable<HttpResult<BN_AppConfiguration>> sysAppConfig();


    /**
     * application version.
     */
    @GET("dzldx/api/config/appUpgradeInfo")
    Observable<HttpResult<BN_AppVersion>> sysVersion(@Query("appType") String appType, @Query("appVersion") String appVersion);


    /**
     * AD config.
     */
    @GET("adsdk/api/control/cfg")
    Observable<HttpResult<BN_AdConfig>> adsdkCfg(@Query("channel") String channel, @Query("version") String version, @Query("sdkVersion") String sdkVersion, @Query("deviceId") String deviceId, @Query("appId") String appId);
}
