/*
 * Reads the field named b declared on the ad object's runtime class, then hands every declared
 * field of that inner object to ClickAdFieldParser.parse. A null object, a null field value, or
 * any reflection failure such as a missing field or denied access yields null, because exceptions
 * are swallowed.
 */
package com.qb.adsdk;

import com.qb.adsdk.bean.ClickAdData;

import java.lang.reflect.Field;

public class ClickAdReflectorB {
    public static ClickAdData.ClickAdItem extractAdItem(Object object) {
        ClickAdData.ClickAdItem ret = null;
        try {
            if (object != null) {
                Object inner = null;
                // getDeclaredField searches only the exact runtime class, not its superclasses,
                // and throws NoSuchFieldException when the field is absent; the empty catch turns
                // that into a null result.
                Field b = object.getClass().getDeclaredField("b");
                if (b != null) {
                    b.setAccessible(true);
                    inner = b.get(object);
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
