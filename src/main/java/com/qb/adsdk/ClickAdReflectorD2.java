/*
 * Reads the declared field d of the ad object's runtime class and parses the inner value's
 * declared fields, using the same steps as ClickAdReflectorD. CsjClickAdResolver routes
 * interstitial keys here and banner keys to ClickAdReflectorD. Any failure returns null.
 */
package com.qb.adsdk;

import com.qb.adsdk.bean.ClickAdData;

import java.lang.reflect.Field;

public class ClickAdReflectorD2 {
    public static ClickAdData.ClickAdItem extractAdItem(Object object) {
        ClickAdData.ClickAdItem ret = null;
        try {
            if (object != null) {
                Object inner = null;
                // The lookup covers only the runtime class itself; a missing field throws
                // NoSuchFieldException, which the empty catch converts into a null result.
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
