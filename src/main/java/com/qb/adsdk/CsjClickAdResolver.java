/*
 * Maps an ad type key prefix to a reflector that pulls a click ad record from a field of the ad
 * object. Prefixes are checked in the order s, b, n, i, dv, rv. A null or empty key, or one
 * matching none of them, returns null.
 */
package com.qb.adsdk;

import android.text.TextUtils;

import com.qb.adsdk.bean.ClickAdData;

public class CsjClickAdResolver implements ClickAdItemFinder {
    @Override
    public ClickAdData.ClickAdItem findClickAdItem(Object object, String ad) {
        ClickAdData.ClickAdItem ret = null;
        if (!TextUtils.isEmpty(ad)) {
            // Splash keys use ClickAdSplashReflector. The other branches read a fixed field: d for
            // banner and interstitial, c for native, c two classes up for dv, and b for rv.
            if (ad.startsWith("s")) {
                ret = ClickAdSplashReflector.extractAdItem(object);
            } else if (ad.startsWith("b")) {
                //banner
                ret = ClickAdReflectorD.extractAdItem(object);
            } else if (ad.startsWith("n")) {
                ret = ClickAdReflectorC.extractAdItem(object);
            } else if (ad.startsWith("i")) {
                ret = ClickAdReflectorD2.extractAdItem(object);
            } else if (ad.startsWith("dv")) {
                ret = ClickAdSuperReflectorC.extractAdItem(object);
            } else if(ad.startsWith("rv")) {
                ret = ClickAdReflectorB.extractAdItem(object);
            }
        }
        return ret;
    }
}
