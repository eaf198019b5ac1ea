/*
 * Decides whether and which advertisement to show on each app screen, then loads it through the ad
 * SDKs and records the outcome. The unit-id getters build ids from the channel found in the
 * application's manifest meta-data. loadAd reads a JSON ad config cached in shared preferences and
 * pulls the weights and show counts for one screen type. It hands these to calAdShow, which uses a
 * persisted per-screen show counter to rotate between interstitial and full-screen video. The show
 * methods either display at once through AdSdk, or, in the lazy variants, only preload through
 * QBAdSDK and park the response in AppDataManager; the listener helpers then bump the counter on
 * show, send statistics on close, and on close or error finish video and wallpaper screens and
 * clear cached responses.
 */
package com.quateno.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.fragment.utils.FinalData;
import com.common.android.library_common.logutil.DebugLog;
import com.common.android.library_common.util_common.SoutUtils;
import com.common.android.library_common.util_common.Utils_Common;
import com.common.android.library_common.util_common.Utils_Pix;
import com.common.android.library_common.util_common.Utils_SharedPreferences;
import com.google.gson.Gson;
import com.quateno.bean.ad.BN_AdConfig;
import com.quateno.bean.eventtypes.ET_HomePageDataSpecailLogic;
import com.quateno.bean.eventtypes.ET_RecommendSpecialLogic;
import com.quateno.ttldx.App;
import com.quateno.ttldx.AppDataManager;
import com.quateno.ttldx.ad.SimpleInterstitialAdListener;
import com.qb.adsdk.AdParam;
import com.qb.adsdk.AdSdk;
import com.qb.adsdk.QBAdSDK;
import com.qb.adsdk.callback.AdFullVideoResponse;
import com.qb.adsdk.callback.AdInterstitialResponse;
import com.qb.adsdk.callback.AdLoadListener;

import java.util.HashMap;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.greenrobot.eventbus.EventBus;

public class LdAdUtils {
    /**
     * Known channel names and the two-digit code each one adds to a unit id; any other channel
     * falls back to DEFAULT_CHANNEL_VALUE.
     */
    private final static String CHANNEL_TOUTIAO_01 = "toutiao_01";
    // 20
    private final static String CHANNEL_TOUTIAO_01_VALUE = "20";
    private final static String CHANNEL_TOUTIAO_02 = "toutiao_02";
    // 30
    private final static String CHANNEL_TOUTIAO_02_VALUE = "30";
    private final static String CHANNEL_TOUTIAO_03 = "toutiao_03";
    // 40
    private final static String CHANNEL_TOUTIAO_03_VALUE = "40";
    // 10
    private final static String DEFAULT_CHANNEL_VALUE = "10";

    /**
     * Prefixes that start a unit id; each getter below pairs one of them with a channel code and a
     * symbol.
     */
    public final static String PREFIX_S = "s";
    public final static String PREFIX_I = "i";
    public final static String PREFIX_N = "n";
    public final static String PREFIX_RV = "rv";
    public final static String PREFIX_DV = "dv";
    public final static String PREFIX_B = "b";
    /**
     * Trailing symbol that lets one ad type have several ids per channel, for example rv plus
     * channel code plus 1 through 4.
     */
    public final static String SYMBOL_1 = "1";
    public final static String SYMBOL_2 = "2";
    public final static String SYMBOL_3 = "3";
    public final static String SYMBOL_4 = "4";
    /**
     * Filled once by the static block and afterwards only read, through getChannelCode.
     */
    private final static HashMap<String, String> sChannelMap = new HashMap<>();

    static {
        sChannelMap.put(CHANNEL_TOUTIAO_01, CHANNEL_TOUTIAO_01_VALUE);
        sChannelMap.put(CHANNEL_TOUTIAO_02, CHANNEL_TOUTIAO_02_VALUE);
        sChannelMap.put(CHANNEL_TOUTIAO_03, CHANNEL_TOUTIAO_03_VALUE);
    }

    /**
     * @param channel
     * @param adType  [adType][渠道][symbol]拼接的东西
     * @return
     */
    private static String getSpecificUnitIdByChannel(String channel, String adType, String symbol) {
        // For channel toutiao_02, adType rv and symbol 3, the id is rv + 30 + 3 = rv303; an
        // unlisted channel gives rv103. The logging call has no effect on the result.
        String channelCode = getChannelCode(channel);
        String unitId = adType + channelCode + symbol;
        SoutUtils.out("渠道名称 = " + channel + " 广告类型 = " + adType + " 广告类型标识 = " + unitId);
        return unitId;
    }

