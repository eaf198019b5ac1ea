/*
 * Integrates one vendor SDK by overriding init entirely. It resolves an app name, configures and
 * starts the SDK through BDAdConfig, then registers four ad types. Its own initSuccess and
 * isInitializing fields hide those of AdPlatform, and initSuccess() returns its own flag. As a
 * result, the base notInitAdPlatform path and registerSuccess guard are not used here.
 */
package com.qb.adsdk.internal.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.AdSettings;
import com.baidu.mobads.sdk.api.BDAdConfig;
import com.qb.adsdk.bean.AdPolicyConfig;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.baidu.BdFullVideoAdapter;
import com.qb.adsdk.internal.baidu.BdInterstitialAdapter;
import com.qb.adsdk.internal.baidu.BdRewardVideoAdapter;
import com.qb.adsdk.internal.baidu.BdSplashAdapter;
import com.qb.adsdk.util.DeviceUtils;

public class BdAdPlatform extends AdPlatform {
    public static final String NAME = "bd";
    private boolean isInitializing = false;
    private boolean initSuccess;

    @Override
    public String platformName() {
        return NAME;
    }

    @Override
    public void init(Context context, AdPolicyConfig.VendorConfig vendorConfig, AdPlatformConfig adPlatformConfig) {
        if (initSuccess || isInitializing) {
            return;
        }

        isInitializing = true;
        try {
            // Unlike the base init, the fallback name is only used locally and vendorConfig is
            // left unchanged.
            String appName = vendorConfig.getAppName();
            if (TextUtils.isEmpty(appName)) {
                appName = DeviceUtils.getAppName(context);
                if (TextUtils.isEmpty(appName)) {
                    appName = "APP测试媒体";
                }
            }
            new BDAdConfig.Builder()
                    .setAppName(appName)
                    .setAppsid(vendorConfig.getUnionAppId())
                    .build(context)
                    .init();
            initSuccess = true;
            QBAdLog.e("init Baidu sdk success");
        } catch (Throwable throwable) {
            QBAdLog.e(throwable, "init Baidu sdk failed");
        } finally {
            isInitializing = false;
        }

        // Registered whether or not setup succeeded. Each retry after a failure puts the same four
        // keys again, replacing the fetchers.
        registerAdapterFetcher("splash", BdSplashAdapter::new);
        registerAdapterFetcher("full_video", BdFullVideoAdapter::new);
        registerAdapterFetcher("interstitial", BdInterstitialAdapter::new);
        registerAdapterFetcher("reward_video", BdRewardVideoAdapter::new);
    }

    // Initialization and adapter registration are done in init()
    @Override
    public void initActual(Context context, AdPolicyConfig.VendorConfig vendorConfig, AdPlatformConfig adPlatformConfig) {
    }

    @Override
    public boolean initAdPlatformSuccess() {
        return initSuccess;
    }

    @Override
    public void registerAdType() {
    }

    @Override
    public boolean initSuccess() {
        return initSuccess;
    }

    @Override
    public String getAdVersion() {
        return AdSettings.getSDKVersion();
    }

    @Override
    public boolean hasAdActivity(String className) {
        // Substring match, so any class in that package or its subpackages counts.
        return className.contains("com.baidu.mobads");
    }

}
