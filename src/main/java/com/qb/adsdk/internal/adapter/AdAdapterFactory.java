/*
 * Keeps a process-wide map from platform name to AdPlatform. It turns a platform and ad-type pair
 * into a new adapter by delegating to that platform's registered fetchers. Platforms are added
 * either directly or by class name through reflection.
 */
package com.qb.adsdk.internal.adapter;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class AdAdapterFactory {

    /**
     * A plain HashMap with no synchronization; registering the same name again replaces the
     * earlier platform.
     */
    private static Map<String, AdPlatform> adPlatforms = new HashMap<>();

    static public void putAdPlatform(String platform, AdPlatform adPlatform) {
        adPlatforms.put(platform, adPlatform);
    }

    /**
     * The named class needs an accessible no-argument constructor. It is registered under whatever
     * its platformName() returns.
     */
    static public void putAdPlatform(String adPlatformClass) throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        AdPlatform adPlatform = newInstance(adPlatformClass);
        putAdPlatform(adPlatform.platformName(), adPlatform);
    }

    static private AdPlatform newInstance(String adPlatformClass) throws ClassNotFoundException, InstantiationException, IllegalAccessException {
        return (AdPlatform) Class.forName(adPlatformClass).newInstance();
    }

    /**
     * Returns null when the platform is not registered or has no fetcher for the ad type.
     */
    static public AdAdapter createAdapter(String platform, String adType) {
        AdPlatform adPlatform = getAdPlatform(platform);
        if (adPlatform == null) return null;

        return adPlatform.createAdapter(adType);
    }

    static public AdPlatform getAdPlatform(String platform) {
        return adPlatforms.get(platform);
    }

    /**
     * 是否可以根据类名 加载该类
     */
    public boolean hasAdActivity(String className){
        if(TextUtils.isEmpty(className) || adPlatforms==null || adPlatforms.isEmpty()){
            return false;
        }
        boolean isClassExist = false;
        AdPlatform adPlatform;
        for(String key : adPlatforms.keySet()){
            adPlatform = adPlatforms.get(key);
            if(adPlatform==null){
                continue;
            }
            // Yields true if any registered platform claims the class name.
            isClassExist = isClassExist || adPlatform.hasAdActivity(className);
        }
        return isClassExist;
    }

}
