/*
 * Hosts the app's main screen: a bottom bar of up to four tabs whose visibility comes from a
 * server app config, with each tab backed by one fragment in a fixed array that is shown or hidden
 * by tag inside a single container. onCreate binds the views, resets call and ad flags in shared
 * preferences, fetches the ad and app configs when they are not cached, builds the tab fragments
 * and then routes the launch intent to a tab, a video dialog or a push target; onNewIntent repeats
 * that routing. EventBus events switch tabs, restyle the bottom bar, run the privacy-consent
 * dialog followed by permission requests and ads, and log in again when the token is invalid. The
 * back key returns to tab 0 and, from there, opens an exit dialog that carries a native ad.
 */
package com.quateno.activity;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.fragment.utils.FinalData;
import com.common.android.library_common.http.ProgressSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.http.bean.ET_TokenLogic;
import com.common.android.library_common.util_common.ActivityMgr;
import com.common.android.library_common.util_common.SoutUtils;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_common.Utils_Common;
import com.common.android.library_common.util_common.Utils_CustomDialog;
import com.common.android.library_common.util_common.Utils_CustomDialogConfig;
import com.common.android.library_common.util_common.Utils_Network;
import com.common.android.library_common.util_common.Utils_Pix;
import com.common.android.library_common.util_common.Utils_SharedPreferences;
import com.common.android.library_common.util_common.eventtype.EventType;
import com.common.android.library_common.util_common.shape.Utils_Shape;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_custom_dialog.NiftyDialogBuilder;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.quateno.activity.home.FG_Home_Data;
import com.quateno.activity.wallpager.FG_WallpagerHomePage;
import com.quateno.api.home.API_ServiceHome;
import com.quateno.api.system.API_ServiceSystem;
import com.quateno.application.BtApplication;
import com.quateno.bean.ET_AC_Main_SpecialLogic;
import com.quateno.bean.VideoBean;
import com.quateno.bean.ad.BN_AdConfig;
import com.quateno.bean.eventtypes.ET_HomePageDataSpecailLogic;
import com.quateno.bean.my.BN_Person;
import com.quateno.bean.my.hm.HM_Login;
import com.quateno.bean.my.hm.HM_ReportLog;
import com.quateno.bean.op.BN_OpVo;
import com.quateno.h5.utils.H5_PageForward;
import com.quateno.ttldx.App;
import com.quateno.ttldx.AppDataManager;
import com.quateno.ttldx.ad.SimpleNativeExpressAdListener;
import com.quateno.ttldx.ui.fragment.FG_RecommendDaily;
import com.quateno.ttldx.ui.fragment.MainFragment;
import com.quateno.upgrade.UpdateManager;
import com.quateno.utils.LdAdUtils;
import com.quateno.utils.Utils_DateFormat;
import com.quateno.utils.Utils_Event;
import com.quateno.utils.Utils_Logic;
import com.quateno.utils.Utils_Media;
import com.quateno.utils.Utils_Push;
import com.qb.adsdk.AdSdk;
import com.briveno.cxdtbz.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 主页（含有4个tab）
 */
public class AC_Main extends AC_Main_Base {
    Unbinder mUnbinder;

