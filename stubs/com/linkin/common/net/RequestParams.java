// Stand-in for the com.linkin.common SDK (private, not served by any registry): RequestParams (loopj android-async-http look-alike).
package com.linkin.common.net;

import android.util.Pair;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Request parameters, one value per key (a later put replaces the value).
 */
public class RequestParams {
    protected final Map<String, String> urlParams = new LinkedHashMap<>();

    public RequestParams() {
    }

    public void put(String key, String value) {
        if (key != null && value != null) {
            synchronized (urlParams) {
                urlParams.put(key, value);
            }
        }
    }

    protected List<Pair<String, String>> getParamsList() {
        List<Pair<String, String>> list = new ArrayList<>();
        synchronized (urlParams) {
            for (Map.Entry<String, String> entry : urlParams.entrySet()) {
                list.add(new Pair<>(entry.getKey(), entry.getValue()));
            }
        }
        return list;
    }

    /**
     * The parameters as a URL query: key=value pairs, URL-encoded (UTF-8), joined with '&'.
     */
    protected String getParamString() {
        StringBuilder sb = new StringBuilder();
        for (Pair<String, String> pair : getParamsList()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(encode(pair.first)).append('=').append(encode(pair.second));
        }
        return sb.toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return getParamString();
    }
}
