/*
 * Reads the field named c declared on the ad object's runtime class and parses all declared fields
 * of that inner object with ClickAdFieldParser. A null input, a null field value, or any
 * reflection exception such as a missing field ends in a null result.
 */
package com.qb.adsdk;

import com.qb.adsdk.bean.ClickAdData;

import java.lang.reflect.Field;

public class ClickAdReflectorC {
    public static ClickAdData.ClickAdItem extractAdItem(Object object) {
        ClickAdData.ClickAdItem ret = null;
        try {
            if (object != null) {
                Object inner = null;
                // Only the runtime class is searched, so a field c inherited from a parent class
                // is not found; the resulting exception is swallowed and null is returned.
                Field c = object.getClass().getDeclaredField("c");
                if (c != null) {
                    c.setAccessible(true);
                    inner = c.get(object);
                }
                if (inner != null) {
                    Class<?> clazz = inner.getClass();
                    Field[] fields = clazz.getDeclaredFields();
                    ret = ClickAdFieldParser.parse(fields, inner);
                }
            }
        } catch (Exception e) {
        }
        return ret;
    }
}
