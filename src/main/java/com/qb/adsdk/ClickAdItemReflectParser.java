/*
 * Reads a click ad item out of an arbitrary object by following a fixed chain of declared fields
 * through reflection: c, then a, then j. If j holds a non-empty String array, its first element is
 * parsed as JSON by ClickAdItemParser. Any failure along the way gives null.
 */
package com.qb.adsdk;

import com.qb.adsdk.bean.ClickAdData;

import java.lang.reflect.Field;

import org.json.JSONObject;

@SuppressWarnings("all")
public class ClickAdItemReflectParser {

    /**
     * Each hop calls getDeclaredField on the runtime class, so a field declared only on a
     * superclass is not found. A missing field, or a null value at c or a, throws, and the catch
     * turns it into a null result.
     */
    public static ClickAdData.ClickAdItem extractClickAdItemByReflection(Object instance) {
        ClickAdData.ClickAdItem clickAdItem = null;
        try {
            if (instance != null) {
                Field holderField = instance.getClass().getDeclaredField("c");
                holderField.setAccessible(true);
                Object holder = holderField.get(instance);

                Field dataField = holder.getClass().getDeclaredField("a");
                dataField.setAccessible(true);
                Object data = dataField.get(holder);

                Field arrayField = data.getClass().getDeclaredField("j");
                arrayField.setAccessible(true);
                Object arrayValue = arrayField.get(data);
                // Only element 0 is parsed. A null value, an empty array or any non-array value
                // leaves the result null.
                if (arrayValue instanceof String[] && ((String[]) arrayValue).length > 0) {
                    String[] value = (String[]) arrayValue;
                    clickAdItem = ClickAdItemParser.parse(new JSONObject(value[0]));
                }
            }
        } catch (Exception e) {
            // Failures are printed rather than rethrown, so callers only ever see null.
            e.printStackTrace();
        }
        return clickAdItem;
    }
}
