/*
 * Exposes the parameters of a RequestParams as a HashMap<String, String> so they can be posted as
 * a plain map. getParamsList is overridden only to call super, which makes the list reachable from
 * toMap.
 */
package com.qb.adsdk;

import android.util.Pair;

import com.linkin.common.net.RequestParams;

import java.util.HashMap;
import java.util.List;

/**
 * 请求参数转map
 */

public class RequestParamsMap extends RequestParams {
    public HashMap<String, String> toMap() {
        HashMap<String, String> map = new HashMap<>();
        List<Pair<String, String>> paramsList = getParamsList();
        if (paramsList != null && !paramsList.isEmpty()) {
            for (Pair<String, String> pair : paramsList) {
                // A repeated key keeps the last pair's value: a=1 followed by a=2 gives a=2.
                map.put(pair.first, pair.second);
            }
        }
        return map;
    }

    @Override
    public List<Pair<String, String>> getParamsList() {
        return super.getParamsList();
    }
}
