// Stand-in for the in-house report SDK (com.qb.report; private, not served by any registry): the properties QBReporter logs with each trace.
package com.qb.report;

import java.util.HashMap;
import java.util.Map;

/**
 * Properties sent along with every trace of {@link QBReporter}, such as the signed-in user's id.
 */
public class Properties {
    private static final Map<String, String> properties = new HashMap<>();

    public static synchronized void setProperty(String key, String value) {
        if (value == null) {
            properties.remove(key);
        } else {
            properties.put(key, value);
        }
    }

    static synchronized Map<String, String> snapshot() {
        return new HashMap<>(properties);
    }
}
