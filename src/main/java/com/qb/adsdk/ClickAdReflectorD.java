/*
 * Reads the field named d declared on the ad object's runtime class and passes every declared
 * field of the inner value to ClickAdFieldParser.parse. Null input, a null field value, or any
 * reflection exception from lookup or access gives null.
 */
package com.qb.adsdk;

import com.qb.adsdk.bean.ClickAdData;

import java.lang.reflect.Field;

public class ClickAdReflectorD {
    public static ClickAdData.ClickAdItem extractAdItem(Object object) {
        ClickAdData.ClickAdItem ret = null;
        try {
            if (object != null) {
                Object inner = null;
                // getDeclaredField throws rather than returning null when no field d exists on
                // this exact class, and the catch below maps that to a null item.
                Field d = object.getClass().getDeclaredField("d");
                if (d != null) {
                    d.setAccessible(true);
                    inner = d.get(object);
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
