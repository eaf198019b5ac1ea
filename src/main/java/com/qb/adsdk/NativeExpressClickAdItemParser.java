/*
 * Extracts a click ad item from a vendor NativeExpressADView. The view's bound data is serialized
 * with Gson, nested objects a and then a are followed, and a non-empty ad_info string is parsed as
 * JSON by ClickAdItemParser. Any other object type, a missing level or a parse error yields null.
 */
package com.qb.adsdk;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.qb.adsdk.bean.ClickAdData;
import com.qq.e.ads.nativ.NativeExpressADView;

import org.json.JSONObject;

@SuppressWarnings("all")
public class NativeExpressClickAdItemParser {

    public static ClickAdData.ClickAdItem extractClickAdItem(Object object) {
        ClickAdData.ClickAdItem clickAdItem = null;
        // Objects of any other type return null without entering the try block.
        if (object == null || !(object instanceof NativeExpressADView)) {
            return clickAdItem;
        }
        try {
            String json = null;
            NativeExpressADView expressADView = (NativeExpressADView) object;
            Gson gson = new Gson();
            // Serializing through Gson exposes the bound data's fields as JSON keys, so the
            // lookups below depend on its field names.
            json = gson.toJson(expressADView.getBoundData());
            JSONObject jsonObject = new JSONObject(json);
            JSONObject aJsonObject = jsonObject.optJSONObject("a");
            // optJSONObject returns null for a missing key, and the next call then throws; the
            // catch turns that into a null result.
            JSONObject bJsonObject = aJsonObject.optJSONObject("a");
            String adInfo = bJsonObject.optString("ad_info");
            // An empty or missing ad_info leaves the result null.
            if (!TextUtils.isEmpty(adInfo)) {
                clickAdItem = ClickAdItemParser.parse(new JSONObject(adInfo));
            }
        } catch (Exception e) {

        }
        return clickAdItem;
    }
}
