/*
 * Chooses a click ad parser from the prefix of the ad type key and returns whatever that parser
 * extracts from the ad object. A null or empty key, or a key matching no prefix, returns null
 * without touching the object. Each branch passes the ad object to a different static parser.
 */
package com.qb.adsdk;

import android.text.TextUtils;

import com.qb.adsdk.bean.ClickAdData;

public class ClickAdResolver implements ClickAdItemFinder {
    @Override
    public ClickAdData.ClickAdItem findClickAdItem(Object object, String ad) {
        ClickAdData.ClickAdItem ret = null;
        if (!TextUtils.isEmpty(ad)) {
            // Prefixes are tested in order with startsWith. A key such as "interstitial1" reaches
            // the i branch and "native1" the n branch, while two-letter prefixes such as "rv" are
            // reached only because no earlier one-letter prefix matches their first letter.
            if (ad.startsWith("s")) {
                //闪屏
                ret = ClickAdItemViewParser.extractClickAdItemFromView(object);
            } else if (ad.startsWith("b")) {
                //banner
                ret = ClickAdParser.getClickAdItem(object);
            } else if (ad.startsWith("n")) {
                // Each branch only assigns ret; a parser that finds nothing leaves the result
                // null, and the caller must handle that.
                ret = NativeExpressClickAdItemParser.extractClickAdItem(object);
            } else if (ad.startsWith("i")) {
                ret = ClickAdItemReflectParser.extractClickAdItemByReflection(object);
            } else if (ad.startsWith("dv")) {
                ret = DrawVideoClickAdParser.getClickAdItem(object);
            } else if(ad.startsWith("rv")) {
                ret = RewardVideoClickAdParser.getClickAdItem(object);
            }
        }
        return ret;
    }
}
