/*
 * Singleton that holds the SDK's HTTP setup: two base URLs and a header map. init gathers device,
 * app, channel and user values. By default they come from the package info; when an AdConfig is
 * given, its values replace them. init adds each value as a default header on the shared
 * AsyncHttpClient and copies it into headers. Most values go out twice, under a long and a short
 * name, such as appVersion/av and channel/ch. getDeviceInfo later adds identifiers and user agents
 * to the same map and returns it. The URL getters show QA mode only after init has run with a
 * config.
 */
package com.qb.adsdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import com.common.android.library_common.http.ServiceFactory;
import com.linkin.common.net.AsyncHttpClient;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.util.DeviceUtils;

import java.util.HashMap;

/**
 * http环境配置
 */

public class HttpConfig {
    /**
     * getDeviceInfo returns this same map instance, not a copy, so callers share it.
     */
    private HashMap<String, String> headers = new HashMap<>();
    /**
     * Defaults used until init replaces them. Every URL passes through ServiceFactory.rebaseUrl.
     */
    private String sdkBaseUrl = ServiceFactory.rebaseUrl("https://sdk-api-cdn.ads.example");
    private String dataBaseUrl = ServiceFactory.rebaseUrl("https://ad-data-api.ads.example");

    private static class HttpConfigHolder {
        private static HttpConfig instance = new HttpConfig();
    }

    public static HttpConfig getInstance() {
        return HttpConfigHolder.instance;
    }

    private HttpConfig() {
    }

    public void init(Context application, AdConfig config) {
        AsyncHttpClient client = HttpRequestUtils.getHttpClient();
        // 手机的唯一标识
        String deviceId = DeviceIds.getDeviceId(application);
        // 应用的版本号
        String appVersion = "";
        // 渠道号
        String channel = "";
        // 推广用户ID
        String userId = "";
        // 应用ID
        String appId = "";
        // 自定义的http头信息
        HashMap<String,String> map = null;
        // The fallback version label has the form versionName(versionCode), for example 2.1(21).
        PackageInfo packageInfo = PackageInfos.getPackageInfo(application);
        if (packageInfo != null) {
            appVersion = packageInfo.versionName + "(" + packageInfo.versionCode + ")";
        }

        // With a config, each field is overwritten, including deviceId and appVersion read above.
        // A null config value therefore leaves that header out, because of the null checks below.
        if (config != null) {
            appId = config.getAppId();
            deviceId = config.getDeviceId();
            appVersion = config.getAppVersion();
            channel = config.getChannel();
            userId = config.getUserId();
            map = config.getMap();
            // QA mode points both base URLs at the same QA host.
            sdkBaseUrl =  ServiceFactory.rebaseUrl(config.isQaMode() ? "https://qa.ads.example" : "https://sdk-api-cdn.ads.example");
            dataBaseUrl =  ServiceFactory.rebaseUrl(config.isQaMode() ? "https://qa.ads.example" : "https://ad-data-api.ads.example");
        }
        // 手机操作系统
        String osType = "android";
        // 手机版本信息
        String osVersion = Build.BRAND
                + "-" + Build.MODEL
                + "-" + Build.VERSION.SDK_INT
                + "-" + Build.VERSION.RELEASE;

        StringBuilder sb = new StringBuilder();
        // Null values are skipped for both the client and the map. The SDK version, osType and
        // osVersion are always added.
        if(deviceId != null){
            client.addHeader("deviceId", deviceId);
            headers.put("deviceId", deviceId);
            sb.append("deviceId = " + deviceId);
        }

        if(appVersion != null){
            client.addHeader("appVersion", appVersion);
            headers.put("appVersion", appVersion);
            sb.append(" appVersion = " + appVersion);
        }
        
        if(channel != null){
            client.addHeader("channel", channel);
            headers.put("channel", channel);
            sb.append(" channel = " + channel);
        }

        // The fixed SDK version label, sent again below as sv.
        client.addHeader("sdkVersion", "1.3.6(1)");
        headers.put("sdkVersion", "1.3.6(1)");
        sb.append(" sdkVersion = " + "1.3.6(1)");

        client.addHeader("osType", osType);
        headers.put("osType", osType);
        sb.append(" osType = " + osType);
        client.addHeader("osVersion", osVersion);
        headers.put("osVersion", osVersion);
        sb.append(" osVersion = " + osVersion);
        if(userId != null){
            client.addHeader("userId", userId);
            headers.put("userId", userId);
            sb.append(" userId = " + userId);
        }

        // deviceId is sent a second time as dvId. The headers from here on mirror earlier ones
        // under short names.
        if(deviceId != null){
            client.addHeader("dvId", deviceId);
            headers.put("dvId", deviceId);
            sb.append(" dvId = " + deviceId);
        }

        if(appId != null){
            client.addHeader("appId", appId);
            headers.put("appId", appId);
            sb.append(" appId = " + appId);
        }

        if(appVersion != null){
            client.addHeader("av", appVersion);
            headers.put("av", appVersion);
            sb.append(" av = " + appVersion);
        }

        client.addHeader("sv", "1.3.6(1)");
        headers.put("sv", "1.3.6(1)");
        sb.append(" sv = " + "1.3.6(1)");
        client.addHeader("os", osType);
        headers.put("os", osType);
        sb.append(" os = " + osType);
        client.addHeader("ov", osVersion);
        headers.put("ov", osVersion);
        sb.append(" ov = " + osVersion);
        if(channel != null){
            client.addHeader("ch", channel);
            headers.put("ch", channel);
            sb.append(" ch = " + channel);
        }
        // Custom headers from the config go only to the client, not into headers, so getDeviceInfo
        // does not return them.
        if (map != null && !map.isEmpty()) {
            for (String key : map.keySet()) {
                client.addHeader(key, map.get(key));
            }
        }

        // Added without the null check the fields above use.
        String timestamp = DeviceUtils.getFirstInstallDate(application);
        headers.put("userCreateTime", timestamp);
        client.addHeader("userCreateTime", timestamp);

        if (QBAdLog.isDebug()) {
            QBAdLog.d("http 请求头信息 = " + sb.toString());
        }

        // After init, request logging on the shared client is off.
        client.setLoggingEnabled(false);
    }

