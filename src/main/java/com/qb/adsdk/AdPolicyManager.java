/*
 * Holds the ad policy config and keeps it in step with a server and a local prefs cache.
 * loadPolicy first fills policyConfig from the cache and sends the held config's version with the
 * request. On a successful reply it decodes a gzip+Base64 JSON body and merges it into the held
 * config, and it saves the config when the version changed. It then hands the result to the
 * callback, and on a failed request it falls back to the cached copy. The getters read whatever
 * config is held at the moment, falling back to null, 0, false or fixed timeouts when none is
 * held. The report queries combine the data-report mode and type.
 */
package com.qb.adsdk;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.linkin.common.net.AsyncHttpClient;
import com.linkin.common.net.BeanHttpResponseHandler;
import com.linkin.common.net.RequestHandle;
import com.linkin.common.net.RequestParams;
import com.linkin.common.net.Response;
import com.qb.adsdk.bean.AdPolicyConfig;
import com.qb.adsdk.bean.ApiV2Response;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.util.DeviceUtils;
import com.qb.report.QBReporter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AdPolicyManager {

    /**
     * Null until a cache read or a server reply supplies a config. Most getters check it and fall
     * back to a default value.
     */
    private AdPolicyConfig policyConfig;

    public AdPolicyManager() {
        new Handler();
    }

    public interface PolicyCallback {
        void onPolicyLoaded(AdPolicyConfig config);
    }

    /**
     * Returns 0 when no config or no data-report section is held; isReportNeeded treats 0 as no
     * reporting.
     */
    public int getReportMode() {
        int mode = 0;
        if (null != policyConfig && policyConfig.getDataReport() != null) {
            mode = policyConfig.getDataReport().getMode();
        }
        return mode;
    }

    public int getReportType() {
        int type = 0;
        if (null != policyConfig && policyConfig.getDataReport() != null) {
            type = policyConfig.getDataReport().getType();
        }
        return type;
    }

    public Map<String, AdPolicyConfig.VendorConfig> getVendors() {
        if (null == policyConfig) return null;
        return policyConfig.getVendors();
    }

    public boolean isAdEnabled() {
        boolean enable = null != policyConfig && policyConfig.isEnable();
        if (QBAdLog.isDebug()) {
            QBAdLog.d("AdPolicyManager#isAdEnable: isAdEnable = {}", enable);
        }
        return enable;
    }

    /**
     * True only when the type is 0 and the mode is 2. For example, type 0 with mode 1 gives false,
     * and so does type 1 with mode 2.
     */
    public boolean isRealReportMode() {
        boolean isRealReportMode = isRealTimeReport()&&2 == getReportMode();
        if (QBAdLog.isDebug()) {
            QBAdLog.d("AdPolicyManager#isAdEnable: is f real = {}",isRealReportMode);
        }
        return isRealReportMode;
    }
    public boolean isReportNeeded() {
        boolean isReportNeeded = 0 !=getReportMode();
        if (QBAdLog.isDebug()) {
            QBAdLog.d("AdPolicyManager#isAdEnable: is c need = {}",isReportNeeded);
        }
        return isReportNeeded;
    }

    /**
     * Needs type 0 and a non-zero mode. With no config, the mode falls back to 0, so this is false
     * even though the type also falls back to 0.
     */
    public boolean isReportActive() {
        boolean reportFlag =  isRealTimeReport() && isReportNeeded();
        if (QBAdLog.isDebug()) {
            QBAdLog.d("AdPolicyManager#isAdEnable: c mode = = {}, c type = {}, c report = {}",getReportMode(),getReportType(),reportFlag);
        }
        return reportFlag;
    }

    /**
     * The type falls back to 0 when no config is held, so this returns true before any policy has
     * loaded.
     */
    public boolean isRealTimeReport() {
        boolean realTimeReport =0 ==getReportType();
        if (QBAdLog.isDebug()) {
            QBAdLog.d("AdPolicyManager#isAdEnable: isRealTimeReport = {}",realTimeReport);
        }
        return realTimeReport;
    }

    public AdPolicyConfig.AdCfg getAdCfg() {
        if (null == policyConfig) return null;
        return policyConfig.getAdCfg();
    }

    /**
     * Turns an empty filtered list into null, so callers need only one null check.
     */
    public List<AdPolicyConfig.VendorUnitConfig> getValidVendorUnits(String unitId) {
        List<AdPolicyConfig.VendorUnitConfig> vendorUnitConfigs = getVendorUnits(unitId);
        if (vendorUnitConfigs == null || vendorUnitConfigs.isEmpty()) return null;
        return vendorUnitConfigs;
    }

    public AdPolicyConfig.UnitConfig getUnitConfig(String unitId) {
        if (null == policyConfig) return null;
        Map<String, AdPolicyConfig.UnitConfig> ads = policyConfig.getAds();
        if (null == ads) return null;
        return ads.get(unitId);
    }

    /**
     * The result arrives later on the context's main looper, after this method has returned. The
     * cache key combines adConfig's app id (empty when adConfig is null) with the appId argument,
     * so both must match the values used when the cache was saved.
     */
    public void loadPolicy(final Context context, final AdConfig adConfig, final String appId, final PolicyCallback callback) {
        String appIdTemp="";
        if(adConfig==null){
            appIdTemp = "";
        }else{
            appIdTemp = adConfig.getAppId();
        }
        if(TextUtils.isEmpty(appIdTemp)){
            QBAdLog.w("App Id is null , please check init ");
        }
        final  String appId1 = appIdTemp;
        // Only a call made while nothing is held reads the cache. Later calls send the version of
        // the config already in memory.
        if (null == policyConfig) policyConfig = readPolicyCache(context,appId1, appId);

        String latestVersion = "";
        // A held config without a version sends the text "null" here, because String.valueOf turns
        // a null reference into that word.
        if (null != policyConfig) latestVersion = String.valueOf(policyConfig.getLatestVersion());
        if (AdSdk.getInstance().isDebug()) {
            QBAdLog.d("AdPolicyManager#loadPolicy: latestVersion = {}", latestVersion);
        }
        RequestParams params = HttpRequestUtils.buildRequestParams(adConfig, latestVersion);

        AsyncHttpClient httpClient = HttpRequestUtils.getHttpClient();
        // Every entry of the adConfig map becomes a request header. These are added before the
        // common headers from HttpRequestUtils.addHeaders.
        if(adConfig!=null){
            HashMap<String,String> map = adConfig.getMap();
            if(map!=null&&!map.isEmpty()){
                Set<String> strings = map.keySet();
                for(String key: strings){
                    httpClient.addHeader(key,map.get(key));
                }
            }
        }
        HttpRequestUtils.addHeaders(httpClient,adConfig,context);
        String baseUrl = HttpConfig.getInstance().getSdkBaseUrl()+"/adsdk/api/control/v2/ads";
        if(QBAdLog.isDebug()){
            String url = AsyncHttpClient.getUrlWithQueryString(true, baseUrl,params);
            QBAdLog.d("c url = {} userCreateTime: {}",url, DeviceUtils.getFirstInstallDate(context));
        }
        // The handler is bound to the context's main looper, so policyConfig is replaced and
        // merged on the main thread.
        httpClient.get(baseUrl, params, new BeanHttpResponseHandler<ApiV2Response<String>>(context.getMainLooper()) {
            @Override
            public void onResponse(RequestHandle handle, Response<ApiV2Response<String>> response) {
                // Stays false on any HTTP, body, code or parse failure. The cache is written only
                // when this is true.
                boolean configNeedUpdate = false;
                if (!response.isSuccessful()) {
                    QBAdLog.w("AdPolicyManager#onResponse: code = {}", response.code());
                } else {
                    ApiV2Response<String> body = response.body();
                    if (null == body) {
                        QBAdLog.w("AdPolicyManager#onResponse: body = null");
                    } else {
                        // Only a body code of 1 counts as success; any other code is logged and
                        // ignored.
                        if (1 != body.getCode()) {
                            QBAdLog.w("AdPolicyManager#onResponse: errCode = {}, errMsg = {}", body.getCode(), body.getMsg());
                        } else {
                            String data = body.getData();
                            if (null == data) {
                                QBAdLog.w("AdPolicyManager#onResponse: data = null");
                            } else {
                                long start = System.currentTimeMillis();
                                AdPolicyConfig adPolicyConfigTemp = null;
                                // A decode or JSON failure leaves adPolicyConfigTemp null and
                                // continues to the checks below; it does not reach onFailure.
                                try {
                                    String uncompress = GzipBase64Decoder.decodeGzipBase64(data);
                                    Gson gson = new Gson();
                                    adPolicyConfigTemp = gson.fromJson(uncompress, AdPolicyConfig.class);
                                } catch (Exception e) {
                                    QBAdLog.e(e, "AdPolicyManager#onResponse: parse error");
                                }

                                if (QBAdLog.isDebug()) {
                                    QBAdLog.d("AdPolicyManager#onResponse: GZIPUtils.uncompress(data) and json time {}", System.currentTimeMillis() - start);
                                }
                                String savedConfigLatestVersion = "";
                                // A reply counts as new when no config is held, or when its
                                // non-empty latestVersion differs from the held one. For example,
                                // held "5" with server "6" sets the flag, but server "5" or ""
                                // does not.
                                if (null == adPolicyConfigTemp) {
                                    QBAdLog.w("AdPolicyManager#onResponse: config = null");
                                } else if (policyConfig != null) {
                                    if (TextUtils.isEmpty(adPolicyConfigTemp.getLatestVersion()) || adPolicyConfigTemp.getLatestVersion().equals(null == policyConfig ? "" : policyConfig.getLatestVersion())) {
                                    } else {
                                        configNeedUpdate = true;
                                    }
                                } else {
                                    configNeedUpdate = true;
                                }
                                if (QBAdLog.isDebug()) {
                                    QBAdLog.d("AdPolicyManager#onResponse: 本地LatestVersion = {} 服务器端LatestVersion = {}, 是否有新的配置更新 {}",
                                            policyConfig == null ? savedConfigLatestVersion : policyConfig.getLatestVersion(), adPolicyConfigTemp == null ? null : adPolicyConfigTemp.getLatestVersion(), configNeedUpdate);
                                }
                                // With nothing held, the parsed reply itself becomes the held
                                // object, and the merge below then copies its fields onto itself.
                                if (configNeedUpdate && policyConfig == null) {
                                    policyConfig = adPolicyConfigTemp;
                                }
                                // The merge runs for every parsed reply, even one with an
                                // unchanged version. Version, enable, adCfg and actCfg always take
                                // the server's values, but vendors and ads are replaced only when
                                // the reply's maps are non-empty.
                                if (policyConfig != null && adPolicyConfigTemp != null) {
                                    if (adPolicyConfigTemp.getVendors() != null && !adPolicyConfigTemp.getVendors().isEmpty()) {
                                        policyConfig.setVendors(adPolicyConfigTemp.getVendors());
                                    }
                                    if (adPolicyConfigTemp.getAds() != null && !adPolicyConfigTemp.getAds().isEmpty()) {
                                        policyConfig.setAds(adPolicyConfigTemp.getAds());
                                    }
                                    policyConfig.setLatestVersion(adPolicyConfigTemp.getLatestVersion());
                                    policyConfig.setEnable(adPolicyConfigTemp.isEnable());
                                    policyConfig.setAdCfg(adPolicyConfigTemp.getAdCfg());
                                    policyConfig.setActCfg(adPolicyConfigTemp.getActCfg());
                                    AdPolicyConfig.ActCfg actCfg = adPolicyConfigTemp.getActCfg();
                                    if(actCfg!=null){
                                        // The reporter receives open, internal and batch, and
                                        // realtime_event wrapped as a list by Arrays.asList.
                                        QBReporter.setRemoteConfig(actCfg.open, actCfg.internal,actCfg.batch,Arrays.asList(actCfg.realtime_event));
                                    }
                                }
                            }
                        }
                    }
                }
                // If nothing is held after the reply, the cache is read again. A held config is
                // saved only when the flag is set, so a same-version reply changes the in-memory
                // config but not the stored copy.
                if (null != policyConfig) {
                    if (configNeedUpdate) {
                        savePolicyCache(context,appId1, appId, policyConfig);
                    }
                }else{
                    policyConfig=readPolicyCache(context,appId1,appId);
                }
                if (null != callback) {
                    // The callback can receive null when neither the server nor the cache supplied
                    // a config.
                    callback.onPolicyLoaded(policyConfig);
                    notifyPolicyLoaded();
                }
            }

            @Override
            public void onFailure(RequestHandle handle, Throwable throwable) {
                QBAdLog.w("AdPolicyManager#onFailure: {} {}", handle.isCancelled(), throwable.getMessage());
                // A failed request replaces any held config with the cached copy, which is null if
                // nothing was saved.
                policyConfig=readPolicyCache(context,appId1,appId);
                if (null != callback) {
                    callback.onPolicyLoaded(policyConfig);
                    notifyPolicyLoaded();
                }
            }

            @Override
            public void onFinish() {
                QBAdLog.d("AdPolicyManager#onFinish: ");
            }
        });
    }

    /**
     * Removes, in place from the unit config's own list, each vendor unit whose vendor is not a
     * key of the top-level vendors map. The held config is therefore changed by this call. For
     * example, vendors {a, b} and the unit list [a, c, b] leave [a, b].
     */
    public List<AdPolicyConfig.VendorUnitConfig> getVendorUnits(String unitId) {
        AdPolicyConfig.UnitConfig unitConfig = getUnitConfig(unitId);
        if (null == unitConfig) return null;
        List<AdPolicyConfig.VendorUnitConfig> vendorUnitConfigs = unitConfig.getVendors();
        if (null == vendorUnitConfigs) return null;
        Iterator<AdPolicyConfig.VendorUnitConfig> iterator = vendorUnitConfigs.iterator();
        while (iterator.hasNext()) {
            AdPolicyConfig.VendorUnitConfig adapter = iterator.next();
            if (!policyConfig.getVendors().containsKey(adapter.getVendor())) {
                iterator.remove();
            }
        }
        return vendorUnitConfigs;
    }

    /**
     * 1600 is used only when no unit config exists; an existing unit config's value is returned as
     * is, even if it is zero.
     */
    public long getUnitTimeout(String unitId) {
        final long DEFAULT_UNIT_TIMEOUT = 1600;
        AdPolicyConfig.UnitConfig unitConfig = getUnitConfig(unitId);
        if (null == unitConfig) return DEFAULT_UNIT_TIMEOUT;
        return unitConfig.getUnitTimeout();
    }

    /**
     * 4000 is used only when no unit config exists; otherwise the unit's own value is returned
     * unchanged.
     */
    public long getAdTimeout(String unitId) {
        final long DEFAULT_AD_TIMEOUT = 4000;
        AdPolicyConfig.UnitConfig unitConfig = getUnitConfig(unitId);
        if (null == unitConfig) return DEFAULT_AD_TIMEOUT;
        return unitConfig.getAdTimeout();
    }

    public AdPolicyConfig.ActCfg getActCfg() {
        if(null==policyConfig){
            return null;
        }
        return policyConfig.getActCfg();
    }
    private void notifyPolicyLoaded() {
    }

    /**
     * Reads the key "AdPolicy-<appId>-<key>"; for example, app id "a1" with key "k" reads
     * "AdPolicy-a1-k". A missing, empty or unparsable entry gives null.
     */
    private AdPolicyConfig readPolicyCache(Context context, String appId,String key) {
        String adPolicy = PrefsUtils.getString(context, "AdPolicy-"+appId+"-"+key, null);
        if (TextUtils.isEmpty(adPolicy)) return null;
        Gson gson = new Gson();
        try {
            return gson.fromJson(adPolicy, AdPolicyConfig.class);
        } catch (Exception e) {
            QBAdLog.e(e,"AdPolicyManager#readPolicyConfigparse error");
            return null;
        }
    }

    /**
     * Writes the whole held config as JSON under the same key format that readPolicyCache reads.
     */
    private void savePolicyCache(Context context, String appId,String key, AdPolicyConfig adPolicyConfig) {
        Gson gson = new Gson();
        String adPolicyString = gson.toJson(adPolicyConfig);
        PrefsUtils.putString(context, "AdPolicy-"+appId+"-"+key, adPolicyString);
    }
}
