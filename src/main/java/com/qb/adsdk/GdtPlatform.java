/*
 * Adapts the GDT ad SDK to the AdPlatform contract under the platform name "ylh". init sets the
 * multi-process flag, initializes the SDK with the application context and the vendor's union app
 * id, and then registers adapter constructors for each ad type key. The initialized flag backs
 * both success queries, while initActual and registerAdType do nothing here because init does all
 * the work.
 */
package com.qb.adsdk;

import android.content.Context;

import com.qb.adsdk.bean.AdPolicyConfig;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.adapter.AdPlatform;
import com.qb.adsdk.internal.adapter.AdPlatformConfig;
import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.status.SDKStatus;

public class GdtPlatform extends AdPlatform {
    /**
     * Set only after initWith returns without throwing; both initSuccess and initAdPlatformSuccess
     * report it.
     */
    private boolean initialized = false;
    /**
     * Guards against re-entry while an init is in progress and is always reset in the finally
     * block.
     */
    private boolean initializing = false;

    @Override
    public String getAdVersion() {
        return SDKStatus.getIntegrationSDKVersion();
    }

    @Override
    public boolean initSuccess() {
        return initialized;
    }

    @Override
    public String platformName() {
        return "ylh";
    }

    @Override
    public boolean hasAdActivity(String className) {
        // Matches by substring, so any activity class name containing the GDT ads package counts;
        // a null className throws NullPointerException.
        return className.contains("com.qq.e.ads");
    }

    @Override
    public void init(Context context, AdPolicyConfig.VendorConfig vendorConfig, AdPlatformConfig platformConfig) {
        // After a successful init, later calls return here without registering again. After a
        // failed init, initialized stays false, so a later call retries the SDK setup.
        if (initialized || initializing) {
            return;
        }
        initializing = true;
        try {
            //设置多进程
            MultiProcessFlag.setMultiProcess(platformConfig.isMultiProcess());
            //初始化GDT SDK
            GDTADManager.getInstance().initWith(context.getApplicationContext(), vendorConfig.getUnionAppId());
            initialized = true;
            QBAdLog.d("init GDT sdk success");
        } catch (Throwable t) {
            QBAdLog.e(t, "init GDT sdk failed");
        } finally {
            initializing = false;
        }
        //注册各广告类型的适配器
        registerAdapterFetcher("splash", GdtSplashAdapter::new);
        registerAdapterFetcher("interstitial", GdtInterstitialAdapter::new);
        registerAdapterFetcher("banner", GdtBannerAdapter::new);
        registerAdapterFetcher("native", GdtNativeExpressAdapter::new);
        registerAdapterFetcher("draw_feed", GdtDrawVideoAdapter::new);
        registerAdapterFetcher("full_video", GdtFullVideoAdapter::new);
        registerAdapterFetcher("reward_video", GdtRewardVideoAdapter::new);
        registerAdapterFetcher("interstitial1", GdtInterstitialAdapter::new);
        registerAdapterFetcher("full_video1", GdtFullVideoAdapter::new);
        registerAdapterFetcher("native1", GdtNativeExpressAdapter2::new);
    }

    // Initialization and adapter registration are done in init()
    @Override
    public void initActual(Context context, AdPolicyConfig.VendorConfig vendorConfig, AdPlatformConfig platformConfig) {
    }

    @Override
    public boolean initAdPlatformSuccess() {
        return initialized;
    }

    @Override
    public void registerAdType() {
    }
}
