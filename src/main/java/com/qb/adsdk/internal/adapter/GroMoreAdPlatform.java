/*
 * Integrates the TTMediationAdSdk library through the base AdPlatform flow. Base init fills in the
 * app name, applies the guards, and calls initActual to start the SDK. It then calls
 * registerAdType once to add five ad-type fetchers. A TTNetworkRequestInfo for splash requests can
 * be stored statically through setSplashRequestInfo.
 */
package com.qb.adsdk.internal.adapter;

import android.content.Context;

import com.bytedance.msdk.api.TTAdConfig;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTNetworkRequestInfo;
import com.bytedance.msdk.api.UserInfoForSegment;
import com.qb.adsdk.bean.AdPolicyConfig;
import com.qb.adsdk.internal.gromore.GroMoreFullVideoAdapter;
import com.qb.adsdk.internal.gromore.GroMoreInterstitialAdapter;
import com.qb.adsdk.internal.gromore.GroMoreNativeExpressAdapter;
import com.qb.adsdk.internal.gromore.GroMoreRewardVideoAdapter;
import com.qb.adsdk.internal.gromore.GroMoreSplashAdapter;

public class GroMoreAdPlatform extends AdPlatform {
    public static final String NAME = "gromore";
    /**
     * Static and public, so one value is shared by all instances; nothing in this class reads it.
     */
    public static TTNetworkRequestInfo ttNetworkRequestInfo;

    @Override
    public String platformName() {
        return NAME;
    }

    @Override
    public void initActual(Context context, AdPolicyConfig.VendorConfig vendorConfig, AdPlatformConfig adPlatformConfig) {
        // The channel from AdPlatformConfig goes into the segment info passed to the SDK.
        UserInfoForSegment userInfoForSegment = new UserInfoForSegment();
        userInfoForSegment.setChannel(adPlatformConfig.getChannel());
        // appName comes from vendorConfig, which base init has already filled with a fallback when
        // empty. Debug logging follows adPlatformConfig.isDebug(). Any exception thrown here
        // propagates to base init, which logs it and leaves initSuccess false.
        TTMediationAdSdk.initialize(context,
                new TTAdConfig.Builder()
                        .appId( vendorConfig.getUnionAppId())
                        .appName(vendorConfig.getAppName())
                        .isPanglePaid(false)
                        .openDebugLog( adPlatformConfig.isDebug() )
                        .usePangleTextureView(true)
                        .setPangleTitleBarTheme( -1 )
                        .allowPangleShowNotify(true)
                        .allowPangleShowPageWhenScreenLock( true )
                        .setPangleDirectDownloadNetworkType( 4, 3 )
                        .needPangleClearTaskReset()
                        .setUserInfoForSegment(userInfoForSegment)
                        .build());
    }

    @Override
    public boolean initAdPlatformSuccess() {
        // Always false, so initSuccess() reports true only after base init sets its flag following
        // setup that did not throw.
        return false;
    }

    public static void setSplashRequestInfo(TTNetworkRequestInfo ttNetworkRequestInfo) {
        GroMoreAdPlatform.ttNetworkRequestInfo = ttNetworkRequestInfo;
    }

    @Override
    public String getAdVersion() {
        return TTMediationAdSdk.getSdkVersion();
    }

    @Override
    public boolean hasAdActivity(String className) {
        return className.contains("com.kwad.sdk");
    }

    @Override
    public void registerAdType() {
        // Base init calls this only once, guarded by registerSuccess, and calls it even if
        // initActual threw.
        registerAdapterFetcher("splash", GroMoreSplashAdapter::new);
        registerAdapterFetcher("full_video", GroMoreFullVideoAdapter::new);
        registerAdapterFetcher("interstitial", GroMoreInterstitialAdapter::new);
        registerAdapterFetcher("native", GroMoreNativeExpressAdapter::new);
        registerAdapterFetcher("reward_video", GroMoreRewardVideoAdapter::new);
    }
}
