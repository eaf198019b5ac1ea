package com.qb.adsdk;

import com.qb.adsdk.bean.ClickAdData;

/**
 * GDT reward video ads: the ad JSON is looked for in the values the ad object holds.
 */
public class RewardVideoClickAdParser {

    public static ClickAdData.ClickAdItem getClickAdItem(Object object) {
        // Static, so DrawVideoClickAdParser gets the same lookup through inheritance.
        return ClickAdSplashReflector.extractAdItem(object);
    }
}
