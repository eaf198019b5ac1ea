/*
 * Reads and writes values in the "qb_pref_ad_filter" preference file through PrefsUtils. put turns
 * every item into text with String.valueOf, so a null item is stored as "null".
 */
package com.qb.adsdk;

import android.content.Context;

public class AdFilterPrefs implements PrefApi.PrefAccessor {
    private Context context;

    public AdFilterPrefs(Context context) {
        this.context = context;
    }

    @Override
    public <T> T get(String key, T defaultValue) {
        return (T) PrefsUtils.get("qb_pref_ad_filter", context, key, defaultValue);
    }

    @Override
    public void put(String key, Object item) {
        PrefsUtils.put("qb_pref_ad_filter", context, key,String.valueOf(item));
    }
}
