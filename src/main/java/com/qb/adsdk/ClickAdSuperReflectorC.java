/*
 * Reads a field named c declared two levels up the ad object's class hierarchy and parses the
 * declared fields of its value with ClickAdFieldParser. A null input, a null value, or any
 * exception during lookup or access returns null.
 */
package com.qb.adsdk;

import com.qb.adsdk.bean.ClickAdData;

import java.lang.reflect.Field;

public class ClickAdSuperReflectorC {
    public static ClickAdData.ClickAdItem extractAdItem(Object object) {
        ClickAdData.ClickAdItem ret = null;
        try {
            if (object != null) {
                Object inner = null;
                // The field is looked up on the grandparent class. If the runtime class has no
                // second superclass, getSuperclass returns null and the resulting
                // NullPointerException is caught, so the method returns null.
                Field c = object.getClass().getSuperclass().getSuperclass().getDeclaredField("c");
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