    protected static final String TAG = "AC_Main";
    /**
     * Boolean intent extra; when it is true, handleNewIntent logs a notification-bar click event
     * after routing, whatever branch it took.
     */
    public static final String FROM_NOTIFICATION = "FROM_NOTIFICATION";
    /**
     * Boolean intent extra; when it is true and the intent carries neither a video nor linkType 2
     * or 3, handleNewIntent selects tab index 2.
     */
    public static final String BACK_TO_FIND = "is_back_to_find";
    /**
     * Put as true on the intent that the TASKID_TOKEN_LESS branch uses to restart this activity;
     * handleNewIntent does not read it.
     */
    public static final String BACK_TO_HOME = "is_back_to_home";
    private long firstTime;
    protected long rubbishTotal;
    /**
     * Daily badge: onCreate fills it with a random number once per calendar day, and
     * tabImgStatus(2) hides it.
     */
    @BindView(R.id.tv_new_hint)
    TextView tv_new_hint;
    @BindView(R.id.fl_main)
    FrameLayout fl_main;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.iv_tab_1)
    ImageView iv_tab_1;
    @BindView(R.id.iv_tab_2)
    ImageView iv_tab_2;
    @BindView(R.id.iv_tab_3)
    ImageView iv_tab_3;
    @BindView(R.id.iv_tab_4)
    ImageView iv_tab_4;
    @BindView(R.id.tv_tab_1)
    TextView tv_tab_1;
    @BindView(R.id.tv_tab_2)
    TextView tv_tab_2;
    @BindView(R.id.tv_tab_3)
    TextView tv_tab_3;
    @BindView(R.id.tv_tab_4)
    TextView tv_tab_4;
    @BindView(R.id.view_top_line)
    View view_top_line;

    @BindView(R.id.ll_tab_1)
    LinearLayout ll_tab_1;
    @BindView(R.id.ll_tab_2)
    LinearLayout ll_tab_2;
    @BindView(R.id.ll_tab_3)
    LinearLayout ll_tab_3;
    @BindView(R.id.ll_tab_4)
    LinearLayout ll_tab_4;


    @BindView(R.id.view_tab_line_1)
    View view_tab_line_1;
    @BindView(R.id.view_tab_line_2)
    View view_tab_line_2;
    @BindView(R.id.view_tab_line_3)
    View view_tab_line_3;
    @BindView(R.id.view_tab_line_4)
    View view_tab_line_4;
    /**
     * Shown only when a TASKID_SHOW_BOTTOM_TRANSPARENT event arrives with bottomShow true, and
     * hidden otherwise.
     */
    @BindView(R.id.iv_transparent_bottom)
    ImageView iv_transparent_bottom;

    public final int MY_PERMISSIONS_REQUEST_VIDEO = 7;
    public final int MY_PERMISSIONS_REQUEST = 1;
    /**
     * Reassigned from getSupportFragmentManager in initData and again in replaceFragment before
     * each transaction.
     */
    private FragmentManager mFragmentManager;
    /**
     * Maps tab index to fragment: 0 is MainFragment, 1 the wallpaper home page, 2 and 3 FG_Tab
     * instances. initData builds the array; replaceFragment adds each entry to the container only
     * the first time it is selected.
     */
    private Fragment[] fragments;
    /**
     * Tags from the tab_fragment_tag resource array, indexed in parallel with fragments;
     * replaceFragment reads one tag per fragment index, so the array must hold at least as many
     * entries as fragments.
     */
    private String[] fragmentTag = null;

    /**
     * Video carried by the launching intent's "videoBean" extra; while it is set,
     * loadInterstitialAd skips the ad once and then clears it.
     */
    private VideoBean mVideoBean;
    @BindView(R.id.fl_tab_3)
    FrameLayout fl_tab_3;

    /**
     * Bottom tab bar that optBottomTabContainer shows or hides depending on the selected tab.
     */
    @BindView(R.id.frame_bottom_tab)
    ViewGroup mBottomTabContainer;
    @BindView(R.id.iv_middle)
    ImageView iv_middle;

    /**
     * Each of the two configs is fetched only when its cached JSON in shared preferences is empty,
     * so once a config is stored this method never refreshes it. Ad config success stores the JSON
     * and then posts TASKID_REFRESH_AD_CONFIG; app config success stores the JSON and then reruns
     * refreshTabLogic, because the tab flags are read from that config.
     */
    protected void refreshAdConfig() {
        final Utils_SharedPreferences adSp = new Utils_SharedPreferences(SApplication.getContext(), FinalData.AD_FILE_NAME);
        String adJson = adSp.getString(FinalData.AD_FILE_CONTENT, "");
        if (TextUtils.isEmpty(adJson)) {
            String source = Utils_Common.getMetaData(this, "UMENG_CHANNEL");
            String appVersion = "1.0.0";
            String sdkVersion = AdSdk.getInstance().getSdkVersion();
            String deviceId = Utils_Common.getDeviceId(SApplication.getContext());
            String appId = "YOUR_APP_ID";
            // No lifecycle subject is passed and errors are dropped, so a failed request leaves
            // the cache empty and the next call to this method asks again.
            API_ServiceSystem.adsdkCfg(this, source, appVersion, sdkVersion, deviceId, appId, new ProgressSubscriber<BN_AdConfig>(this) {
                @Override
                protected void _onNext(BN_AdConfig adConfig) {
                    final Utils_SharedPreferences adSp = new Utils_SharedPreferences(SApplication.getContext(), FinalData.AD_FILE_NAME);
                    Gson gson = new Gson();
                    String adJson = gson.toJson(adConfig);
                    adSp.put(FinalData.AD_FILE_CONTENT, adJson);
                    // Posted only after the JSON is written, so any subscriber that reads the
                    // cache sees the new config.
                    EventBus.getDefault().post(new ET_AC_Main_SpecialLogic(ET_AC_Main_SpecialLogic.TASKID_REFRESH_AD_CONFIG));
                }

                @Override
                protected void _onError(BN_Exception exception) {

                }
            }, false, null);

        }
        final Utils_SharedPreferences sp_AppConfigInfo = new Utils_SharedPreferences(SApplication.getContext(), "APP_CONFIG_INFO");
        String strAppConfig = sp_AppConfigInfo.getString("SP_APP_CONFIG_KEY", "");
        if (TextUtils.isEmpty(strAppConfig)) {
            API_ServiceHome.loadAppConfig(this, new ProgressSubscriber<Map<String, String>>(this) {
                @Override
                protected void _onNext(Map<String, String> appConfigs) {
                    Gson gson = new Gson();
                    String strAppConfig = gson.toJson(appConfigs);
                    final Utils_SharedPreferences sp_AppConfigInfo = new Utils_SharedPreferences(SApplication.getContext(), "APP_CONFIG_INFO");
                    sp_AppConfigInfo.put("SP_APP_CONFIG_KEY", strAppConfig);

                    // The tab flags come from the config just stored; on a first launch onCreate
                    // ran refreshTabLogic before any config existed, so the flags are applied
                    // here.
                    refreshTabLogic();
                }

                @Override
                protected void _onError(BN_Exception exception) {
                    // The server's error text is toasted; the cache stays empty, so the next call
                    // fetches again.
                    ToastUtil.toast(SApplication.getContext(), exception.getErrorDesc());
                }
            }, false, mLifeCycleEventPublishSubject);
        }
    }

    /**
     * Reads four flags under "tabBar" from the stored app config. The bar changes only when the
     * home flag is non-empty: all four tab views are hidden, then each is shown only if its flag
     * is exactly "1". An empty home flag leaves the current visibility as it is, whatever the
     * other three flags hold. The ring flag drives ll_tab_2 and the wallPaper flag drives
     * fl_tab_3. Example: home "1", ring "0", wallPaper "1", user "" shows ll_tab_1 and fl_tab_3
     * only.
     */
    protected void refreshTabLogic() {
        try {
            String homeFlag = Utils_Logic.appConfigStatus("tabBar", "home");//首页
            String wallpagerFlag = Utils_Logic.appConfigStatus("tabBar", "wallPaper");//壁纸
            String ringFlag = Utils_Logic.appConfigStatus("tabBar", "ring");//铃声
            String userFlag = Utils_Logic.appConfigStatus("tabBar", "user");//我的
            if (!TextUtils.isEmpty(homeFlag)) {
                // Hiding everything first lets each branch below decide one view on its own.
                ll_tab_1.setVisibility(View.GONE);
                ll_tab_2.setVisibility(View.GONE);
                fl_tab_3.setVisibility(View.GONE);
                ll_tab_4.setVisibility(View.GONE);
                if ("1".equals(homeFlag)) {
                    ll_tab_1.setVisibility(View.VISIBLE);
                } else {
                    ll_tab_1.setVisibility(View.GONE);
                }
                if ("1".equals(ringFlag)) {
                    ll_tab_2.setVisibility(View.VISIBLE);
                } else {
                    ll_tab_2.setVisibility(View.GONE);
                }
                if ("1".equals(wallpagerFlag)) {
                    fl_tab_3.setVisibility(View.VISIBLE);
                } else {
                    fl_tab_3.setVisibility(View.GONE);
                }

                if ("1".equals(userFlag)) {
                    ll_tab_4.setVisibility(View.VISIBLE);
                } else {
                    ll_tab_4.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // An exception thrown partway leaves the tabs in whatever state they had at that
            // point, which can include views already hidden.
            e.printStackTrace();
        }


    }


    /**
     * The order of steps matters: ButterKnife.bind must run before refreshTabLogic and
     * tabImgStatus touch the bound views, and fragmentTag must be loaded before initData, because
     * its tabImgStatus(0) calls replaceFragment, which indexes fragmentTag.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册EventBus
        EventType.registerEventBus(this);


        setContentView(R.layout.ac_main);

        // Logs the version string reported by an ad SDK under the tag "ks".
        Log.e("ks", "v:" + com.kwad.sdk.api.KsAdSDK.getSDKVersion());


        Utils_Event.onEventSelf("home_page");
        // Configures the colors and icons Utils_CustomDialog uses, before showPrivateDialog or
        // showExitDialog create a dialog through it.
        Utils_CustomDialogConfig config = new Utils_CustomDialogConfig.Builder(this)
                .setDialogColorResId(android.R.color.white)
                .setDiviverColorResId(R.color.color_01)
                .setIconAlertResId(android.R.drawable.ic_dialog_alert)
                .setIconInfoResId(android.R.drawable.ic_dialog_info)
                .setMessageColorResId(R.color.color_02)
                .setTitleColorResId(R.color.color_01)
                .build();
        Utils_CustomDialog.getInstance(this).init(config);

        // Forces portrait orientation on every API level except 26 (Android 8.0); on 26 the
        // orientation is left as declared.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            //强制竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Colors the system bars with the main color and pads the content for them;
        // replaceFragment applies the same style again on every tab switch.
        ImmersionBar.with(mActivity)
                .barColorInt(ContextCompat.getColor(mActivity, R.color.color_main_color))
                .fitsSystemWindows(true)
                .init();

        // Must come before any use of the @BindView fields below, or they are still null.
        mUnbinder = ButterKnife.bind(this);
        // Each creation of the activity resets the call flags and the call number in the
        // "sugarBean" preferences, so call state saved earlier does not carry over.
        final Utils_SharedPreferences callStatusSp = new Utils_SharedPreferences(SApplication.getContext(), "sugarBean");
        callStatusSp.put(FinalData.CALLING_STATUS, false);
        callStatusSp.put(FinalData.CALLING, false);
        callStatusSp.put(FinalData.CALLING_NUM, "");

        final Utils_SharedPreferences adSp = new Utils_SharedPreferences(SApplication.getContext(), FinalData.AD_FILE_NAME);
        // The outer-ad showing flag is likewise cleared on each creation.
        adSp.put(FinalData.AD_OUTER_SHOWING, false);

        //tab配置
        refreshTabLogic();
        // refreshTabLogic above applies any cached config at once; refreshAdConfig calls it again
        // only if the app config has to be fetched.
        refreshAdConfig();

        // Badge background built from color_22 through Utils_Shape.
        Drawable drawable = Utils_Shape.getGradientDrawable(this, Utils_Shape.ShapeType.RECTANGLE, getResources().getColor(R.color.color_22), getResources().getColor(R.color.color_22), 0f, 8f);
        tv_new_hint.setBackgroundDrawable(drawable);

        // When the stored day string is missing or differs from today's YYYYMMDD date, the badge
        // shows a random number from 1 to 5 (nextInt(5) yields 0 to 4, plus 1) and today's date is
        // stored, so the badge appears at most once per calendar day.
        String currTime = Utils_DateFormat.dateFormat(new Date(), Utils_DateFormat.YYYYMMDD);
        final Utils_SharedPreferences callSp = new Utils_SharedPreferences(SApplication.getContext(), "sugarBean");
        String oldTime = callSp.getString(FinalData.DAY_TIME, "");
        if (TextUtils.isEmpty(oldTime) || !currTime.equals(oldTime)) {
            int randomValue = new Random().nextInt(5) + 1;
            tv_new_hint.setText(String.valueOf(randomValue));
            tv_new_hint.setVisibility(View.VISIBLE);
            callSp.put(FinalData.DAY_TIME, currTime);
        }

        // Must load before initData, which reaches replaceFragment and its tag lookups.
        fragmentTag = getResources().getStringArray(R.array.tab_fragment_tag);
        // Creates the tab fragments and selects tab 0; the intent handling below may then switch
        // to another tab.
        initData();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        //处理消息
        Intent intent = getIntent();
        // Routes the launch intent; onNewIntent sends later intents through the same method.
        handleNewIntent(intent);
        // The update check is posted to myHandler with a 100 ms delay, so it runs after onCreate
        // has returned.
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                UpdateManager.getUpdateManager(AC_Main.this).checkAppUpdate(true);
            }
        }, 100);

        // The home data fragment goes into ll_home_data, a container separate from the ll_fragment
        // container used for tabs; commitAllowingStateLoss avoids an exception if the state has
        // already been saved.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.ll_home_data, new FG_Home_Data());
        fragmentTransaction.commitAllowingStateLoss();
        // The opening time is reported as "mainPage" both to the event tracker and to the server;
        // the server call ignores its result and any error.
        Map<String, String> args = new HashMap<>();
        args.put("value", System.currentTimeMillis() + "");
        Utils_Event.onEventSelf("mainPage", args);
        HM_ReportLog reportLog = new HM_ReportLog();
        reportLog.setKey("mainPage");
        reportLog.setValue(System.currentTimeMillis() + "");
        API_ServiceHome.reportLog(this, reportLog, new ProgressSubscriber(this) {
            @Override
            protected void _onNext(Object o) {

            }

            @Override
            protected void _onError(BN_Exception exception) {

            }
        }, false, mLifeCycleEventPublishSubject);
    }


    /**
     * A video whose URL is null or empty is ignored; any other video opens the recommendation
     * dialog.
     */
    protected void showRecommendVideo(VideoBean videoBean) {
        String videoUrl = videoBean.getVideoUrl();
        if (!TextUtils.isEmpty(videoUrl)) {
            showVideoDialog(videoBean);
        }
    }

    /**
     * On success, increments OUTER_VIDEO_COUNT and stamps OUTER_VIDEO_LAST_SHOW_TIME in the ad
     * preferences before showRecommendVideo runs, so both are updated even when the URL is empty
     * and no dialog appears. A failed request shows nothing and leaves the counters unchanged.
     */
    private void getVideoData() {
        API_ServiceHome.getRecommendVideo(this, new ProgressSubscriber<VideoBean>(this) {
            @Override
            protected void _onNext(VideoBean videoBean) {
                final Utils_SharedPreferences adSp = new Utils_SharedPreferences(App.getContext(), FinalData.AD_FILE_NAME);
                int videoCount = adSp.getInt(FinalData.OUTER_VIDEO_COUNT, 0);
                adSp.put(FinalData.OUTER_VIDEO_LAST_SHOW_TIME, System.currentTimeMillis());
                adSp.put(FinalData.OUTER_VIDEO_COUNT, videoCount + 1);

                showRecommendVideo(videoBean);
            }

            @Override
            protected void _onError(BN_Exception exception) {
                // 请求失败,不弹视频
            }
        }, false, mLifeCycleEventPublishSubject);
    }

    /**
     * Returns false when mActivity is null, finishing or destroyed, and true in every other case.
     */
    public boolean isActivityRunning() {
        if (mActivity == null) {
            return false;
        } else if (mActivity.isFinishing()) {
            return false;
        } else if (mActivity.isDestroyed()) {
            return false;
        }
        return true;
    }


    /**
     * The video travels to FG_RecommendDaily as a Serializable argument, and the dialog is shown
     * under the tag "videoDialog".
     */
    private void showVideoDialog(VideoBean videoBean) {
        FG_RecommendDaily fgRecommendDaily = new FG_RecommendDaily();
        Bundle bundle = new Bundle();
        bundle.putSerializable("videoBean", videoBean);
        fgRecommendDaily.setArguments(bundle);
        fgRecommendDaily.show(getSupportFragmentManager(), "videoDialog");

    }

    /**
     * Holds whichever dialog was created last, privacy or exit; their button handlers dismiss the
     * dialog held in this field when the click happens.
     */
    NiftyDialogBuilder dialog;

    /**
     * 隐私声明
     */
    private void showPrivateDialog() {
        // The text comes from the ("copy", "privacy") config value or, when that is empty, from
        // private_hint_3 filled with the app name. Viewing the dialog is logged before anything is
        // built.
        String privacyTxt = Utils_Logic.appConfigStatus("copy", "privacy");
        Utils_Event.onEvent(this, "privacy_policy_view");
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_private_hint, null);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tv_private_content = (TextView) view.findViewById(R.id.tv_private_content);

        if (TextUtils.isEmpty(privacyTxt)) {
            privacyTxt = getResources().getString(R.string.private_hint_3, getResources().getString(com.qq.e.R.string.app_name));
        }
        // Spans are placed relative to the first occurrence of the user-agreement phrase: [index,
        // index+4) covers that four-character phrase and [index+5, index+10) the five characters
        // after one separator. Example: phrase at index 6 gives spans 6–10 and 11–16, applied only
        // when 16 ≤ text length. If the phrase is absent, index is -1 and no span is set.
        int index = privacyTxt.indexOf("用户协议");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(privacyTxt);
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.protocl_color));
        if (index >= 0 && index + 10 <= privacyTxt.length()) {
            spannableStringBuilder.setSpan(colorSpan1, index, index + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.protocl_color));
        if (index >= 0 && index + 10 <= privacyTxt.length()) {
            spannableStringBuilder.setSpan(colorSpan2, index + 5, index + 10, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // LinkMovementMethod lets the ClickableSpans below receive taps in the TextView.
        tv_private_content.setMovementMethod(LinkMovementMethod.getInstance());
        // Opens the configured user-agreement URL in an H5 page only if it is non-empty; the two
        // tracking events fire on every tap, even with no URL configured.
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                String userUrl = Utils_Logic.appConfigStatus("doc", "userProtocalValue");
                String userTitle = Utils_Logic.appConfigStatus("doc", "userProtocalName");
                if (!TextUtils.isEmpty(userUrl)) {
                    H5_PageForward.h5ForwardToH5Page(AC_Main.this, userUrl, userTitle, 2023, true);
                }
                Utils_Event.onEvent(SApplication.getContext(), "button_user_agreement");
                Utils_Event.onEventSelf("user_agreement_click");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.protocl_color));
                ds.setUnderlineText(false);
            }
        };
        // Uses the same bounds check as the color spans, so the colored ranges and the tap ranges
        // always match.
        if (index >= 0 && index + 10 <= privacyTxt.length()) {
            spannableStringBuilder.setSpan(clickableSpan1, index, index + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Same as the user-agreement span, but reads the privacy-policy URL and title and logs
        // privacy events.
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                String privateUrl = Utils_Logic.appConfigStatus("doc", "privacyProtocalValue");
                String privateTitle = Utils_Logic.appConfigStatus("doc", "privacyProtocalName");
                if (!TextUtils.isEmpty(privateUrl)) {
                    H5_PageForward.h5ForwardToH5Page(AC_Main.this, privateUrl, privateTitle, 2023, true);
                }
                Utils_Event.onEvent(SApplication.getContext(), "button_privacy_policy");
                Utils_Event.onEventSelf("private_policy_click");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.protocl_color));
                ds.setUnderlineText(false);
            }
        };
        if (index >= 0 && index + 10 <= privacyTxt.length()) {
            spannableStringBuilder.setSpan(clickableSpan2, index + 5, index + 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tv_private_content.setText(spannableStringBuilder);
        // A transparent highlight color hides the tap highlight on the links.
        tv_private_content.setHighlightColor(getResources().getColor(R.color.transparent));

        // Creation or display failures are printed and ignored; the button listeners below are
        // still attached to the inflated view.
        try {
            dialog = Utils_CustomDialog.getInstance(this).createDialog(null, null, null, null, null, view, null, null, false);
            // Neither back nor an outside tap closes this dialog, so it closes only through the
            // agree button.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
            Utils_Event.onEventSelf("private_policy_popup");
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Decline reports agreePrivacy=0 through EventBus, logs the event and shows a toast; the
        // dialog stays open.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ET_HomePageDataSpecailLogic et = new ET_HomePageDataSpecailLogic(ET_HomePageDataSpecailLogic.TASKID_SERVER_STATICS);
                et.key = "agreePrivacy";
                et.value = "0";
                EventBus.getDefault().post(et);
                Utils_Event.onEvent(AC_Main.this, "startpage_button_disagree");
                ToastUtil.toast(SApplication.getContext(), "点击“同意并继续”后，方可继续使用" + getResources().getString(com.qq.e.R.string.app_name) + "提供的服务！");
            }
        });

        // Agree reports agreePrivacy=1 and stores AGREE_PRIVATE_FLAG, so later
        // TASKID_CHECK_PRIVATE_DIALOG events skip this dialog. It then requests permissions with
        // first=true, which leaves out contacts, and dismisses the dialog.
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ET_HomePageDataSpecailLogic et = new ET_HomePageDataSpecailLogic(ET_HomePageDataSpecailLogic.TASKID_SERVER_STATICS);
                et.key = "agreePrivacy";
                et.value = "1";
                EventBus.getDefault().post(et);
                Utils_Event.onEvent(AC_Main.this, "startpage_button_agree");
                Utils_Event.onEventSelf("private_policy_argee_click");
                final Utils_SharedPreferences sp_AppInfo = new Utils_SharedPreferences(AC_Main.this, "sugarBean");
                sp_AppInfo.put("AGREE_PRIVATE_FLAG", true);//同意隐私
                AC_Main.this.requestLackedPermission(true);
                dialog.dismiss();
            }
        });
    }

    /**
     * Walks permissions and grantResults in parallel by index, whatever the request code. Only
     * storage and contacts outcomes become allow or prohibit events; the phone-state result is
     * read but not reported. Empty arrays produce no events.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int i = 0; i < permissions.length; i++) {
            String per = permissions[i];
            /**存储权限**/
            if (per.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    Utils_Event.onEvent(this, "storagepermissions_button_allow");
                } else {
                    Utils_Event.onEvent(this, "storagepermissions_button_prohibit");
                }
            }
            /**联系人权限**/
            if (per.equals(Manifest.permission.READ_CONTACTS)) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    Utils_Event.onEvent(this, "contactpermissions_button_allow");
                } else {
                    Utils_Event.onEvent(this, "contactpermissions_button_prohibit");
                }
            }
            /**电话权限**/
            if (per.equals(Manifest.permission.READ_PHONE_STATE)) {
                int phoneStateResult = grantResults[i];
            }
        }


    }

    /**
     * Request code passed by requestLackedPermission; onRequestPermissionsResult does not check
     * it.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 1024;

    /**
     * Returns true without asking below API 23, where permissions are granted at install, and also
     * when nothing is missing. Otherwise it asks for all missing permissions in one request and
     * returns false; the answer arrives in onRequestPermissionsResult. first=true leaves out
     * READ_CONTACTS. Example: storage granted, others missing, first=true requests fine location,
     * coarse location and phone state.
     */
    private boolean requestLackedPermission(boolean first) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        List<String> lackedPermission = new ArrayList<String>();
        if (PackageManager.PERMISSION_GRANTED !=
            checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            //如果没有存储权限
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (PackageManager.PERMISSION_GRANTED !=
            checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            //如果没有定位权限
            lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (PackageManager.PERMISSION_GRANTED !=
            checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            //如果没有定位权限
            lackedPermission.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        if (!first) {
            if (PackageManager.PERMISSION_GRANTED !=
                checkSelfPermission(Manifest.permission.READ_CONTACTS)) {
                //如果没有联系人权限
                lackedPermission.add(Manifest.permission.READ_CONTACTS);
            }
        }

        if (PackageManager.PERMISSION_GRANTED !=
            checkSelfPermission(Manifest.permission.READ_PHONE_STATE)) {
            //如果没有电话权限
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        // 权限都已经有了，那么直接调用
        if (lackedPermission.isEmpty()) {
            return true;
        } else {
            // 请求权限方法
            String[] requestPermissions = new String[lackedPermission.size()];
            // toArray into an array of exactly the list's size fills it in list order.
            lackedPermission.toArray(requestPermissions);
            //这个触发下面onRequestPermissionsResult这个回调
            ActivityCompat.requestPermissions(this, requestPermissions, PERMISSIONS_REQUEST_CODE);
        }
        return false;
    }

    /**
     * When the activity was opened with a video, the interstitial is skipped for this one call and
     * mVideoBean is cleared, so the next call loads it. Otherwise it loads ad slot 0 and, in its
     * callback, fetches the recommended video only if GUIDE_TRANSPARENT_1 is set, which the exit
     * dialog's confirm button stores.
     */
    private void loadInterstitialAd() {
        if (mVideoBean == null) {
            //加载插屏广告
            LdAdUtils.loadAd(this, 0, new LdAdUtils.AdCallback() {
                @Override
                public void callback() {
                    final Utils_SharedPreferences sp = new Utils_SharedPreferences(SApplication.getContext(), "USER_INFO");
                    boolean guideTrans_1 = sp.getBoolean(FinalData.GUIDE_TRANSPARENT_1, false);
                    if (guideTrans_1) {
                        // 展示视频弹窗
                        getVideoData();
                    }

                }
            }, false);
        } else {
            mVideoBean = null;
        }
    }

    /**
     * On the first call from onCreate, fragments is null, so nothing is removed. On any later
     * call, all existing fragments are removed in one transaction before a fresh array is built.
     * Ends by selecting tab 0, which adds MainFragment under its tag.
     */
    private void initData() {
        mFragmentManager = getSupportFragmentManager();
        if (fragments != null && fragments.length > 0) {
            mFragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();

            for (Fragment f : fragments) {
                fragmentTransaction.remove(f);
            }
            fragmentTransaction.commitAllowingStateLoss();
        }

        FG_WallpagerHomePage wallpagerHomePage = new FG_WallpagerHomePage();
        // The array order fixes which fragment each tab index shows; these instances reach the
        // FragmentManager only when replaceFragment adds them.
        fragments = new Fragment[]{MainFragment.newInstance(), wallpagerHomePage, new FG_Tab(), new FG_Tab()};
        tabImgStatus(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent comes first so getIntent, used just below and anywhere later, returns the new
        // extras.
        super.onNewIntent(intent);
        setIntent(intent);
        handleNewIntent(getIntent());
    }

    /**
     * Order of precedence: a video extra wins and opens the video dialog with no tab change;
     * otherwise linkType 2 opens the wallpaper page in a separate container activity; linkType 3,
     * or BACK_TO_FIND, selects tab 2; anything else selects tab "pos" (default 0) and forwards the
     * boot and bootContent push targets. mVideoBean is overwritten on each call and becomes null
     * when the extra is absent. A null intent does nothing.
     */
    private void handleNewIntent(Intent intent) {
        if (intent != null) {
            mVideoBean = (VideoBean) intent.getSerializableExtra("videoBean");
            boolean isBack = intent.getBooleanExtra(BACK_TO_FIND, false);
            boolean fromNot = intent.getBooleanExtra(FROM_NOTIFICATION, false);
            int linkType = intent.getIntExtra("linkType", 0);
            if (mVideoBean != null) {
                showRecommendVideo(mVideoBean);
            } else {
                if (linkType == 2) {
                    Intent intent1 = AC_ContainFGBase.createIntent(this, FG_WallpagerHomePage.class.getName(), "");
                    startActivity(intent1);
                } else if (linkType == 3) {
                    selectedTabPosition = 2;
                    tabImgStatus(2);
                } else if (isBack) {
                    selectedTabPosition = 2;
                    tabImgStatus(2);
                } else {
                    // tabImgStatus ignores values outside 0–3, but selectedTabPosition still takes
                    // the raw value. Example: with no extras, pos is 0 and tab 0 is selected, and
                    // Utils_Push receives a null boot.
                    int pos = intent.getIntExtra("pos", 0);
                    selectedTabPosition = pos;
                    tabImgStatus(pos);
                    String boot = intent.getStringExtra("boot");
                    String bootTitle = intent.getStringExtra("bootTitle");
                    Utils_Push.bannerClickForward(this, boot, false, bootTitle, "");
                    String bootContent = intent.getStringExtra("bootContent");
                    if (!TextUtils.isEmpty(bootContent)) {
                        // bootContent holds JSON for a BN_OpVo; it is parsed only when non-empty.
                        Gson gson = new Gson();
                        BN_OpVo templateVo = gson.fromJson(bootContent, BN_OpVo.class);
                        Utils_Logic.forwardHomeTemplate(this, templateVo);
                    }
                }
            }

            if (fromNot) {
                Utils_Event.onEvent("notification_bar_click");
            }

        }
    }

    /**
     * 切换fragment
     *
     * @param fragmentIndex
     */
    protected void replaceFragment(int fragmentIndex) {
        // Hides every fragment already added under any tab tag, then shows the target or, on its
        // first use, adds it to ll_fragment, so each tab fragment keeps its state between
        // switches. executePendingTransactions applies the change at once, so isHomeTabPosition
        // sees the new hidden state immediately. fragmentIndex must be valid for both fragments
        // and fragmentTag.
        mFragmentManager = getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        // 隐藏已添加的fragment
        for (int i = 0; i < fragments.length; i++) {
            Fragment fragment = mFragmentManager.findFragmentByTag(fragmentTag[i]);
            if (null != fragment) {
                mFragmentTransaction.hide(fragment);// 隐藏
            }
        }
        Fragment fragment = mFragmentManager.findFragmentByTag(fragmentTag[fragmentIndex]);

        if (fragment == null) {
            mFragmentTransaction.add(R.id.ll_fragment, fragments[fragmentIndex], fragmentTag[fragmentIndex]);
        } else {
            mFragmentTransaction.show(fragment);
        }
        mFragmentTransaction.commitAllowingStateLoss();
        mFragmentManager.executePendingTransactions();

        if (fragmentIndex == 4) {
            ImmersionBar.with(mActivity)
                    .statusBarColorInt(0xFF4C3047)
                    .fitsSystemWindows(false)
                    .init();
        } else {
            // Every tab switch applies the main bar color and system-window padding again.
            ImmersionBar.with(mActivity)
                    .barColorInt(ContextCompat.getColor(mActivity, R.color.color_main_color))
                    .fitsSystemWindows(true)
                    .init();
        }
    }

    /**
     * Last tab chosen by a click, an intent or an event. The back key reads it: at 0 the exit
     * dialog opens, otherwise the screen returns to tab 0; optBottomTabContainer reads it as well.
     */
    protected int selectedTabPosition;// 选中的页面,用作退出时的是否执行退出操作

    /**
     * 监听物理返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down action is handled, and it is always consumed, since tabSelected
        // returns true, so the default finish never runs; other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return tabSelected();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * status false always shows the bar; status true hides it only while selectedTabPosition is 0.
     * Example: status true with tab 1 selected leaves the bar visible.
     */
    public void optBottomTabContainer(boolean status) {
        if (status) {
            if (selectedTabPosition == 0) {
                mBottomTabContainer.setVisibility(View.GONE);
            } else {
                mBottomTabContainer.setVisibility(View.VISIBLE);
            }
        } else {
            mBottomTabContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True only if the tab-0 fragment has been added and is not hidden; false before its first
     * add.
     */
    public boolean isHomeTabPosition() {
        boolean flag = false;
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag[0]);
        if (fragment != null) {
            flag = !fragment.isHidden();
        }
        return flag;
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEventMainThread(final ET_TokenLogic et_tokenLogic) {
        // Invalid token: the user preferences are wiped, then a device login runs with the device
        // id, brand plus model and OS release, and on success the new uid and token are stored in
        // the same preferences.
        if (et_tokenLogic.taskId == ET_TokenLogic.TASKID_TOKEN_INVALIDE) {
            final Utils_SharedPreferences sp_UserInfo = new Utils_SharedPreferences(this, "USER_INFO");
            sp_UserInfo.clear();

            HM_Login login = new HM_Login();
            login.guid = Utils_Common.getDeviceId(SApplication.getContext());
            login.model = Build.BRAND + " " + Build.MODEL;
            login.osVersion = android.os.Build.VERSION.RELEASE;
            API_ServiceHome.login(this, login, new ProgressSubscriber<BN_Person>(this) {
                @Override
                protected void _onNext(BN_Person person) {
                    sp_UserInfo.put("S_USER_PASSPORTID", person.getUid());
                    sp_UserInfo.put("S_USER_TOKEN", person.getToken());
                }

                @Override
                protected void _onError(BN_Exception exception) {
                    ToastUtil.toast(SApplication.getContext(), exception.getErrorDesc());
                }
            }, false, mLifeCycleEventPublishSubject);

        } else if (et_tokenLogic.taskId == ET_TokenLogic.TASKID_NETWORK_INVALIDE) {
            // The server's detail text is appended to the toast only when a network connection is
            // present.
            if (Utils_Network.isNetworkAvaiable(this)) {
                ToastUtil.toast(SApplication.getContext(), SApplication.getContext().getResources().getString(R.string.server_error)
                                                           + et_tokenLogic.getErrorDesc());
            } else {
                ToastUtil.toast(SApplication.getContext(), SApplication.getContext().getResources().getString(R.string.server_error));
            }

        } else if (et_tokenLogic.taskId == ET_TokenLogic.TASKID_TOKEN_LESS) {
            final Utils_SharedPreferences sp_UserInfo = new Utils_SharedPreferences(this, "USER_INFO");
            // isLogin is read before clear, which would otherwise wipe it.
            boolean ISLOGIN = sp_UserInfo.getBoolean("isLogin", false);
            //如果用户没有登录
            if (!ISLOGIN) {
                BtApplication.getInstance().setLoginCreate(false);
            }
            sp_UserInfo.clear();
            // With CLEAR_TOP and SINGLE_TOP, a running instance of this activity receives
            // onNewIntent instead of a new instance being created; the intent has no "pos", so
            // handleNewIntent selects tab 0.
            Intent it = new Intent(this, AC_Main.class);
            it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            it.putExtra(BACK_TO_HOME, true);
            it.putExtra("needLogin", true);
            startActivity(it);
        }
    }


    /**
     * Styles the bottom bar through an EventBus post instead of directly; the
     * ET_AC_Main_SpecialLogic handler in this class applies it, as would any other subscriber.
     */
    protected void bottomShow(boolean show) {
        ET_AC_Main_SpecialLogic et = new ET_AC_Main_SpecialLogic(ET_AC_Main_SpecialLogic.TASKID_SHOW_BOTTOM_TRANSPARENT);
        et.bottomShow = show;
        EventBus.getDefault().post(et);
    }

    /**
     * Each tab click loads ad slot 3, records the selection and switches the fragment. Only the
     * first two tabs change the bottom styling; the last two leave it as it was.
     */
    @OnClick({R.id.ll_tab_1, R.id.ll_tab_2, R.id.ll_tab_3, R.id.ll_tab_4})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_tab_1:// 首页
                Utils_Event.onEventSelf("home_tab_click");
                LdAdUtils.loadAd(this, 3);
                selectedTabPosition = 0;
                tabImgStatus(0);
                // The cast relies on initData putting a MainFragment at index 0; only pager page 0
                // gets the transparent bottom style.
                int pos = ((MainFragment) fragments[0]).fetchViewPagerPos();
                if (pos == 0) {
                    optBottomTabContainer(false);
                    bottomShow(true);
                } else {
                    optBottomTabContainer(false);
                    bottomShow(false);
                }

                break;
            case R.id.ll_tab_2:
                Utils_Event.onEventSelf("image_tab_click");
                LdAdUtils.loadAd(this, 3);
                selectedTabPosition = 1;
                tabImgStatus(1);
                optBottomTabContainer(false);
                bottomShow(false);
                break;
            case R.id.ll_tab_3:
                LdAdUtils.loadAd(this, 3);
                selectedTabPosition = 2;
                tabImgStatus(2);
                break;
            case R.id.ll_tab_4:
                Utils_Event.onEventSelf("my_tab_click");
                LdAdUtils.loadAd(this, 3);
                selectedTabPosition = 3;
                tabImgStatus(3);
                break;
            default:
                break;
        }
    }

    /**
     * 选中哪一项Icon的点亮状态
     */
    protected void tabImgStatus(int flag) {
        // Resets every line indicator, icon and label, highlights the chosen tab and calls
        // replaceFragment. monSdkSetting(false) runs on every call, before the flag is checked;
        // values outside 0–3 change nothing else. Index 2 also hides the daily badge.
        // selectedTabPosition is not set here, so callers set it themselves.
        Utils_Media.monSdkSetting(false);
        if (flag == 0) {
            Utils_Event.onEvent(this, "home0_button_tab");
            view_tab_line_1.setVisibility(View.GONE);
            view_tab_line_2.setVisibility(View.GONE);
            view_tab_line_3.setVisibility(View.GONE);
            view_tab_line_4.setVisibility(View.GONE);
            iv_tab_1.setImageResource(R.drawable.icon_tab_1_selected);
            iv_tab_2.setImageResource(R.drawable.icon_tab_5);
            iv_tab_3.setImageResource(R.drawable.icon_tab_3);
            iv_tab_4.setImageResource(R.drawable.icon_tab_4);

            tv_tab_1.setTextColor(getResources().getColor(R.color.color_16));
            tv_tab_2.setTextColor(getResources().getColor(R.color.white_transparent_75));
            tv_tab_3.setTextColor(getResources().getColor(R.color.white_transparent_75));
            tv_tab_4.setTextColor(getResources().getColor(R.color.white_transparent_75));
            replaceFragment(0);
        } else if (flag == 1) {
            Utils_Event.onEvent(this, "ring_button_tab");
            view_tab_line_1.setVisibility(View.GONE);
            view_tab_line_2.setVisibility(View.GONE);
            view_tab_line_3.setVisibility(View.GONE);
            view_tab_line_4.setVisibility(View.GONE);
            iv_tab_1.setImageResource(R.drawable.icon_tab_1);
            iv_tab_2.setImageResource(R.drawable.icon_tab_5_selected);
            iv_tab_3.setImageResource(R.drawable.icon_tab_3);
            iv_tab_4.setImageResource(R.drawable.icon_tab_4);
            tv_tab_1.setTextColor(getResources().getColor(R.color.white_transparent_75));
            tv_tab_2.setTextColor(getResources().getColor(R.color.color_16));
            tv_tab_3.setTextColor(getResources().getColor(R.color.white_transparent_75));
            tv_tab_4.setTextColor(getResources().getColor(R.color.white_transparent_75));
            replaceFragment(1);
        } else if (flag == 2) {
            tv_new_hint.setVisibility(View.GONE);
            view_tab_line_1.setVisibility(View.GONE);
            view_tab_line_2.setVisibility(View.GONE);
            view_tab_line_3.setVisibility(View.GONE);
            view_tab_line_4.setVisibility(View.GONE);
            iv_tab_1.setImageResource(R.drawable.icon_tab_1);
            iv_tab_2.setImageResource(R.drawable.icon_tab_5);
            iv_tab_3.setImageResource(R.drawable.icon_tab_3);
            iv_tab_4.setImageResource(R.drawable.icon_tab_4);
            tv_tab_1.setTextColor(getResources().getColor(R.color.white_transparent_75));
            tv_tab_2.setTextColor(getResources().getColor(R.color.white_transparent_75));
            tv_tab_3.setTextColor(getResources().getColor(R.color.color_16));
            tv_tab_4.setTextColor(getResources().getColor(R.color.white_transparent_75));
            replaceFragment(2);
        } else if (flag == 3) {
            Utils_Event.onEvent(this, "ring_button_tab");
            view_tab_line_1.setVisibility(View.GONE);
            view_tab_line_2.setVisibility(View.GONE);
            view_tab_line_3.setVisibility(View.GONE);
            view_tab_line_4.setVisibility(View.GONE);
            iv_tab_1.setImageResource(R.drawable.icon_tab_1);
            iv_tab_2.setImageResource(R.drawable.icon_tab_5);
            iv_tab_3.setImageResource(R.drawable.icon_tab_3);
            iv_tab_4.setImageResource(R.drawable.icon_tab_4_selected);
            tv_tab_1.setTextColor(getResources().getColor(R.color.white_transparent_75));
            tv_tab_2.setTextColor(getResources().getColor(R.color.white_transparent_75));
            tv_tab_3.setTextColor(getResources().getColor(R.color.white_transparent_75));
            tv_tab_4.setTextColor(getResources().getColor(R.color.color_16));
            replaceFragment(3);
        }
    }

    /**
     * Always returns true, so onKeyDown consumes the back key on every tab.
     */
    private boolean tabSelected() {
        if (selectedTabPosition == 0) {
            exitAPP();
        } else {
            selectedTabPosition = 0;
            tabImgStatus(0);
        }
        return true;
    }


    /**
     * 退出程序
     */
    private void exitAPP() {
        // Any exception while building the dialog is printed, and the app simply stays open.
        try {
            showExitDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEventMainThread(ET_AC_Main_SpecialLogic et) {
        // Switches to pagePos, setting selectedTabPosition first so the back key logic stays
        // consistent.
        if (et.taskId == ET_AC_Main_SpecialLogic.TASKID_CHANGE_TAB) {
            int pagePos = et.pagePos;
            int childPos = et.childPos;
            selectedTabPosition = pagePos;
            tabImgStatus(pagePos);
        } else if (et.taskId == ET_AC_Main_SpecialLogic.TASKID_SHOW_BOTTOM_TRANSPARENT) {
            // Both branches give ll_bottom the same color; only the top line color and the
            // transparent image differ.
            if (et.bottomShow) {
                iv_transparent_bottom.setVisibility(View.VISIBLE);
                ll_bottom.setBackgroundColor(getResources().getColor(R.color.color_06));
                view_top_line.setBackgroundColor(getResources().getColor(R.color.ac_main_top_line_color));
            } else {
                ll_bottom.setBackgroundColor(getResources().getColor(R.color.color_06));
                view_top_line.setBackgroundColor(getResources().getColor(R.color.transparent_2));

                iv_transparent_bottom.setVisibility(View.GONE);
            }
        } else if (et.taskId == ET_AC_Main_SpecialLogic.TASKID_CHECK_PRIVATE_DIALOG) {
            // A non-empty "showPrivacy" config value other than "1" counts as consent and is
            // stored. Example: "0" sets the flag; "" or "1" leaves the stored flag to decide.
            final Utils_SharedPreferences sp_AppInfo = new Utils_SharedPreferences(SApplication.getContext(), "sugarBean");
            boolean flag = sp_AppInfo.getBoolean("AGREE_PRIVATE_FLAG", false);
            String saveImageUrl = Utils_Logic.appConfigStatus("common", "showPrivacy");
            if (!TextUtils.isEmpty(saveImageUrl) && !"1".equals(saveImageUrl)) {
                flag = true;
                sp_AppInfo.put("AGREE_PRIVATE_FLAG", true);
            }

            if (!flag) {//没有同意隐私
                showPrivateDialog();
            } else {
                // With consent, permissions are requested including contacts (first=false), and
                // the interstitial loads only once GUIDE_TRANSPARENT_1 has been stored.
                requestLackedPermission(false);
                final Utils_SharedPreferences sp = new Utils_SharedPreferences(SApplication.getContext(), "USER_INFO");
                boolean guideTrans_1 = sp.getBoolean(FinalData.GUIDE_TRANSPARENT_1, false);
                if (guideTrans_1) {
                    loadInterstitialAd();
                }
            }
        } else if (et.taskId == ET_AC_Main_SpecialLogic.TASKID_CHECK_HOME_PERMISSION) {
            // Waits 1000 ms on myHandler, then requests permissions without contacts.
            myHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AC_Main.this.requestLackedPermission(true);
                }
            }, 1000);
        } else if (et.taskId == ET_AC_Main_SpecialLogic.TASKID_SHOW_HOT_LAUNCHER_AD) {
            SoutUtils.out("展示热启动【插屏or全屏】");
            // Loads ad slot 273 for the hot-start interstitial or full-screen ad.
            LdAdUtils.loadAd(this, 273);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only logs the request code, result code and data; no result is acted on.
        super.onActivityResult(requestCode, resultCode, data);
        SoutUtils.out(getClass().getSimpleName() + " requestCode = " + requestCode + " resultCode = " + resultCode + " data = " + data);
    }

    /***退出弹框**/
    private void showExitDialog() {
        // The confirm button dismisses the dialog, stores GUIDE_TRANSPARENT_1, cancels
        // notifications and exits the app through ActivityMgr; cancel only dismisses. The ad is
        // loaded into rl_ad after the listeners are attached.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_exit_hint, null);
        RelativeLayout rl_ad = (RelativeLayout) view.findViewById(R.id.rl_ad);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        try {
            dialog = Utils_CustomDialog.getInstance(this).createDialog(null, null,
                    null, null, null, view, null, null);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                final Utils_SharedPreferences sp = new Utils_SharedPreferences(SApplication.getContext(), "USER_INFO");
                // This flag later enables loadInterstitialAd and getVideoData when consent is
                // checked again.
                sp.put(FinalData.GUIDE_TRANSPARENT_1, true);
                Utils_Event.onEvent(SApplication.getContext(), "quit_app");
                NotificationManager mNM = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // Removes every notification this app has posted before exiting.
                mNM.cancelAll();

                ActivityMgr.getInstance().AppExit(true);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        loadBannerAd(rl_ad);
    }

    /**
     * Native ad most recently loaded by loadBannerAd; each opening of the exit dialog replaces it.
     */
    private AdSdk.NativeExpressAd mNativeExpressAd;

    private void loadBannerAd(final RelativeLayout rlAd) {
        // Loads nothing when AppDataManager reports ads as closed. The request width is the screen
        // width minus 63 dp on each side, converted back to dp: if 63 dp is 189 px on a 1080 px
        // screen, the width is 1080 − 378 = 702 px before px2dip.
        if (AppDataManager.getInstance().isAdOpen()) {
            //广告请求尺寸转换
            float widthResult = 0;
            float screenWidth = UIUtil.getScreenWidth(this);
            float padding = Utils_Pix.dip2px(this, 63);
            widthResult = screenWidth - 2 * padding;
            float width = Utils_Pix.px2dip(this, widthResult);
            try {
                // Asks for one ad for slot l1001 at that width; load exceptions are printed and
                // the dialog works without an ad.
                AdSdk.getInstance().loadNativeExpressAd(this, FinalData.l1001, width, 1, new SimpleNativeExpressAdListener() {

                    @Override
                    public void onAdLoad(List<AdSdk.NativeExpressAd> list) {
                        // Only the first ad in the list is kept and rendered into the dialog's ad
                        // area.
                        mNativeExpressAd = list.get(0);
                        //展示广告View
                        mNativeExpressAd.render(rlAd);
                    }

                    @Override
                    public void onAdClose(String message) {
                        // After the ad closes, a centered quit-hint image is added to the same
                        // area.
                        super.onAdClose(message);
                        ImageView imageView = new ImageView(AC_Main.this);
                        imageView.setImageResource(R.drawable.icon_quit_hint);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        rlAd.addView(imageView, layoutParams);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
