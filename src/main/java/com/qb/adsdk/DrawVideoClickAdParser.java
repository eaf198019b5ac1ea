package com.qb.adsdk;

import com.qb.adsdk.bean.ClickAdData;

/**
 * GDT draw video ads: the ad JSON is looked for in the values the ad object holds.
 */
public class DrawVideoClickAdParser {

    public static ClickAdData.ClickAdItem getClickAdItem(Object object) {
        return ClickAdSplashReflector.extractAdItem(object);
    }
}
