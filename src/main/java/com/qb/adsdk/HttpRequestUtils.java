/*
 * Supplies the shared async HTTP client and builds signed request parameters for ad config
 * requests. buildRequestParams fills fixed and config-derived fields, then signs them: it copies
 * the pairs into a map, sorts the keys, joins each key with its value, and passes that string to
 * SignUtils.sign. The result is added as "sign". addHeaders sets two device headers on a client.
 */
package com.qb.adsdk;

import android.content.Context;
import android.util.Pair;

import com.linkin.common.net.AsyncHttpClient;
import com.linkin.common.net.RequestParams;
import com.qb.adsdk.util.DeviceUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpRequestUtils {

    /**
     * The holder class is initialized on the first getHttpClient call, and JVM class
     * initialization creates exactly one client even under concurrent first calls.
     */
    private static class HttpClientHolder {
        private static final AsyncHttpClient client = new AsyncHttpClient();
    }

    public static AsyncHttpClient getHttpClient() {
        AsyncHttpClient asyncHttpClient = HttpClientHolder.client;
        return asyncHttpClient;
    }

    public static RequestParams buildRequestParams(AdConfig config, String remoteVersion) {
        RequestParamsMap map = new RequestParamsMap();
        String version = "";
        String appKey = "";
        String deviceId = "";
        String channel = "";
        // A null config leaves version, channel, appId and deviceId as empty strings; deviceId is
        // not sent in the parameters.
        if (config != null) {
            version = config.getAppVersion();
            channel = config.getChannel();
            appKey = config.getAppId();
            deviceId = config.getDeviceId();
        }
        String ts = System.currentTimeMillis() + "";//毫秒表示的时间

        map.put("channel", channel);
        map.put("version", version);
        map.put("appId", appKey);
        map.put("appType", "android");
        map.put("sdkVersion", "1.3.6");
        map.put("latestVersion", remoteVersion);
        map.put("ts", ts);
        map.put("gzip", "1");

        List<Pair<String, String>> paramsList = map.getParamsList();
        // Copying into a HashMap collapses duplicate keys, keeping the value seen last in the
        // params list.
        Map<String, String> signMap = new HashMap<>();
        if (paramsList != null && !paramsList.isEmpty()) {
            for (Pair<String, String> pair : paramsList) {
                signMap.put(pair.first, pair.second);
            }
        }
        Object[] keys = signMap.keySet().toArray();
        // Keys sort in String order, so the signed string starts with appId then appType. For
        // example, with appId "a1" and channel "c1" it begins
        // "appIda1appTypeandroidchannelc1gzip1...".
        Arrays.sort(keys);

        StringBuilder sb = new StringBuilder();
        for (Object key : keys) {
            sb.append(key.toString());
            sb.append(signMap.get(key));
        }
        String sign = SignUtils.sign(sb.toString());
        // The sign is added after the string is built, so it is not part of the input it signs.
        map.put("sign", sign);

        return map;
    }


    public static void addHeaders(AsyncHttpClient httpClient, AdConfig adConfig, Context context) {
        httpClient.addHeader("userCreateTime", DeviceUtils.getFirstInstallDate(context));
        // A null config sends an empty deviceId header instead of throwing.
        httpClient.addHeader("deviceId", adConfig == null ? "" : adConfig.getDeviceId());
    }
}
