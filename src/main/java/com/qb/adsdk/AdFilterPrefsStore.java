/*
 * Reads and writes the "qb_pref_ad_filter" preference file through PrefsUtils, the same file as
 * AdFilterPrefs. Every value is saved as its String.valueOf text.
 */
package com.qb.adsdk;

import android.content.Context;

public class AdFilterPrefsStore implements PrefStore.PrefEditor {
    private Context context;

    public AdFilterPrefsStore(Context context) {
        this.context = context;
    }

    @Override
    public <T> T get(String key, T defaultValue) {
        return (T) PrefsUtils.get("qb_pref_ad_filter", context, key, defaultValue);
    }

    @Override
    public void put(String key, Object item) {
        // Values are stored as text, so a get with a non-string default reads back whatever
        // PrefsUtils makes of that text.
        PrefsUtils.put("qb_pref_ad_filter", context, key,String.valueOf(item));
    }

}
