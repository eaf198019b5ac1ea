package com.qb.adsdk;

import android.text.TextUtils;

import com.qb.adsdk.bean.ClickAdData;

import org.json.JSONObject;

import java.lang.reflect.Field;

/**
 * Looks through the fields of a vendor object for its ad JSON (a JSONObject, or a String holding a
 * JSON object) and parses the first one found.
 */
public class ClickAdFieldParser {

    public static ClickAdData.ClickAdItem parse(Field[] fields, Object target) {
        if (fields == null || target == null) {
            return null;
        }
        for (Field field : fields) {
            try {
                // Private fields of the vendor object are read as well.
                field.setAccessible(true);
                Object value = field.get(target);
                JSONObject json = null;
                if (value instanceof JSONObject) {
                    json = (JSONObject) value;
                } else if (value instanceof String) {
                    String s = ((String) value).trim();
                    // Only strings starting with "{" are parsed, so plain text is passed over
                    // without an exception.
                    if (!TextUtils.isEmpty(s) && s.startsWith("{")) {
                        json = new JSONObject(s);
                    }
                }
                if (json != null) {
                    // The first field that holds JSON wins, even when its item has few keys
                    // filled.
                    return ClickAdItemParser.parse(json);
                }
            } catch (Exception e) {
                // A field that cannot be read or parsed is skipped.
            }
        }
        return null;
    }
}