    private static String getChannelCode(String channel) {
        String channelCode = DEFAULT_CHANNEL_VALUE;
        // Lookup by exact channel string; a null channel is never put in the map, so it also takes
        // the default code 10.
        if (sChannelMap.containsKey(channel)) {
            channelCode = sChannelMap.get(channel);
        }
        return channelCode;
    }

    /**
     * The channel is read again from manifest meta-data on each call, with no caching; every
     * getter below repeats this read and differs only in prefix and symbol.
     */
    public final static String getSplashUnitId() {
        String channelName = Utils_Common.getMetaData(SApplication.getContext(), "UMENG_CHANNEL");
        return getSpecificUnitIdByChannel(channelName, PREFIX_S, SYMBOL_1);
    }

    /**
     * 插屏
     *
     * @return
     */
    public final static String getInterstitialUnitId() {
        String channelName = Utils_Common.getMetaData(SApplication.getContext(), "UMENG_CHANNEL");
        return getSpecificUnitIdByChannel(channelName, PREFIX_I, SYMBOL_1);
    }


    public final static String getNativeExpressUnitId() {
        String channelName = Utils_Common.getMetaData(SApplication.getContext(), "UMENG_CHANNEL");
        return getSpecificUnitIdByChannel(channelName, PREFIX_N, SYMBOL_1);
    }

    public final static String getNativeExpressUnitId2() {
        String channelName = Utils_Common.getMetaData(SApplication.getContext(), "UMENG_CHANNEL");
        return getSpecificUnitIdByChannel(channelName, PREFIX_N, SYMBOL_2);
    }


    public final static String getRewardVideoUnitId() {
        String channelName = Utils_Common.getMetaData(SApplication.getContext(), "UMENG_CHANNEL");
        return getSpecificUnitIdByChannel(channelName, PREFIX_RV, SYMBOL_1);
    }

    public final static String getRewardVideoUnitId2() {
        String channelName = Utils_Common.getMetaData(SApplication.getContext(), "UMENG_CHANNEL");
        return getSpecificUnitIdByChannel(channelName, PREFIX_RV, SYMBOL_2);
    }

    public final static String getRewardVideoUnitId3() {
        String channelName = Utils_Common.getMetaData(SApplication.getContext(), "UMENG_CHANNEL");
        return getSpecificUnitIdByChannel(channelName, PREFIX_RV, SYMBOL_3);
    }

    public final static String getRewardVideoUnitId4() {
        String channelName = Utils_Common.getMetaData(SApplication.getContext(), "UMENG_CHANNEL");
        return getSpecificUnitIdByChannel(channelName, PREFIX_RV, SYMBOL_4);
    }

    public final static String getDrawVideoUnitId() {
        String channelName = Utils_Common.getMetaData(SApplication.getContext(), "UMENG_CHANNEL");
        return getSpecificUnitIdByChannel(channelName, PREFIX_DV, SYMBOL_1);
    }

    public final static String getBannerUnitId() {
        String channelName = Utils_Common.getMetaData(SApplication.getContext(), "UMENG_CHANNEL");
        return getSpecificUnitIdByChannel(channelName, PREFIX_B, SYMBOL_1);
    }

    public final static String getBannerUnitId2() {
        String channelName = Utils_Common.getMetaData(SApplication.getContext(), "UMENG_CHANNEL");
        return getSpecificUnitIdByChannel(channelName, PREFIX_B, SYMBOL_2);
    }

    /**
     * Preloading entry point with no callback and lazy set to true, so an ad is fetched and stored
     * rather than shown, and the no-ad path never finishes the calling screen.
     */
    public static void lazyLoadAd(final Activity mActivity, final int type) {
        loadAd(mActivity, type, null, true);
    }

    /**
     * Immediate-display entry point with no callback; for types 1 and 2 the activity is finished
     * when ads are off or no ad qualifies.
     */
    public static void loadAd(final Activity mActivity, final int type) {
        loadAd(mActivity, type, null, false);
    }

