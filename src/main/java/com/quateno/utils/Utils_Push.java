/*
 * Acts on the target string of a tapped push message. A target starting with "http" or "HTTP"
 * opens an in-app web page through H5_PageForward. A target starting with "native" is parsed as a
 * URI whose query is split into a key/value map. The notify flag then chooses between posting the
 * intent as an IM notification and starting it directly.
 */
package com.quateno.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quateno.h5.utils.H5_PageForward;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;

/**
 * 推送点击跳转工具.
 *
 */
public class Utils_Push {

    public static final String TAG = "MIPUSH";

    public static void bannerClickForward(Context activity, String boot, boolean notify, String title, String message) {
        // An empty or null target does nothing.
        if (!TextUtils.isEmpty(boot)) {
            boolean isLocalHtml5 = false;
            Intent intent = null;
            if (boot.startsWith("http") || boot.startsWith("HTTP")) {
                isLocalHtml5 = true;
                // Passes the target URL, the title and a fixed code straight to the
                // page-forwarding helper.
                H5_PageForward.h5ForwardToH5Page(activity, boot, title, 2023, true);
            } else if (boot.startsWith("native")) {
                isLocalHtml5 = false;
                URI uri;
                try {
                    uri = new URI(boot);
                    uri.getHost();
                    // getQuery returns the decoded query, or null when there is none, and null is
                    // skipped by the isEmpty check.
                    String query = uri.getQuery();
                    HashMap<String, String> keyValueMap = new HashMap<>();
                    if (!TextUtils.isEmpty(query)) {
                        if (query.contains("&")) {
                            String[] params = query.split("&");
                            for (int i = 0; i < params.length; i++) {
                                if (params[i].contains("=")) {
                                    // Pairs without a value are dropped, and extra "=" parts are
                                    // cut off: "a=1&b=&c=2=3" gives {a=1, c=2}. A repeated key
                                    // keeps its last value.
                                    String[] keyValue = params[i].split("=");
                                    if (keyValue.length > 1) {
                                        keyValueMap.put(keyValue[0], keyValue[1]);
                                    }
                                }
                            }
                        } else {
                            // A query with no "&" is handled as one pair with the same rules, e.g.
                            // "id=7" gives {id=7}.
                            if (query.contains("=")) {
                                String[] keyValue = query.split("=");
                                if (keyValue.length > 1) {
                                    keyValueMap.put(keyValue[0], keyValue[1]);
                                }
                            }
                        }
                    }

                    // When notify is true the intent is shown as an IM-tagged notification;
                    // otherwise the activity is started at once.
                    if (notify) {
                        if (!isLocalHtml5 && intent != null) {
                            Utils_Notification.getInstance(activity).showNotification(Utils_Notification.tag_im, title, message, intent);
                        }
                    } else {
                        if (!isLocalHtml5 && intent != null) {
                            activity.startActivity(intent);
                        }
                    }
                } catch (URISyntaxException e) {
                    // A malformed URI is printed and nothing is opened.
                    e.printStackTrace();
                }
            }
        }
    }

}
