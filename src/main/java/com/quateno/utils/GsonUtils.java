/*
 * Wraps one shared Gson instance for JSON conversion. Parse failures are printed and returned as
 * null instead of thrown.
 */
package com.quateno.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Gson解析工具
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The element type comes only from the given Type, for example a TypeToken of List<Foo>. A
     * string that fails to parse gives null, not an empty list.
     */
    public static <T> List<T> jsonToList(String json, Type type) {
        return fromJson(json, type);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
