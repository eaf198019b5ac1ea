/*
 * Builds a click item from a vendor's ad JSON. For each field it tries a short key first and falls
 * back to a long-form key, and it keeps the whole JSON as raw text.
 */
package com.qb.adsdk;

import com.qb.adsdk.bean.ClickAdData;

import org.json.JSONObject;

/**
 * Reads a vendor's ad JSON into a click item. Keys the JSON lacks stay empty.
 */
public class ClickAdItemParser {

    public static ClickAdData.ClickAdItem parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        ClickAdData.ClickAdItem item = new ClickAdData.ClickAdItem();
        // optString returns the fallback when the first key is absent, so "txt" wins over "title".
        // With neither key present, the value is the empty string.
        item.title = json.optString("txt", json.optString("title"));
        item.desc = json.optString("desc", json.optString("description"));
        item.imageUrl = json.optString("img", json.optString("image_url"));
        item.clickUrl = json.optString("rl", json.optString("click_url"));
        JSONObject ext = json.optJSONObject("ext");
        // App name and package come from the nested ext object when there is one, else from the
        // top level.
        JSONObject app = ext != null ? ext : json;
        item.appName = app.optString("appname", app.optString("app_name"));
        item.packageName = app.optString("pkg_name", app.optString("package_name"));
        item.raw = json.toString();
        return item;
    }
}
