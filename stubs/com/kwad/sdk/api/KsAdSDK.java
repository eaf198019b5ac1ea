// Stand-in for the Kuaishou ad SDK (not served by any registry): shows nothing, every load ends in onError.
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class KsAdSDK {
    /** The SDK's "no ad" code. */
    private static final int NO_FILL = 40003;
    private static final String NO_FILL_MSG = "no ad (stand-in SDK)";

    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager() {
        @Override
        public void loadDrawAd(KsScene scene, DrawAdListener listener) {
            post(() -> listener.onError(NO_FILL, NO_FILL_MSG));
        }

        @Override
        public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
            post(() -> listener.onError(NO_FILL, NO_FILL_MSG));
        }

        @Override
        public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
            post(() -> listener.onError(NO_FILL, NO_FILL_MSG));
        }

        @Override
        public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
            post(() -> listener.onError(NO_FILL, NO_FILL_MSG));
        }

        @Override
        public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
            post(() -> listener.onError(NO_FILL, NO_FILL_MSG));
        }

        @Override
        public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
            post(() -> listener.onError(NO_FILL, NO_FILL_MSG));
        }
    };

    /**
     * Always returns true and keeps neither the context nor the config, whereas the Kuaishou SDK's
     * init reports whether its setup succeeded.
     */
    public static boolean init(Context context, SdkConfig config) {
        return true;
    }

    /**
     * A fixed string here, not the version number the Kuaishou SDK returns.
     */
    public static String getSDKVersion() {
        return "stand-in";
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