    /**
     * Event uploads use the data base URL, not the SDK base URL.
     */
    public String getEventUploadUrl() {
        return dataBaseUrl + "/sdkdata/api/event/up";
    }

    /**
     * Each call runs fillDeviceInfo again, so the identifier entries in the shared map are
     * refreshed before it is returned.
     */
    public HashMap<String, String> getDeviceInfo(Context context) {
        fillDeviceInfo(context, headers);
        return headers;
    }

    /**
     * Null or empty values are stored as empty strings. After each call the keys ua, ttua, pId,
     * pId1, pId2 and pId3 are therefore always present.
     */
    private void fillDeviceInfo(Context context, HashMap<String, String> headers) {
        String ua = DeviceInfoHelper.getWebUserAgent(context);
        String ssua = DeviceInfoHelper.getSdkUserAgent(context);
        String imei = DeviceInfoHelper.getImei(context);
        String oaid = DeviceInfoHelper.getOaid();
        String androidId = DeviceInfoHelper.getAndroidId(context);
        String imei2 = DeviceInfoHelper.getImei2(context);
        // The values are logged only in debug mode.
        if (QBAdLog.isDebug()) {
            QBAdLog.d("Phone Device Info: devoceId: {} oaid: {} androidId: {} imei2: {}",
                    imei, oaid, androidId, imei2);
            QBAdLog.d("Phone Device Info: ua: {}",
                    ua);
            QBAdLog.d("Phone Device Info: ssua: {}",
                    ssua);
        }

        if (!TextUtils.isEmpty(ua)) {
            headers.put("ua", ua);
        } else {
            headers.put("ua", "");
        }

        if (!TextUtils.isEmpty(ssua)) {
            headers.put("ttua", ssua);
        } else {
            headers.put("ttua", "");
        }

        if (!TextUtils.isEmpty(imei)) {
            headers.put("pId", imei);
        } else {
            headers.put("pId", "");
        }

        if (!TextUtils.isEmpty(oaid)) {
            headers.put("pId1", oaid);
        } else {
            headers.put("pId1", "");
        }

        if (!TextUtils.isEmpty(androidId)) {
            headers.put("pId2", androidId);
        } else {
            headers.put("pId2", "");
        }

        if (!TextUtils.isEmpty(imei2)) {
            headers.put("pId3", imei2);
        } else {
            headers.put("pId3", "");
        }
    }

    public String getSdkBaseUrl() {
        return sdkBaseUrl;
    }
}
