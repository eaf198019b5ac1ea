package com.quateno.utils.history;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.util_common.Utils_SharedPreferences;

/**
 * 浏览记录:保存最近浏览的图片地址(最多MAX_COUNT条,最新在前)
 */
public class BrowseHistory {

    private static final String SP_NAME = "browse_history";
    private static final String KEY_HISTORY = "history";
    private static final String SEPARATOR = "\n";
    private static final int MAX_COUNT = 100;

    public static void record(String url) {
        if (url == null || url.length() == 0 || SApplication.getContext() == null) {
            return;
        }
        Utils_SharedPreferences sp = new Utils_SharedPreferences(SApplication.getContext(), SP_NAME);
        String old = sp.getString(KEY_HISTORY, "");
        StringBuilder sb = new StringBuilder(url);
        int count = 1;
        for (String item : old.split(SEPARATOR)) {
            if (item.length() == 0 || item.equals(url)) {
                continue;
            }
            if (count++ >= MAX_COUNT) {
                break;
            }
            sb.append(SEPARATOR).append(item);
        }
        sp.put(KEY_HISTORY, sb.toString());
    }
}
