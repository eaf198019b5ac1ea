package com.qb.adsdk;

import com.qb.adsdk.bean.ClickAdData;

import java.lang.reflect.Field;

/**
 * Splash ads: parses the fields of each value held by the object's own fields until one gives a
 * click item. Any failure returns null.
 */
public class ClickAdSplashReflector {
    public static ClickAdData.ClickAdItem extractAdItem(Object object) {
        if (object == null) {
            return null;
        }
        try {
            for (Field field : object.getClass().getDeclaredFields()) {
                field.setAccessible(true);
                Object inner = field.get(object);
                // Null values and strings are skipped; only the other values are searched, one
                // level down.
                if (inner == null || inner.getClass().isPrimitive() || inner instanceof String) {
                    continue;
                }
                // Only the fields declared by the inner value's own class are read, not those of
                // its superclasses.
                ClickAdData.ClickAdItem ret = ClickAdFieldParser.parse(inner.getClass().getDeclaredFields(), inner);
                if (ret != null) {
                    return ret;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }
}
