/*
 * Caches device identifiers and user agent strings in static fields for ad requests.
 * initDeviceInfo must run before getOaid and the two user agent getters return anything but empty
 * strings. The OAID comes back asynchronously through a UMConfigure callback, so getOaid can still
 * be empty right after init. The IMEI getters query TelephonyManager lazily and keep the first
 * non-empty answer.
 */
package com.qb.adsdk;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.bytedance.sdk.openadsdk.core.widget.webview.SSWebView;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

public class DeviceInfoHelper {

    /**
     * Set only by initDeviceInfo; until then the getter returns the empty default.
     */
    private static String webUserAgent = "";
    private static String sdkUserAgent = "";
    private static String imei = "";
    private static String imei2 = "";
    /**
     * Written from the UMConfigure OAID callback, possibly later than initDeviceInfo returns.
     */
    private static String oaid = "";

    static {
        new DeviceInfoHelper();
    }

    /**
     * Returns the cached value once it is non-empty. A null or empty result from getDeviceId, or a
     * thrown exception such as a missing permission, leaves the cache empty, so the next call
     * tries again.
     */
    public static String getImei(Context context) {
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                imei = tm.getDeviceId();
            }
        } catch (Throwable e) {

        }
        return imei;
    }

    /**
     * Reads the identifier for slot index 1, and only on API level 23 or higher. Below that, or on
     * any exception, the cached empty value is returned.
     */
    public static String getImei2(Context context) {
        if (!TextUtils.isEmpty(imei2)) {
            return imei2;
        }
        TelephonyManager tm;
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                imei2 = tm.getDeviceId(1);
            }
        } catch (Throwable e) {
        }
        return imei2;
    }


    /**
     * The context argument is not read; the value is the one captured by initDeviceInfo, or empty
     * before it.
     */
    public static String getSdkUserAgent(Context context) {
        return sdkUserAgent;
    }

    public static String getWebUserAgent(Context context) {
        return webUserAgent;
    }

    /**
     * Starts an asynchronous OAID fetch, then builds a WebView and an SSWebView only to read their
     * default user agent strings. Each step has its own try block, so a failure in one does not
     * skip the others.
     */
    public static void initDeviceInfo(Context context) {
        try {
            Log.i("devtag", "MdidSdkHelper.InitSdk idSupplier ");
            UMConfigure.getOaid(context, new OnGetOaidListener() {
                @Override
                public void onGetOaid(String oaid) {
                    DeviceInfoHelper.oaid = oaid;
                }
            });
        } catch (Throwable throwable) {
            Log.e("devtag", "", throwable);
        }
        try {
            webUserAgent = new WebView(context).getSettings().getUserAgentString();
        } catch (Exception e) {
            // Falls back to the JVM http.agent system property when a WebView cannot be created or
            // queried.
            webUserAgent = System.getProperty("http.agent");
        }
        try {
            sdkUserAgent = new SSWebView(context).getSettings().getUserAgentString();
        } catch (Exception e) {
            // No fallback exists for the SDK user agent; it stays empty when SSWebView
            // construction fails.
            sdkUserAgent = "";
        }
    }

    /**
     * 获得设备ANDROID_ID
     *
     * @param context context
     * @return string
     */
    public static String getAndroidId(Context context) {
        // Any exception from the content resolver lookup becomes an empty string rather than
        // propagating to the caller.
        try {
            return Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getOaid() {
        return oaid;
    }
}
