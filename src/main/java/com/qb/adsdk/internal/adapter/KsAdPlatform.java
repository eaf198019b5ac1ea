/*
 * Integrates KsAdSDK by overriding init entirely. It resolves an app name, starts the SDK with the
 * vendor app id and the debug flag from AdPlatformConfig, then registers six ad types, including
 * draw_feed and native. Its own initSuccess and isInitializing fields hide AdPlatform's, and
 * initSuccess() returns its own flag. The base notInitAdPlatform option and registerSuccess guard
 * are therefore bypassed.
 */
package com.qb.adsdk.internal.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.qb.adsdk.bean.AdPolicyConfig;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.ks.KsDrawVideoAdapter;
import com.qb.adsdk.internal.ks.KsFullVideoAdapter;
import com.qb.adsdk.internal.ks.KsInterstitialAdapter;
import com.qb.adsdk.internal.ks.KsNativeExpressAdapter;
import com.qb.adsdk.internal.ks.KsRewardVideoAdapter;
import com.qb.adsdk.internal.ks.KsSplashAdapter;
import com.qb.adsdk.util.DeviceUtils;

public class KsAdPlatform extends AdPlatform {
    public static final String NAME = "ks";
    /**
     * Blocks a nested init while SDK setup is running; it is cleared in finally.
     */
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
            // Falls back first to DeviceUtils.getAppName, then to a fixed name. vendorConfig
            // itself is not modified.
            String appName = vendorConfig.getAppName();
            if (TextUtils.isEmpty(appName)) {
                appName = DeviceUtils.getAppName(context);
                if (TextUtils.isEmpty(appName)) {
                    appName = "APP测试媒体";
                }
            }
            KsAdSDK.init(context, new SdkConfig.Builder()
                    .appId(vendorConfig.getUnionAppId())
                    .appName(appName)
                    .showNotification(true)
                    .debug(adPlatformConfig.isDebug())
                    .build());
            initSuccess = true;
            QBAdLog.d("init Ks sdk success");
        } catch (Throwable throwable) {
            // Failure is logged and swallowed, leaving initSuccess false so that a later init
            // retries.
            QBAdLog.e(throwable, "init Ks sdk failed");
        } finally {
            isInitializing = false;
        }

        // Fetchers are registered after every init call that is not skipped, whether setup
        // succeeded or not. Repeat calls overwrite the same keys.
        registerAdapterFetcher("splash", KsSplashAdapter::new);
        registerAdapterFetcher("full_video", KsFullVideoAdapter::new);
        registerAdapterFetcher("interstitial", KsInterstitialAdapter::new);
        registerAdapterFetcher("draw_feed", KsDrawVideoAdapter::new);
        registerAdapterFetcher("native", KsNativeExpressAdapter::new);
        registerAdapterFetcher("reward_video", KsRewardVideoAdapter::new);
    }

    // Initialization and adapter registration are done in init()
    @Override
    public void initActual(Context context, AdPolicyConfig.VendorConfig vendorConfig, AdPlatformConfig adPlatformConfig) {
    }

    @Override
    public boolean initAdPlatformSuccess() {
        // Same value as initSuccess(); both report only this class's own flag.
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
        return KsAdSDK.getSDKVersion();
    }

    @Override
    public boolean hasAdActivity(String className) {
        // Substring match on the fully qualified class name.
        return className.contains("com.kwad.sdk");
    }

}