    /**
     * Main decision path. It handles types 0, 273, 3, 1, 2 and 4, and each reads its own config
     * block and show counter. Any other type leaves totalShow at 0, so handleAd rejects it and
     * only the no-ad path runs. The callback fires here only when no ad is chosen; otherwise the
     * show methods call it.
     */
    public static void loadAd(final Activity mActivity, final int type, final AdCallback callback, final boolean lazy) {
        // With ads switched off in AppDataManager, control goes to the outer else branch, which
        // repeats the no-ad handling below.
        if (AppDataManager.getInstance().isAdOpen()) {
            // These stay 0 unless a config block is found and parsed; a zero totalShow later means
            // no ad at all.
            int ad_plaque_1 = 0;
            int full_screen_1 = 0;
            int plaque_show_1 = 0;
            int full_screen_show_1 = 0;
            int current_plaque_show_1 = 0;
            int totalShow = 0;
            int count = 0;
            int interval = 0;
            // Any failure while reading the config is caught below, such as malformed JSON, a null
            // or non-numeric string given to Integer.parseInt, or a null bean. Values assigned
            // before the failure stay, and totalShow remains 0 unless its own line was reached.
            try {
                Utils_SharedPreferences adSp = new Utils_SharedPreferences(SApplication.getContext(),
                        FinalData.AD_FILE_NAME);
                Gson gson = new Gson();
                // 获取广告配置
                String adConfigJson = adSp.getString(FinalData.AD_FILE_CONTENT, "");
                // An empty or absent cached config skips parsing, which leaves every value at 0.
                if (!TextUtils.isEmpty(adConfigJson)) {
                    BN_AdConfig adConfig = gson.fromJson(adConfigJson, BN_AdConfig.class);
                    // 获取配置文件中的广告参数
                    BN_AdConfig.ParamsBean paramsBean = adConfig.getParams();
                    if (paramsBean != null) {
                        if (type == 0) {
                            // 首页广告
                            BN_AdConfig.ParamsBean.F2Bean f2Bean = paramsBean.getF2();
                            if (f2Bean != null) {
                                // The two weights, plaque and full_screen, decide which kind leads
                                // the rotation in calAdShow; the two show counts set how many
                                // slots of each kind one cycle has.
                                ad_plaque_1 = Integer.parseInt(f2Bean.getPlaque_1());
                                full_screen_1 = Integer.parseInt(f2Bean.getFull_screen_1());
                                plaque_show_1 = Integer.parseInt(f2Bean.getPlaque_show_1());
                                full_screen_show_1 = Integer.parseInt(f2Bean.getFull_screen_show_1());
                                // Persisted count of shows on this screen, incremented in
                                // adShowListener; it fixes the position within the rotation.
                                current_plaque_show_1 = adSp.getInt(FinalData.current_home_show_1, 0);
                                totalShow = plaque_show_1 + full_screen_show_1;
                            }
                        } else if (type == 273) {
                            // 首页热门广告
                            BN_AdConfig.ParamsBean.F2Bean f2Bean = paramsBean.getF11();
                            if (f2Bean != null) {
                                ad_plaque_1 = Integer.parseInt(f2Bean.getPlaque_1());
                                full_screen_1 = Integer.parseInt(f2Bean.getFull_screen_1());
                                plaque_show_1 = Integer.parseInt(f2Bean.getPlaque_show_1());
                                full_screen_show_1 = Integer.parseInt(f2Bean.getFull_screen_show_1());
                                current_plaque_show_1 = adSp.getInt(FinalData.current_home_show_hot_ad_1, 0);
                                totalShow = plaque_show_1 + full_screen_show_1;
                            }
                        } else if (type == 3) {
                            // tab 广告
                            BN_AdConfig.ParamsBean.F10Bean f10Bean = paramsBean.getF10();
                            if (f10Bean != null) {
                                // Block F10 supplies the fields suffixed 4; the F8 and F9 blocks
                                // below use the suffixes 2 and 3.
                                ad_plaque_1 = Integer.parseInt(f10Bean.getPlaque_4());
                                full_screen_1 = Integer.parseInt(f10Bean.getFull_screen_4());
                                plaque_show_1 = Integer.parseInt(f10Bean.getPlaque_show_4());
                                full_screen_show_1 = Integer.parseInt(f10Bean.getFull_screen_show_4());
                                current_plaque_show_1 = adSp.getInt(FinalData.current_tab_show_1, 0);
                                totalShow = plaque_show_1 + full_screen_show_1;
                            }
                        } else if (type == 1) {
                            // 视频页广告
                            BN_AdConfig.ParamsBean.F8Bean f8Bean = paramsBean.getF8();
                            if (f8Bean != null) {
                                ad_plaque_1 = Integer.parseInt(f8Bean.getPlaque_2());
                                full_screen_1 = Integer.parseInt(f8Bean.getFull_screen_2());
                                plaque_show_1 = Integer.parseInt(f8Bean.getPlaque_show_2());
                                full_screen_show_1 = Integer.parseInt(f8Bean.getFull_screen_show_2());
                                current_plaque_show_1 = adSp.getInt(FinalData.current_video_show_1, 0);
                                totalShow = plaque_show_1 + full_screen_show_1;
                            }
                        } else if (type == 2) {
                            // 壁纸页广告
                            BN_AdConfig.ParamsBean.F9Bean f9Bean = paramsBean.getF9();
                            if (f9Bean != null) {
                                ad_plaque_1 = Integer.parseInt(f9Bean.getPlaque_3());
                                full_screen_1 = Integer.parseInt(f9Bean.getFull_screen_3());
                                plaque_show_1 = Integer.parseInt(f9Bean.getPlaque_show_3());
                                full_screen_show_1 = Integer.parseInt(f9Bean.getFull_screen_show_3());
                                current_plaque_show_1 = adSp.getInt(FinalData.current_wallpager_show_1, 0);
                                totalShow = plaque_show_1 + full_screen_show_1;
                            }
                        } else if (type == 4) {
                            // 首页推荐广告 key f17
                            BN_AdConfig.ParamsBean.F17Bean f17Bean = paramsBean.getF17();
                            if (f17Bean != null) {
                                // F17 uses unsuffixed fields plus n, which becomes the divisor for
                                // the scroll-interval gate after the try block.
                                ad_plaque_1 = Integer.parseInt(f17Bean.getPlaque());
                                full_screen_1 = Integer.parseInt(f17Bean.getFull_screen());
                                plaque_show_1 = Integer.parseInt(f17Bean.getPlaque_show());
                                full_screen_show_1 = Integer.parseInt(f17Bean.getFull_screen_show());
                                // totalShow is set before n is parsed, so an unparsable n leaves
                                // count at 0, and the gate below then does nothing for type 4, not
                                // even call the callback.
                                totalShow = plaque_show_1 + full_screen_show_1;
                                count = Integer.parseInt(f17Bean.getN());
                                current_plaque_show_1 = adSp.getInt(FinalData.current_recommend_scroll_show_1, 0);
                            }
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // handleAd is true only for a positive totalShow, which also keeps the modulo in
            // calAdShow from dividing by zero.
            if (handleAd(totalShow)) {
                if (type == 4) {
                    Utils_SharedPreferences adSp = new Utils_SharedPreferences(SApplication.getContext(),
                            FinalData.AD_FILE_NAME);
                    // Type 4 is gated by a scroll interval read from preferences, and this class
                    // never writes that key. An ad is considered only when the interval is a
                    // multiple of n: with n = 3, intervals 0, 3 and 6 qualify but 4 does not. On a
                    // miss, neither calAdShow nor the callback runs.
                    interval = adSp.getInt(FinalData.AD_RECOMMEND_SCROLL_INTERVAL, 0);
                    if (count != 0 && interval % count == 0) {
                        calAdShow(mActivity, totalShow, current_plaque_show_1, ad_plaque_1, full_screen_1,
                                plaque_show_1, full_screen_show_1, type, callback, lazy);
                    }
                } else {
                    // Every other type goes straight to the rotation without an interval check.
                    calAdShow(mActivity, totalShow, current_plaque_show_1, ad_plaque_1, full_screen_1, plaque_show_1,
                            full_screen_show_1, type, callback, lazy);
                }
            } else {
                // No ad for this screen, so the caller is released at once.
                if (callback != null) {
                    callback.callback();
                }
                // Only the non-lazy path closes video (1) and wallpaper (2) screens, the same
                // types that videoErrorListener finishes after an ad closes or fails.
                if (!lazy) {
                    if (type == 1 || type == 2) {
                        if (mActivity != null) {
                            mActivity.finish();
                        }
                    }
                }
            }
        } else {
            if (callback != null) {
                callback.callback();
            }
            if (!lazy) {
                if (type == 1 || type == 2) {
                    if (mActivity != null) {
                        mActivity.finish();
                    }
                }
            }
        }
    }

    /**
     * 计算广告的展现
     *
     * @param mActivity
     * @param plaque_show_1
     * @param full_screen_show_1
     * @param ad_plaque_1
     * @param full_screen_1
     * @param current_plaque_show_1
     * @param type                  1 视频播放页面 2 壁纸播放页面
     */
    protected static void calAdShow(Activity mActivity, int totalShow, int current_plaque_show_1, int ad_plaque_1,
            int full_screen_1, int plaque_show_1, int full_screen_show_1, int type, AdCallback callback,
            boolean lazy) {
        // Both weights are zero, so neither kind is configured and only the callback runs.
        if (ad_plaque_1 == 0 && full_screen_1 == 0) {
            if (callback != null) {
                callback.callback();
            }
        } else if (ad_plaque_1 <= full_screen_1) {
            // 显示插屏广告
            if (plaque_show_1 > 0) {
                // Position in a cycle of totalShow slots, with interstitials first. With
                // plaque_show_1 = 2 and full_screen_show_1 = 1 (totalShow 3), counts 0 and 1 give
                // positions 0 and 1 and an interstitial, count 2 gives a full-screen video, and
                // count 3 wraps back to 0. Equal weights arrive here because the test above is <=.
                int curr = current_plaque_show_1 % totalShow;
                if (curr <= plaque_show_1 - 1) {
                    // The lazy variant only preloads; the non-lazy one loads, shows and wires up
                    // the show, close and error listeners.
                    if (lazy) {
                        showLazyInterestAd(mActivity, type, callback);
                    } else {
                        showInterestAd(mActivity, type, callback);
                    }
                } else {
                    if (lazy) {
                        showLazyFullVideoAd(mActivity, type, callback);
                    } else {
                        showFullVideoAd(mActivity, type, callback);
                    }
                }
            } else {
                // There are no interstitial slots, so full-screen video is used if any slots are
                // configured; otherwise the caller is simply released.
                if (full_screen_show_1 > 0) {
                    if (lazy) {
                        showLazyFullVideoAd(mActivity, type, callback);
                    } else {
                        showFullVideoAd(mActivity, type, callback);
                    }
                } else {
                    if (callback != null) {
                        callback.callback();
                    }
                }
            }
        } else {
            if (full_screen_show_1 > 0) {
                // Mirror of the branch above with full-screen video first: with full_screen_show_1
                // = 1 and totalShow 3, count 0 gives a full-screen video and counts 1 and 2 give
                // interstitials.
                int curr = current_plaque_show_1 % totalShow;
                // 显示全屏广告
                if (curr <= full_screen_show_1 - 1) {
                    if (lazy) {
                        showLazyFullVideoAd(mActivity, type, callback);
                    } else {
                        showFullVideoAd(mActivity, type, callback);
                    }
                } else {
                    if (lazy) {
                        showLazyInterestAd(mActivity, type, callback);
                    } else {
                        showInterestAd(mActivity, type, callback);
                    }
                }
            } else {
                // 显示插屏广告
                if (plaque_show_1 > 0) {
                    if (lazy) {
                        showLazyInterestAd(mActivity, type, callback);
                    } else {
                        showInterestAd(mActivity, type, callback);
                    }
                } else {
                    if (callback != null) {
                        callback.callback();
                    }
                }
            }
        }
    }

    /**
     * 是否执行广告
     *
     * @param totalShow
     * @return
     */
    public static boolean handleAd(int totalShow) {
        // A config whose two show counts add up to 0 or less disables ads for that screen.
        if (totalShow > 0) {
            return true;
        }
        return false;
    }

    /**
     * 本地计算流休播放 出现的广告情况
     *
     * @param totalShow
     * @param current_plaque_show_1
     * @param ad_plaque_1
     * @param full_screen_1
     * @param plaque_show_1
     * @param full_screen_1_2
     * @return
     */
    public static boolean calAdShowDraw(int totalShow, int current_plaque_show_1, int ad_plaque_1, int full_screen_1,
            int plaque_show_1, int full_screen_1_2) {
        // Pure calculation with nothing shown or stored: true means the current slot is an
        // interstitial, false means full-screen video or no ad. Whenever a branch reaches a
        // modulo, totalShow must be positive or it throws ArithmeticException.
        boolean flag = false;
        if (ad_plaque_1 == 0 && full_screen_1 == 0) {
            return flag;
        }
        // The test is strict here, so equal weights take the full-screen-first branch below,
        // unlike calAdShow. Example: totalShow 3, plaque_show_1 2 and current 4 give 4 % 3 = 1,
        // which lies within the first two slots, so the result is true.
        if (ad_plaque_1 < full_screen_1) {
            // 显示插屏广告
            if (plaque_show_1 > 0) {
                int curr = current_plaque_show_1 % totalShow;
                if (curr <= plaque_show_1 - 1) {
                    flag = true;
                }
            } else {
                // Both outcomes are false, so without interstitial slots this branch never returns
                // true.
                if (full_screen_1_2 > 0) {
                    flag = false;
                } else {
                    flag = false;
                }
            }
        } else {
            if (full_screen_1_2 > 0) {
                // Full-screen slots come first and answer false. For example, full_screen_1_2 = 1,
                // totalShow 3 and current 5 give 5 % 3 = 2, past the single full-screen slot, so
                // the result is true.
                int curr = current_plaque_show_1 % totalShow;
                if (curr <= full_screen_1_2 - 1) {
                    flag = false;
                } else {
                    flag = true;
                }
            } else {
                // 显示插屏广告
                if (plaque_show_1 > 0) {
                    flag = true;
                } else {
                    flag = false;
                }
            }
        }
        return flag;
    }

    /**
     * 展现插屏
     *
     * @param mActivity
     * @param type
     * @param callback
     */
    protected static void showInterestAd(final Activity mActivity, final int type, final AdCallback callback) {
        String unitId = "";
        // The requested width is the screen width minus 40 dp on each side, turned back into dp
        // for the SDK.
        float screenWidth = UIUtil.getScreenWidth(mActivity);
        float offWidth = Utils_Pix.dip2px(mActivity, 40);
        screenWidth = screenWidth - 2 * offWidth;
        float width = Utils_Pix.px2dip(mActivity, screenWidth);
        // Unit id per screen type. The two if chains test disjoint types, so at most one
        // assignment happens; any other type loads with an empty unit id.
        if (type == 0) {
            unitId = FinalData.t201;
        } else if (type == 273) {
            unitId = "t203";
        }
        if (type == 1) {
            unitId = FinalData.t501;
        } else if (type == 2) {
            unitId = FinalData.t601;
        } else if (type == 3) {
            unitId = FinalData.t202;
        } else if (type == 4) {
            unitId = "t701";
        }
        // On show, the per-type counter advances. On close or error, the caller's callback runs
        // first, then the close or error handling, which may finish the activity and clears the
        // cached responses.
        AdSdk.getInstance().loadInterstitialAd(mActivity, unitId, width, new SimpleInterstitialAdListener() {
            @Override
            public void onAdShow(String code) {
                super.onAdShow(code);
                adShowListener(type, false);
            }

            @Override
            public void onAdClose(String code) {
                super.onAdClose(code);
                if (callback != null) {
                    callback.callback();
                }
                adCloseListener(mActivity, type, false);
            }

            @Override
            public void onError(String code, int i, String s) {
                super.onError(code, i, s);
                if (callback != null) {
                    callback.callback();
                }
                videoErrorListener(mActivity, type);
            }
        });
    }

    protected static void showLazyInterestAd(final Activity mActivity, final int type, final AdCallback callback) {
        String unitId = "";
        float screenWidth = UIUtil.getScreenWidth(mActivity);
        float offWidth = Utils_Pix.dip2px(mActivity, 40);
        screenWidth = screenWidth - 2 * offWidth;
        float width = Utils_Pix.px2dip(mActivity, screenWidth);
        if (type == 0) {
            unitId = FinalData.t201;
        } else if (type == 273) {
            unitId = "t203";
        }
        if (type == 1) {
            unitId = FinalData.t501;
        } else if (type == 2) {
            unitId = FinalData.t601;
        } else if (type == 3) {
            unitId = FinalData.t202;
        } else if (type == 4) {
            unitId = "t701";
        }
        // The size is the computed width in dp with a height of 0, and one ad is requested; the
        // response is stored, not shown here.
        AdParam adParam = new AdParam.Builder()
                .setSize(width, 0)
                .setCount(1)
                .build();
        QBAdSDK.loadInter(mActivity, unitId, adParam, new AdLoadListener<AdInterstitialResponse>() {
            @Override
            public void onLoaded(AdInterstitialResponse adInterstitialResponse) {
                // A fresh single-entry map replaces whatever AppDataManager held, so only the most
                // recently loaded type keeps a cached interstitial.
                Map<Integer, AdInterstitialResponse> map = new HashMap<>();
                map.put(type, adInterstitialResponse);
                AppDataManager.getInstance().setAdInterstitialResponse(map);
            }

            @Override
            public void onError(String code, int i, String s) {
                // A failed preload releases the caller; a successful load never calls the callback
                // here.
                if (callback != null) {
                    callback.callback();
                }
            }
        });
    }

    public static void showLazyFullVideoAd(final Activity mActivity, final int type,
            final AdCallback callback) {
        String unitId = "";
        // Besides the screen types, this also maps types 5, 6 and 7, which loadAd never forwards
        // here because they leave totalShow at 0.
        if (type == 0) {
            unitId = FinalData.fv201;
        } else if (type == 273) {
            unitId = "fv203";
        } else if (type == 1) {
            unitId = FinalData.fv501;
        } else if (type == 2) {
            unitId = FinalData.fv601;
        } else if (type == 3) {
            unitId = FinalData.fv202;
        } else if (type == 4) {
            unitId = "fv701";
        } else if (type == 5) {
            unitId = "fv801";
        } else if (type == 6) {
            unitId = "fv901";
        } else if (type == 7) {
            unitId = "fv1001";
        }
        QBAdSDK.loadFullVideo(mActivity, unitId, null, new AdLoadListener<AdFullVideoResponse>() {
            @Override
            public void onLoaded(AdFullVideoResponse adFullVideoResponse) {
                // A single slot that is not keyed by type, so each successful load overwrites the
                // previously cached video.
                AppDataManager.getInstance().setAdFullVideoResponse(adFullVideoResponse);
            }

            @Override
            public void onError(String code, int i, String s) {
                if (callback != null) {
                    callback.callback();
                }
            }
        });
    }

    protected static void showFullVideoAd(final Activity mActivity, final int type, final AdCallback callback) {
        String unitId = "";
        if (type == 0) {
            unitId = FinalData.fv201;
        } else if (type == 273) {
            unitId = "fv203";
        } else if (type == 1) {
            unitId = FinalData.fv501;
        } else if (type == 2) {
            unitId = FinalData.fv601;
        } else if (type == 3) {
            unitId = FinalData.fv202;
        } else if (type == 4) {
            unitId = "fv701";
        }
        AdSdk.getInstance().loadFullVideoAd(mActivity, unitId, true, new AdSdk.FullVideoAdListener() {

            @Override
            public void onVideoCached(String code) {

            }

            @Override
            public void onAdShow(String code) {
                // Counts this display, so the next loadAd for the type lands one slot further on
                // in the rotation.
                adShowListener(type, true);
            }

            @Override
            public void onAdClick(String arg0) {

            }

            @Override
            public void onAdClose(String arg0) {
                if (callback != null) {
                    callback.callback();
                }
                adCloseListener(mActivity, type, true);
            }

            @Override
            public void onError(String arg0, int arg1, String arg2) {
                if (callback != null) {
                    callback.callback();
                }
                videoErrorListener(mActivity, type);
            }

            @Override
            public void onReward(String code) {
                // A reward is reported only for the home screen, as a statistics event.
                if (type == 0) {
                    ET_HomePageDataSpecailLogic etHomePageDataSpecailLogic =
                            new ET_HomePageDataSpecailLogic(ET_HomePageDataSpecailLogic.TASKID_SERVER_STATICS);
                    etHomePageDataSpecailLogic.key = "home_skip_fv";
                    EventBus.getDefault().post(etHomePageDataSpecailLogic);
                }
            }

            @Override
            public void onAdLoad(String code) {
                // For the recommend feed (type 4), a loaded ad posts an event that pauses the feed
                // video.
                if (type == 4) {
                    DebugLog.e("scroll", "ad scroll load");
                    EventBus.getDefault().post(new ET_RecommendSpecialLogic(ET_RecommendSpecialLogic.TASKID_PAUSE_VIDEO));
                }
            }

            @Override
            public void onVideoComplete(String code) {
                videoComplete(type);
            }
        });
    }

    public static void videoErrorListener(Activity mActivity, int type) {
        // Shared by the error and close paths: it finishes video and wallpaper screens, then drops
        // the cached full-screen response and this type's cached interstitial.
        if (type == 1 || type == 2) {
            if (mActivity != null) {
                mActivity.finish();
            }
        }
        // 将广告置空
        AppDataManager.getInstance().setAdFullVideoResponse(null);
        Map<Integer, AdInterstitialResponse> map = AppDataManager.getInstance().getAdInterstitialResponse();
        if (map != null) {
            // The key stays in the map with a null value rather than being removed; when no map
            // was ever stored, nothing happens.
            map.put(type, null);
        }
    }

    public static void videoComplete(int type) {
        // Only types 1 and 2 report video completion; all other types are ignored.
        if (type == 1) {
            Utils_Event.onEvent(SApplication.getContext(), "fullscreen_video_back_skip_fv");
        } else if (type == 2) {
            Utils_Event.onEvent(SApplication.getContext(), "wallpaper_back_skip_fv");
        }

    }

    public static void adCloseListener(Activity mActivity, int type, boolean fullvideo) {
        // A home-screen close posts a statistics event. Video and wallpaper closes log an
        // analytics event whose name ends in fv for full-screen video and in t for an
        // interstitial.
        if (type == 0) {
            ET_HomePageDataSpecailLogic etHomePageDataSpecailLogic =
                    new ET_HomePageDataSpecailLogic(ET_HomePageDataSpecailLogic.TASKID_SERVER_STATICS);
            etHomePageDataSpecailLogic.key = "home_quit_fv";
            EventBus.getDefault().post(etHomePageDataSpecailLogic);
        }
        if (type == 1) {
            if (fullvideo) {
                Utils_Event.onEvent(SApplication.getContext(), "fullscreen_video_back_quit_fv");
            } else {
                Utils_Event.onEvent(SApplication.getContext(), "fullscreen_video_back_quit_t");
            }
        } else if (type == 2) {
            if (fullvideo) {
                Utils_Event.onEvent(SApplication.getContext(), "wallpaper_back_quit_fv");
            } else {
                Utils_Event.onEvent(SApplication.getContext(), "wallpaper_back_quit_t");
            }
        }
        // A close ends in the same teardown as an error, so closing an ad on a video or wallpaper
        // screen also finishes that screen.
        videoErrorListener(mActivity, type);
    }

    public static void adShowListener(int type, boolean fullvideo) {
        if (type == 0) {
            ET_HomePageDataSpecailLogic eventTypes_home_ad_close =
                    new ET_HomePageDataSpecailLogic(ET_HomePageDataSpecailLogic.TASKID_SERVER_STATICS);
            eventTypes_home_ad_close.key = "home_show_fv";
            EventBus.getDefault().post(eventTypes_home_ad_close);
        }
        // Each branch below reads a counter and writes it back plus one in two separate calls.
        // These are the same keys loadAd reads, so the next decision moves one slot on; types 273,
        // 3 and 4 only count and send no event.
        Utils_SharedPreferences adSp = new Utils_SharedPreferences(App.getContext(),
                FinalData.AD_FILE_NAME);
        if (type == 0) {
            // 首页广告
            int current_plaque_show_1 = adSp.getInt(FinalData.current_home_show_1, 0);
            adSp.put(FinalData.current_home_show_1, current_plaque_show_1 + 1);
        } else if (type == 273) {
            // 首页热门广告
            int current_plaque_show_1 = adSp.getInt(FinalData.current_home_show_hot_ad_1, 0);
            adSp.put(FinalData.current_home_show_hot_ad_1, current_plaque_show_1 + 1);
        } else if (type == 3) {
            // tab 广告
            int current_plaque_show_1 = adSp.getInt(FinalData.current_tab_show_1, 0);
            adSp.put(FinalData.current_tab_show_1, current_plaque_show_1 + 1);
        } else if (type == 1) {
            // 视频页广告
            int current_plaque_show_1 = adSp.getInt(FinalData.current_video_show_1, 0);
            adSp.put(FinalData.current_video_show_1, current_plaque_show_1 + 1);
            if (fullvideo) {
                Utils_Event.onEvent(SApplication.getContext(), "fullscreen_video_back_show_fv");
            } else {
                Utils_Event.onEvent(SApplication.getContext(), "fullscreen_video_back_show_t");
            }
        } else if (type == 2) {
            // 壁纸页广告
            int current_plaque_show_1 = adSp.getInt(FinalData.current_wallpager_show_1, 0);
            adSp.put(FinalData.current_wallpager_show_1, current_plaque_show_1 + 1);
            if (fullvideo) {
                Utils_Event.onEvent(SApplication.getContext(), "wallpaper_back_show_fv");
            } else {
                Utils_Event.onEvent(SApplication.getContext(), "wallpaper_back_show_t");
            }
        } else if (type == 4) {
            // 首页推荐广告 key f17
            int current_plaque_show_1 = adSp.getInt(FinalData.current_recommend_scroll_show_1, 0);
            adSp.put(FinalData.current_recommend_scroll_show_1, current_plaque_show_1 + 1);
        }
    }

    /**
     * Continuation hook for the caller. It is invoked when no ad will be shown, when a shown ad
     * closes or fails, and when a preload fails.
     */
    public interface AdCallback {
        void callback();
    }

}
