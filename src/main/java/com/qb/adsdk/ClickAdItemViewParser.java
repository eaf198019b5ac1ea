/*
 * Reads a click ad item out of an object by reflection. It takes field b, and if that is a
 * ViewGroup, reads field g of the group's first child. It then reads field H, declared on the
 * superclass of g's value. A JSONObject found there goes to ClickAdItemParser; every other
 * outcome, including any thrown exception, returns null without logging.
 */
package com.qb.adsdk;

import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.qb.adsdk.bean.ClickAdData;

import java.lang.reflect.Field;

import org.json.JSONObject;

@SuppressWarnings("all")
public class ClickAdItemViewParser {

    public static ClickAdData.ClickAdItem extractClickAdItemFromView(Object object) {
        ClickAdData.ClickAdItem clickAdItem = null;
        try {
            if (object != null) {
                Field bFiled = object.getClass().getDeclaredField("b");
                bFiled.setAccessible(true);
                Object bInstance = bFiled.get(object);
                if (bInstance != null && bInstance instanceof ViewGroup) {
                    ViewGroup container = (ViewGroup) bInstance;
                    // getChildAt(0) returns null for an empty container, so the next line throws
                    // and the swallowed exception yields null.
                    View firstChild = container.getChildAt(0);
                    Field childField = firstChild.getClass().getDeclaredField("g");
                    childField.setAccessible(true);
                    Object childValue = childField.get(firstChild);

                    // getSuperclass is needed because H is looked up one level above the runtime
                    // class of g's value; getDeclaredField would not find it on the subclass.
                    Field jsonField = childValue.getClass().getSuperclass().getDeclaredField("H");
                    jsonField.setAccessible(true);
                    Object jsonValue = jsonField.get(childValue);
                    if (jsonValue != null && jsonValue instanceof JSONObject) {
                        JSONObject jsonObject = (JSONObject) jsonValue;
                        Gson gson = new Gson();
                        String json = gson.toJson(jsonObject);
                        // The parser receives the original JSONObject, not a copy.
                        clickAdItem = ClickAdItemParser.parse(jsonObject);
                    }
                }
            }
        } catch (Exception e) {

        }
        return clickAdItem;
    }
}
