/*
 * Pulls click-log data out of a GDT express ad view by serialising its bound data with Gson and
 * reading the nested "ad_info" JSON string. Null input, any other response type, an empty
 * "ad_info" or any parse failure yields null.
 */
package com.qb.adsdk;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.qb.adsdk.bean.ClickAdData;
import com.qq.e.ads.nativ.NativeExpressADView;

import org.json.JSONObject;

/**
 * GDT点击日志获取器
 */
public class ClickAdParser {

    public static ClickAdData.ClickAdItem getClickAdItem(Object response ) {
        ClickAdData.ClickAdItem clickAdItem = null;
        if (response == null) {
            return null;
        }
        if (response instanceof NativeExpressADView) {
            try {
                NativeExpressADView view = (NativeExpressADView) response;
                Gson gson = new Gson();
                String boundData = gson.toJson(view.getBoundData());
                // A missing nested object makes optJSONObject return null, so the next call throws
                // and the catch returns null.
                String adInfo = new JSONObject(boundData).optJSONObject("a").optJSONObject("a").optString("ad_info");
                if (!TextUtils.isEmpty(adInfo)) {
                    clickAdItem = ClickAdItemParser.parse(new JSONObject(adInfo));
                }
            } catch (Exception e) {
                // 解析失败时返回 null
            }
        }
        return clickAdItem;
    }
}
