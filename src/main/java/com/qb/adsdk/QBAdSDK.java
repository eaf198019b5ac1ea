/*
 * Static entry points that each load one ad kind: banner, draw feed, full video, interstitial,
 * native express, reward video and splash. Each method builds an anonymous AdController for its
 * type string. It then sets a load listener wrapped by AdLoadListenerWrapper with the ad id, sets
 * the AdParam and calls loadAd last. The controller's createListener gives AdListenerFactory a
 * Transform that wraps each vendor response in a type-specific adapter holding the vendor unit
 * config and report callback. The caller therefore receives the wrapper, not the raw vendor
 * object.
 */
package com.qb.adsdk;

import android.content.Context;

import com.qb.adsdk.bean.AdPolicyConfig;
import com.qb.adsdk.callback.AdBannerResponse;
import com.qb.adsdk.callback.AdDrawVideoResponse;
import com.qb.adsdk.callback.AdFullVideoResponse;
import com.qb.adsdk.callback.AdInterstitialResponse;
import com.qb.adsdk.callback.AdLoadListener;
import com.qb.adsdk.callback.AdNativeExpressResponse;
import com.qb.adsdk.callback.AdRewarResponse;
import com.qb.adsdk.callback.AdSplashResponse;

import java.util.ArrayList;
import java.util.List;

public class QBAdSDK {

    /**
     * Single-response form: the Transform returns one BannerAdapter around the vendor banner.
     */
    public static void loadBanner(Context context, String adId, AdParam adParam, AdLoadListener<AdBannerResponse> adLoadListener) {
        // Each call creates its own controller and listener chain; QBAdSDK keeps nothing between
        // calls.
        AdController<AdBannerResponse> controller = new AdController<AdBannerResponse>() {
            @Override
            public String getAdType() {
                // Type string the controller uses for this ad kind; each load method returns a
                // different one.
                return "banner";
            }

            @Override
            public AdLoadListener<AdBannerResponse> createListener(AdLoadListener<AdBannerResponse> listener, final AdPolicyConfig.VendorUnitConfig vendorUnitConfig, long id, final AdReportCallback reportCallback) {
                return AdListenerFactory.create(listener, vendorUnitConfig, id, reportCallback, new Transform<AdBannerResponse>() {
                    @Override
                    public AdBannerResponse transform(AdBannerResponse data) {
                        // The adapter gets the same config and report callback that createListener
                        // received.
                        return new BannerAdapter(data, vendorUnitConfig, reportCallback);
                    }
                });
            }
        };
        // The listener and the parameters are set before loadAd is called.
        controller.setLoadListener(AdLoadListenerWrapper.wrap(adId, adLoadListener));
        controller.setAdParam(adParam);
        controller.loadAd(context, adId);
    }

    /**
     * List form: the Transform maps the vendor list item by item.
     */
    public static void loadDrawVideo(Context context, String adId, AdParam adParam, AdLoadListener<List<AdDrawVideoResponse>> adLoadListener) {
        AdController<List<AdDrawVideoResponse>> controller = new AdController<List<AdDrawVideoResponse>>() {
            @Override
            public String getAdType() {
                return "draw_feed";
            }

            @Override
            public AdLoadListener<List<AdDrawVideoResponse>> createListener(AdLoadListener<List<AdDrawVideoResponse>> listener, final AdPolicyConfig.VendorUnitConfig vendorUnitConfig, long id, final AdReportCallback reportCallback) {
                return AdListenerFactory.create(listener, vendorUnitConfig, id, reportCallback, new Transform<List<AdDrawVideoResponse>>() {
                    @Override
                    public List<AdDrawVideoResponse> transform(List<AdDrawVideoResponse> data) {
                        // A new list of the same size keeps the vendor order and wraps each item
                        // in a DrawVideoAdapter; an empty list gives an empty list.
                        List<AdDrawVideoResponse> result = new ArrayList<>(data.size());
                        for (AdDrawVideoResponse item :
                                data) {
                            result.add(new DrawVideoAdapter(item, vendorUnitConfig, reportCallback));
                        }
                        return result;
                    }
                });
            }
        };
        controller.setLoadListener(AdLoadListenerWrapper.wrap(adId, adLoadListener));
        controller.setAdParam(adParam);
        controller.loadAd(context, adId);
    }

    /**
     * Same flow as loadBanner, with the full_video type and a FullVideoAdapter wrapper.
     */
    public static void loadFullVideo(Context context, String adId, AdParam adParam, AdLoadListener<AdFullVideoResponse> adLoadListener) {
        AdController<AdFullVideoResponse> controller = new AdController<AdFullVideoResponse>() {
            @Override
            public String getAdType() {
                return "full_video";
            }

            @Override
            public AdLoadListener<AdFullVideoResponse> createListener(AdLoadListener<AdFullVideoResponse> listener, final AdPolicyConfig.VendorUnitConfig vendorUnitConfig, long id, final AdReportCallback reportCallback) {
                return AdListenerFactory.create(listener, vendorUnitConfig, id, reportCallback, new Transform<AdFullVideoResponse>() {
                    @Override
                    public AdFullVideoResponse transform(AdFullVideoResponse data) {
                        return new FullVideoAdapter(data, vendorUnitConfig, reportCallback);
                    }
                });
            }
        };
        controller.setLoadListener(AdLoadListenerWrapper.wrap(adId, adLoadListener));
        controller.setAdParam(adParam);
        controller.loadAd(context, adId);
    }


