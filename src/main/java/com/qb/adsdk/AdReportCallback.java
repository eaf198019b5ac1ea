/*
 * Declares the reporting hooks that ad wrappers call for one vendor ad unit. It covers request,
 * load, error, show and click events, a clear step and a readiness check. buildReport turns a
 * single event, with its code, cost time, message and end timestamp, into a report record keyed by
 * string.
 */
package com.qb.adsdk;

import com.qb.adsdk.bean.AdPolicyConfig;
import com.qb.adsdk.bean.ReportDatas;

import java.util.Map;

public interface AdReportCallback {
    boolean isReady();

    void onAdRequest(AdPolicyConfig.VendorUnitConfig config);

    void onAdLoad(AdPolicyConfig.VendorUnitConfig config);

    void onAdError(AdPolicyConfig.VendorUnitConfig config, int code, int errorCode, String msg, long timeUse);

    void onAdShow(AdPolicyConfig.VendorUnitConfig config);

    void onAdClick(AdPolicyConfig.VendorUnitConfig config);

    void onAdClear();

    ReportDatas.ReportData<Map<String, Object>> buildReport(AdPolicyConfig.VendorUnitConfig config, int eventCode, int costTime, String msg, long endTs);
}
