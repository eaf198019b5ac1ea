/*
 * Static entry points that each build a Service_System for a base URL, start one request and pass
 * it to the shared doHttp helper with the caller's subscriber and lifecycle subject. Each public
 * method first calls initApi to reset both base-URL fields, then uses one of them: the ad-config
 * call uses DOMAIN_SKD_API and the rest use DOMIAN_NEWS_API. Results reach the caller only through
 * the ProgressSubscriber, since no method returns a value.
 */
package com.quateno.api.system;

import android.content.Context;

import com.common.android.library_common.http.ContextLifeCycleEvent;
import com.common.android.library_common.http.ProgressSubscriber;
import com.common.android.library_common.http.ServiceFactory;
import com.common.android.library_common.http.bean.BN_BaseObj;
import com.common.android.library_common.http.bean.HttpResult;
import com.quateno.api.API_Base;
import com.quateno.bean.HM_Version;
import com.quateno.bean.ad.BN_AdConfig;
import com.quateno.bean.system.BN_AppVersion;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Basic data API.
 */

public class API_ServiceSystem extends API_Base {

    /**
     * Package-visible and not final; both hold the same URL, and initApi writes them back before
     * each request.
     */
    static String DOMIAN_NEWS_API = "https://api.backend.example/";
    static String DOMAIN_SKD_API = "https://api.backend.example/";

    /**
     *
     * init
     */
    protected static void initApi() {
        DOMIAN_NEWS_API = "https://api.backend.example/";
        DOMAIN_SKD_API = "https://api.backend.example/";
    }

    /**
     * check update
     */
    public static void sysVersion(Context mContext, String packageName, ProgressSubscriber progressSubscriber, boolean isRefresh, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        // Resetting first means any earlier reassignment of these fields within the package is
        // overwritten before the service is built.
        initApi();
        HM_Version version = new HM_Version();
        version.setAppVersion(packageName);
        // The packageName argument fills the appVersion query value, and appType is fixed to
        // ANDROID.
        Observable<HttpResult<BN_AppVersion>> observableRegister = ServiceFactory.createServiceInstance(Service_System.class, DOMIAN_NEWS_API).sysVersion("ANDROID", packageName);
        // doHttp supplies a lifecycle subject if none was passed, then subscribes through
        // HttpUtil.
        doHttp(mContext, observableRegister, progressSubscriber, isRefresh, lifecycleSubject);
    }

    /**
     * device info
     */
    public static void device(Context mContext, ProgressSubscriber progressSubscriber, boolean fromRefresh,
                              PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        initApi();
        // The service is obtained from ServiceFactory on each call, for the DOMIAN_NEWS_API base
        // URL.
        Service_System systemService = ServiceFactory.createServiceInstance(Service_System.class, DOMIAN_NEWS_API);
        Observable<HttpResult<BN_BaseObj>> observableRegister = systemService.device();
        doHttp(mContext, observableRegister, progressSubscriber, fromRefresh, lifecycleSubject);
    }

    /**
     * device initialization
     */
    public static void deviceInit(Context mContext, ProgressSubscriber progressSubscriber, boolean fromRefresh,
                                  PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        initApi();
        Service_System systemService = ServiceFactory.createServiceInstance(Service_System.class, DOMIAN_NEWS_API);
        // Posts to device/boot with no body; only the JSON content-type header is set.
        Observable<HttpResult<BN_BaseObj>> observableRegister = systemService.deviceInit();
        doHttp(mContext, observableRegister, progressSubscriber, fromRefresh, lifecycleSubject);
    }

    /**
     * AD info
     */
    public static void adsdkCfg(Context mContext, String channel, String packageName, String sdkVersion,
                                String imei, String appId, ProgressSubscriber progressSubscriber, boolean fromRefresh,
                                PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        initApi();
        // The only call in this class that targets DOMAIN_SKD_API.
        Service_System systemService = ServiceFactory.createServiceInstance(Service_System.class, DOMAIN_SKD_API);
        // Arguments map by position: packageName becomes the version query value, imei becomes
        // deviceId, and the others keep their names.
        Observable<HttpResult<BN_AdConfig>> observableRegister = systemService.adsdkCfg(channel, packageName, sdkVersion, imei, appId);
        doHttp(mContext, observableRegister, progressSubscriber, fromRefresh, lifecycleSubject);
    }
}
