package com.quateno.utils;

import android.app.Activity;
import android.content.Context;

import com.qb.adsdk.AdParam;
import com.qb.adsdk.QBAdSDK;
import com.qb.adsdk.callback.AdFullVideoResponse;
import com.qb.adsdk.callback.AdInterstitialResponse;
import com.qb.adsdk.callback.AdLoadListener;
import com.qb.adsdk.callback.AdResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告加载与展示、场景日志(广告位编号即广告单元id)
 */
public class EventLogUtils {

    public interface AdCallback {
        void onAdLoaded(AdResponse adResponse);

        void callback();
    }

    public interface AdLoadCallback {
        void onAdLoaded(AdResponse adResponse);

        void callback();
    }

    /**
     * 是否正在展示广告
     */
    public static boolean isAdShowing = false;

    private static final Map<Integer, AdInterstitialResponse> interstitialCache = new HashMap<>();

    /**
     * 加载全屏视频广告
     */
    public static void loadAd(Activity activity, String position, final AdCallback callback) {
        QBAdSDK.loadFullVideo(activity, position, null, new AdLoadListener<AdFullVideoResponse>() {
            @Override
            public void onLoaded(AdFullVideoResponse response) {
                if (callback != null) {
                    callback.onAdLoaded(response);
                }
            }

            @Override
            public void onError(String unitId, int errCode, String errMsg) {
                if (callback != null) {
                    callback.callback();
                }
            }
        });
    }

    /**
     * 加载插屏广告,加载成功后缓存,供showInterstitialAd展示
     */
    public static void loadInterstitialAd(Activity activity, final int type, final AdCallback callback) {
        AdParam adParam = new AdParam.Builder().setCount(1).build();
        QBAdSDK.loadInter(activity, String.valueOf(type), adParam, new AdLoadListener<AdInterstitialResponse>() {
            @Override
            public void onLoaded(AdInterstitialResponse response) {
                interstitialCache.put(type, response);
                if (callback != null) {
                    callback.onAdLoaded(response);
                }
            }

            @Override
            public void onError(String unitId, int errCode, String errMsg) {
                if (callback != null) {
                    callback.callback();
                }
            }
        });
    }

    /**
     * 展示已缓存的插屏广告
     */
    public static void showInterstitialAd(Activity activity, int type) {
        AdInterstitialResponse response = interstitialCache.remove(type);
        if (response == null || activity == null) {
            return;
        }
        response.show(activity, new AdInterstitialResponse.AdInterstitialInteractionListener() {
            @Override
            public void onAdDismiss() {
                isAdShowing = false;
            }

            @Override
            public void onAdShow() {
                isAdShowing = true;
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdShowError(int code, String message) {
                isAdShowing = false;
            }
        });
    }

    /**
     * 预加载全屏视频广告
     */
    public static void preloadAd(Activity activity, final AdCallback callback, int type) {
        loadAd(activity, String.valueOf(type), callback);
    }

    public static void preloadAd(Activity activity, final AdLoadCallback callback, int type) {
        loadAd(activity, String.valueOf(type), new AdCallback() {
            @Override
            public void onAdLoaded(AdResponse adResponse) {
                if (callback != null) {
                    callback.onAdLoaded(adResponse);
                }
            }

            @Override
            public void callback() {
                if (callback != null) {
                    callback.callback();
                }
            }
        });
    }

    /**
     * 依次尝试各广告位加载全屏视频广告,加载成功即展示
     */
    public static void showFullVideoAd(final Activity activity, final String[] ids, final String position,
                                       final AdFullVideoResponse.AdFullVideoInteractionListener listener) {
        showFullVideoAd(activity, ids, 0, listener);
    }

    private static void showFullVideoAd(final Activity activity, final String[] ids, final int index,
                                        final AdFullVideoResponse.AdFullVideoInteractionListener listener) {
        if (activity == null || ids == null || index >= ids.length) {
            if (listener != null) {
                listener.onAdShowError(-1, "no ad");
            }
            return;
        }
        QBAdSDK.loadFullVideo(activity, ids[index], null, new AdLoadListener<AdFullVideoResponse>() {
            @Override
            public void onLoaded(AdFullVideoResponse response) {
                response.show(activity, listener);
            }

            @Override
            public void onError(String unitId, int errCode, String errMsg) {
                showFullVideoAd(activity, ids, index + 1, listener);
            }
        });
    }

    public static void log(Context context, String msg) {
        Utils_Event.onEvent(context, msg);
    }

    public static void onScene(Context context, String scene) {
        Utils_Event.onEvent(context, scene);
    }
}