    /**
     * Same flow with the interstitial type; the response comes back wrapped in an
     * InterstitialAdapter.
     */
    public static void loadInter(Context context, String adId, AdParam adParam, AdLoadListener<AdInterstitialResponse> adLoadListener) {
        AdController<AdInterstitialResponse> controller = new AdController<AdInterstitialResponse>() {
            @Override
            public String getAdType() {
                return "interstitial";
            }

            @Override
            public AdLoadListener<AdInterstitialResponse> createListener(AdLoadListener<AdInterstitialResponse> listener, final AdPolicyConfig.VendorUnitConfig vendorUnitConfig, long id, final AdReportCallback reportCallback) {
                return AdListenerFactory.create(listener, vendorUnitConfig, id, reportCallback, new Transform<AdInterstitialResponse>() {
                    @Override
                    public AdInterstitialResponse transform(AdInterstitialResponse data) {
                        return new InterstitialAdapter(data, vendorUnitConfig, reportCallback);
                    }
                });
            }
        };
        controller.setLoadListener(AdLoadListenerWrapper.wrap(adId, adLoadListener));
        controller.setAdParam(adParam);
        controller.loadAd(context, adId);
    }


    /**
     * List form like loadDrawVideo: each item is wrapped in a NativeExpressResponseWrapper and the
     * order is kept.
     */
    public static void loadNativeExpress(Context context, String adId, AdParam adParam, AdLoadListener<List<AdNativeExpressResponse>> adLoadListener) {
        AdController<List<AdNativeExpressResponse>> controller = new AdController<List<AdNativeExpressResponse>>() {
            @Override
            public String getAdType() {
                return "native";
            }

            @Override
            public AdLoadListener<List<AdNativeExpressResponse>> createListener(AdLoadListener<List<AdNativeExpressResponse>> listener, final AdPolicyConfig.VendorUnitConfig vendorUnitConfig, long id, final AdReportCallback reportCallback) {
                return AdListenerFactory.create(listener, vendorUnitConfig, id, reportCallback, new Transform<List<AdNativeExpressResponse>>() {
                    @Override
                    public List<AdNativeExpressResponse> transform(List<AdNativeExpressResponse> data) {
                        List<AdNativeExpressResponse> result = new ArrayList<>(data.size());
                        for (AdNativeExpressResponse item :
                                data) {
                            result.add(new NativeExpressResponseWrapper(item, vendorUnitConfig, reportCallback));
                        }
                        return result;
                    }
                });
            }
        };
        controller.setLoadListener(AdLoadListenerWrapper.wrap(adId, adLoadListener));
        controller.setAdParam(adParam);
        controller.loadAd(context, adId);
    }


    /**
     * Same flow with reward_video; the response is wrapped in a RewardResponseWrapper.
     */
    public static void loadReward(Context context, String adId, AdParam adParam, AdLoadListener<AdRewarResponse> adLoadListener) {
        AdController<AdRewarResponse> controller = new AdController<AdRewarResponse>() {

            @Override
            public String getAdType() {
                return "reward_video";
            }

            @Override
            public AdLoadListener<AdRewarResponse> createListener(AdLoadListener<AdRewarResponse> listener, final AdPolicyConfig.VendorUnitConfig vendorUnitConfig, long id, final AdReportCallback reportCallback) {
                return AdListenerFactory.create(listener, vendorUnitConfig, id, reportCallback, new Transform<AdRewarResponse>() {
                    @Override
                    public AdRewarResponse transform(AdRewarResponse data) {
                        return new RewardResponseWrapper(data, vendorUnitConfig, reportCallback);
                    }
                });
            }
        };
        controller.setLoadListener(AdLoadListenerWrapper.wrap(adId, adLoadListener));
        controller.setAdParam(adParam);
        controller.loadAd(context, adId);
    }

    /**
     * Takes a timeout instead of an AdParam and builds the param itself.
     */
    public static void loadSplash(Context context, String adId, int timeout, AdLoadListener<AdSplashResponse> adLoadListener) {
        AdController<AdSplashResponse> controller = new AdController<AdSplashResponse>() {
            @Override
            public String getAdType() {
                return "splash";
            }

            @Override
            public AdLoadListener<AdSplashResponse> createListener(AdLoadListener<AdSplashResponse> listener, final AdPolicyConfig.VendorUnitConfig vendorUnitConfig, long id, final AdReportCallback reportCallback) {
                return AdListenerFactory.create(listener, vendorUnitConfig, id, reportCallback, new Transform<AdSplashResponse>() {
                    @Override
                    public AdSplashResponse transform(AdSplashResponse data) {
                        return new SplashAdWrapper(data, vendorUnitConfig, reportCallback);
                    }
                });
            }
        };
        controller.setLoadListener(AdLoadListenerWrapper.wrap(adId, adLoadListener));
        // Only the timeout is set, so the AdParam constructor turns the zero sizes into FULL_WIDTH
        // (-1) and AUTO_HEIGHT (-2) and the extra into an empty string. For example, timeout 3000
        // gives a param of -1 by -2 with timeout 3000.
        controller.setAdParam(AdParam.create().setTimeout(timeout).build());
        controller.loadAd(context, adId);
    }

}
