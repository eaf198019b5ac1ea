/*
 * Plugs the Pangle SDK into the platform framework under the name "csj". initActual starts the
 * vendor SDK with the app id, app name and debug flag from the configs. registerAdType maps three
 * ad type keys to adapter constructors, and hasAdActivity lets the framework recognise Pangle's
 * own activities by class name.
 */
package com.qb.adsdk;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qb.adsdk.bean.AdPolicyConfig;
import com.qb.adsdk.internal.adapter.AdPlatform;
import com.qb.adsdk.internal.adapter.AdPlatformConfig;

/**
 * Pangle ("csj"): starts the Pangle SDK and registers its splash, native and interstitial
 * adapters.
 */
public class CsjPlatform extends AdPlatform {

    @Override
    public String platformName() {
        return "csj";
    }

    /**
     * Only the flag set by the base init counts.
     */
    @Override
    public boolean initAdPlatformSuccess() {
        return false;
    }

    @Override
    public void initActual(Context context, AdPolicyConfig.VendorConfig vendorConfig, AdPlatformConfig adPlatformConfig) {
        // Uses the application context, so the SDK does not keep a reference to the caller's
        // activity.
        TTAdSdk.init(context.getApplicationContext(), new TTAdConfig.Builder()
                .appId(vendorConfig.getUnionAppId())
                .appName(vendorConfig.getAppName())
                .debug(adPlatformConfig.isDebug())
                .build());
    }

    @Override
    public String getAdVersion() {
        return TTAdSdk.getAdManager().getSDKVersion();
    }

    @Override
    public void registerAdType() {
        // Registers constructor references rather than adapter instances.
        registerAdapterFetcher("splash", TtSplashAdapter::new);
        registerAdapterFetcher("native", TTNativeExpressAdapter::new);
        registerAdapterFetcher("interstitial", AdInterstitialAdapter::new);
    }

    @Override
    public boolean hasAdActivity(String className) {
        // A substring match on the package name, so any class under it counts.
        return className.contains("com.bytedance.sdk.openadsdk");
    }
}
