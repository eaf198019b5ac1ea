/*
 * Runs the splash screen: it fetches remote config, gates SDK setup and login behind a stored
 * privacy-consent flag, plays up to two splash ads in turn, then opens the guide page or the main
 * screen, or on a hot launch posts an event instead. Without stored consent a non-cancelable
 * dialog is shown, and agreeing reaches initEnter, which stores the flag, initialises the SDKs,
 * logs in and loads the first-run ad pair. Ad results are appended to adRes in arrival order, and
 * showAd acts only once two exist; loadAdLogic then steps from the first ad to the second, and
 * from the second to skipMainPage. A 15-second handler fallback leaves the page if the pair never
 * completes.
 */
package com.quateno.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.fragment.utils.FinalData;
import com.common.android.library_common.http.ProgressSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.SoutUtils;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_common.Utils_Common;
import com.common.android.library_common.util_common.Utils_CustomDialog;
import com.common.android.library_common.util_common.Utils_CustomDialogConfig;
import com.common.android.library_common.util_common.Utils_SharedPreferences;
import com.common.android.library_common.util_ui.AC_Base;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_custom_dialog.NiftyDialogBuilder;
import com.google.gson.Gson;
import com.quateno.activity.guide.FG_Guide_Select_Catelog;
import com.quateno.api.home.API_ServiceHome;
import com.quateno.api.system.API_ServiceSystem;
import com.quateno.bean.ET_AC_Main_SpecialLogic;
import com.quateno.bean.VideoBean;
import com.quateno.bean.ad.BN_AdConfig;
import com.quateno.bean.eventtypes.ET_HomePageDataSpecailLogic;
import com.quateno.bean.eventtypes.ET_LaunchLogic;
import com.quateno.bean.home.BN_VideoBg;
import com.quateno.bean.my.BN_Person;
import com.quateno.bean.my.hm.HM_Login;
import com.quateno.bean.my.hm.HM_ReportLog;
import com.quateno.h5.utils.H5_PageForward;
import com.quateno.project.BuildConfig;
import com.quateno.utils.Utils_Event;
import com.quateno.utils.Utils_Logic;
import com.qb.adsdk.AdConfig;
import com.qb.adsdk.AdSdk;
import com.qb.adsdk.QBAdSDK;
import com.qb.adsdk.callback.AdLoadListener;
import com.qb.adsdk.callback.AdSplashResponse;
import com.qb.report.Properties;
import com.qb.report.QBReporter;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.briveno.cxdtbz.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LaunchActivity extends AC_Base {

    /**
     * Consent flag, copied from the "sugarBean" preferences in onCreate and set true by initEnter;
     * it gates login, reporting and the 15 s fallback.
     */
    boolean agreePrivate;
    /**
     * The consent dialog built in showPrivateDialog; initEnter dismisses it again after agreement.
     */
    NiftyDialogBuilder dialog;
    /**
     * Set only by initEnter, so skipMainPage opens the guide page instead of the main screen right
     * after consent is first given.
     */
    protected boolean firstStartApp;
    /**
     * False while the first ad of the pair is current; loadAdLogic flips it once, so showAd then
     * reads adRes index 1.
     */
    protected boolean secondShow;
    // 权限请求码
    private static final int PERMISSIONS_REQUEST_CODE = 0x0400;
    /**
     * Host view that the splash ad renders into; it is faded to full opacity when an ad shows.
     */
    private FrameLayout mAdContainer;
    private ImageView mIvBottomLogo;
    private ImageView mIvImage;
    /**
     * One handler carries both the 15 s fallback and the skipMainPage post, so
     * removeCallbacksAndMessages(null) cancels all of them at once.
     */
    private Handler mHandler = new Handler();
    /**
     * Intent extra that marks a hot launch; it is read into mIsAdAgain in onCreate.
     */
    public final static String EXTRA_LAUNCH_FLAG = "extra_launch_flag";
    private boolean mIsAdAgain = false;
    /**
     * Per-ad load timeout in milliseconds, passed to each QBAdSDK.loadSplash call.
     */
    private static final int SPLASH_LOAD_TIMEOUT = 5000;
    /**
     * Holds one entry per finished ad load, either the response or null on error, in the order the
     * callbacks arrive rather than the order of the ad codes.
     */
    protected List<AdSplashResponse> adRes = new ArrayList<>();
    private VideoBean mVideoBean;
    /**
     * Creation time in milliseconds; onDestroy subtracts it to report how long the page was open.
     */
    private long startTime;
    private int  linkType;
    private boolean fromNoti;
    /**
     * Leaves the splash page on the main thread. Every call in this class passes false, so the
     * runnable is posted with zero delay; true would delay it by 500 ms.
     */
    private synchronized void skipMainPage(boolean isShowPic) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Cold launch: pending handler work, including the 15 s fallback, is cleared
                    // first so it cannot fire a second navigation.
                    if (!mIsAdAgain) {
                        mHandler.removeCallbacksAndMessages(null);
                        if(firstStartApp){//第一次打开app显示选择准备
                            Intent intent = AC_ContainFGBase.createIntent(LaunchActivity.this, FG_Guide_Select_Catelog.class.getName(), "");
                            startActivity(intent);
                        }else{
                            Intent intent = new Intent();
                            intent.setClass(LaunchActivity.this, AC_Main_New.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // Only the videoBean extra is guarded by the null check; linkType and
                            // FROM_NOTIFICATION are always added, defaulting to 0 and false when
                            // the launch intent had none.
                            if (mVideoBean != null)
                                intent.putExtra("videoBean", mVideoBean);
                                intent.putExtra("linkType",linkType);
                                intent.putExtra("FROM_NOTIFICATION",fromNoti);
                            startActivity(intent);
                        }
                    } else {
                        // On a hot launch no activity is started; the ET_AC_Main_SpecialLogic
                        // event with this task id is posted and the page just finishes.
                        EventBus.getDefault().post(new ET_AC_Main_SpecialLogic(ET_AC_Main_SpecialLogic.TASKID_SHOW_HOT_LAUNCHER_AD));
                    }
                    // Runs in both branches, so the splash page always closes after navigating or
                    // posting.
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, isShowPic == true ? 500 : 0);
    }

    private Utils_SharedPreferences userSp;
    /**
     * Set when any splash ad loads successfully; onResume only advances the ad sequence once this
     * is true.
     */
    private boolean startCheckAd;
    /**
     * True between onPause and the next onResume; onAdDismiss checks it so a dismiss received
     * while the page is in the background leaves advancing to onResume.
     */
    private boolean mPaused;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 去除title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 设置沉浸式状态栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        // The window feature and flags above are set before super.onCreate and setContentView,
        // because Android rejects requestWindowFeature once content has been added.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_launch);

        // Configures the shared dialog helper's colours and icons; showPrivateDialog later builds
        // its consent dialog through the same instance.
        Utils_CustomDialog.getInstance(getApplicationContext()).init(
                new Utils_CustomDialogConfig.Builder(getApplicationContext())
                        .setDialogColorResId(android.R.color.white)
                        .setDiviverColorResId(R.color.color_01)
                        .setIconAlertResId(android.R.drawable.ic_dialog_alert)
                        .setIconInfoResId(android.R.drawable.ic_dialog_info)
                        .setMessageColorResId(R.color.color_02)
                        .setTitleColorResId(R.color.color_01).build());

        //获取对应渠道广告开关
        doGetChannelAdSwitch();
        fetchAppConfig();
        Utils_Event.onEventSelf("start_page");
        Utils_Event.onEventSelf("start_page_show");

        // The privacy flag is read here from the "sugarBean" preferences, before the consent-gated
        // login and report below; initEnter writes it. The checks from here on use this value.
        agreePrivate = new Utils_SharedPreferences(this, "sugarBean").getBoolean("AGREE_PRIVATE_FLAG", false);
        // Login runs only when no passport id is stored yet; the launchPage event and server log
        // are sent on every consented launch.
        if(agreePrivate){
            userSp = new Utils_SharedPreferences(this,"USER_INFO");
            String passport_id = userSp.getString("S_USER_PASSPORTID","");
            if(TextUtils.isEmpty(passport_id)){
                loginApi();
            }
            Map<String, String> map = new HashMap<>();
            map.put("value",""+System.currentTimeMillis());
            Utils_Event.onEventSelf("launchPage", map);
            HM_ReportLog hm_reportLog = new HM_ReportLog();
            hm_reportLog.setKey("launchPage");
            hm_reportLog.setValue(""+System.currentTimeMillis());
            API_ServiceHome.reportLog(this,hm_reportLog,new ProgressSubscriber(this) {
                @Override
                protected void _onNext(Object o) { }
                @Override
                protected void _onError(BN_Exception exception) { }
            },false,mLifeCycleEventPublishSubject);
        }
        startTime = System.currentTimeMillis();
        EventBus.getDefault().register(this);
        mAdContainer = (FrameLayout) findViewById(R.id.frame_ad_container);
        mIvBottomLogo = (ImageView) findViewById(R.id.iv_bottom_logo);
        mIvImage = (ImageView) findViewById(R.id.iv_image);
        // mIsAdAgain must be read before the branch below, which chooses between the hot and cold
        // flows.
        if (getIntent() != null) {
            mIsAdAgain = getIntent().getBooleanExtra(EXTRA_LAUNCH_FLAG, false);
            mVideoBean = (VideoBean) getIntent().getSerializableExtra("videoBean");
            linkType = getIntent().getIntExtra("linkType",0);
            fromNoti = getIntent().getBooleanExtra("FROM_NOTIFICATION",false);
        }

        // API 28 (Android 9) and above: SHORT_EDGES lets the full-screen splash draw into the
        // display cutout area.
        if (Build.VERSION.SDK_INT >= 28) {
            // android 9刘海兼容，允许使用刘海区域
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // Hot launch with consent: the static image is hidden and the hot ad pair is loaded;
        // without consent the dialog is shown in both flows.
        if(mIsAdAgain){
            if(!agreePrivate){
                showPrivateDialog();
            }else{
                //热启开过隐私协议
                mIvImage.setVisibility(View.GONE);
                loadSplashAd(false);
            }
        }else{
            initDate();
        }
        // Fallback: if two ad results have not both arrived within 15 s and consent is given, the
        // page leaves anyway. For example, if one load returns and the other never calls back,
        // adRes stays at size 1 and navigation happens at 15 s.
        mHandler.postDelayed(() -> {
            if(adRes.size() != 2 && agreePrivate){
                skipMainPage(false);
            }
        }, 15000);
    }

    /**
     * Logs in with device identity and stores the returned credentials in "USER_INFO"; onCreate
     * calls it only when no passport id exists, and initEnter calls it after consent.
     */
    protected void loginApi() {
        // 登录结果需要写入用户信息
        if (userSp == null) {
            userSp = new Utils_SharedPreferences(this, "USER_INFO");
        }
        HM_Login hmLogin = new HM_Login();
        // The request carries the device id, a "brand model" string such as "Google Pixel 7", and
        // the OS release name.
        hmLogin.guid = Utils_Common.getDeviceId(SApplication.getContext());
        hmLogin.model = Build.BRAND + " " + Build.MODEL;
        hmLogin.osVersion = Build.VERSION.RELEASE + "";
        API_ServiceHome.login(this,hmLogin,new ProgressSubscriber<BN_Person>(this) {
            @Override
            protected void _onNext(BN_Person person) {
                MobclickAgent.onProfileSignIn(person.getUid());
                userSp.put("S_USER_PASSPORTID", person.getUid());
                userSp.put("S_USER_TOKEN", person.getToken());
                userSp.put("CREATE_USER_TIME", person.getCreateTime());
                // The analytics, reporter and ad-SDK user setup only runs with consent; the
                // credentials above are stored regardless.
                if (agreePrivate) {
                    MobclickAgent.onProfileSignIn(person.getUid());
                    Properties.setProperty("$userId", person.getUid());
                    AdSdk.getInstance().setUserId(person.getUid());
                    HashMap<String, String> map = new HashMap<>();
                    map.put("userCreateTime", person.getCreateTime());
                    AdSdk.getInstance().setMap(map);
                    HashMap<String, String> prop = new HashMap<>();
                    //” action_type”=1(用户注册) 2(用户重新登录)
                    prop.put("action_type", person.isRegister() ? "1" : "2");
                    prop.put("register_time", person.getCreateTime());
                    QBReporter.onLogin(person.getUid(), prop);
                }
            }
            @Override
            protected void _onError(BN_Exception exception) {
                ToastUtil.toast(SApplication.getContext(),exception.getErrorDesc());
            }
        },false,mLifeCycleEventPublishSubject);
    }

    /**
     * Advances the two-ad sequence: the first call switches to the second ad and shows it, any
     * later call leaves the page. Reached from a null result, a show error, a dismiss or onResume.
     */
    protected void loadAdLogic(){
        if (!secondShow) {
            secondShow = true;
            showAd();
        } else {
            skipMainPage(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from the background after an ad loaded (for example after an ad click opened
        // another screen) moves the sequence on, since onAdDismiss skipped it while paused.
        if(mPaused && startCheckAd){
            loadAdLogic();
        }
        mPaused = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPaused = true;
    }

    /**
     * Sends the cold_start_show_o1 event both to the analytics helper and as a server log, each
     * stamped with the current time in milliseconds; results and errors are ignored.
     */
    protected void serverLog(){
        Map<String, String> map = new HashMap<>();
        map.put("value",""+System.currentTimeMillis());
        Utils_Event.onEventSelf("cold_start_show_o1", map);
        HM_ReportLog hm_reportLog = new HM_ReportLog();
        hm_reportLog.setKey("cold_start_show_o1");
        hm_reportLog.setValue(""+System.currentTimeMillis());
        API_ServiceHome.reportLog(this,hm_reportLog,new ProgressSubscriber(this) {
            @Override
            protected void _onNext(Object o) { }
            @Override
            protected void _onError(BN_Exception exception) { }
        },false,mLifeCycleEventPublishSubject);
    }

    /**
     * Picks an ad code pair and loads both. onMainProcess true, used only after fresh consent,
     * selects the COOL_NEW pair; otherwise a hot launch selects the HOT pair and a cold launch the
     * COOL pair.
     */
    private void loadSplashAd(boolean onMainProcess) {
        List<String> adCodeList = new ArrayList<>();
        if(onMainProcess){
            adCodeList.add(FinalData.AD_kEY_LAUNCH_PIC_COOL_NEW);
            adCodeList.add(FinalData.AD_kEY_LAUNCH_PIC_COOL_NEW_2);
        } else{
            if(mIsAdAgain){
                adCodeList.add(FinalData.AD_kEY_LAUNCH_PIC_HOT);
                adCodeList.add(FinalData.AD_kEY_LAUNCH_PIC_HOT_2);
            }else{
                adCodeList.add(FinalData.AD_kEY_LAUNCH_PIC_COOL);
                adCodeList.add(FinalData.AD_kEY_LAUNCH_PIC_COOL_2);
            }
        }
        // Both loads start at once; each callback adds exactly one entry to adRes and calls
        // showAd, so the second callback to arrive is the one that reaches size 2.
        for (String adCode : adCodeList) {
            QBAdSDK.loadSplash(this, adCode, SPLASH_LOAD_TIMEOUT, new AdLoadListener<AdSplashResponse>() {
                @Override
                public void onLoaded(AdSplashResponse adSplashResponse) {
                    startCheckAd = true;
                    adRes.add(adSplashResponse);
                    showAd();
                }
                @Override
                public void onError(String s, int i, String s1) {
                    // A failed load still adds an entry (null), so one failure does not stop the
                    // pair from completing; showAd then skips that slot.
                    adRes.add(null);
                    showAd();
                }
            });
        }
    }
    /**
     * Acts only when both results are in. Index 0 is shown first and index 1 after secondShow is
     * set; for example, with adRes = [null, ad], slot 0 is null so loadAdLogic flips secondShow
     * and calls showAd again, which shows ad.
     */
    protected void showAd() {
        if(adRes.size() == 2){
            AdSplashResponse adRespose = adRes.get(secondShow? 1: 0);
            if(adRespose ==  null){
                loadAdLogic();
            }else{
                AdSplashResponse.AdSplashInteractionListener adSplashInteractionListener = new AdSplashResponse.AdSplashInteractionListener() {
                    @Override
                    public void onAdClick() {

                    }

                    @Override
                    public void onAdShow() {
                        // The consent flag is re-read from preferences here instead of using the
                        // field.
                        boolean agreePrivate = new Utils_SharedPreferences(LaunchActivity.this, "sugarBean").getBoolean("AGREE_PRIVATE_FLAG", false);
                        if (!agreePrivate) {
                            serverLog();
                            Utils_Event.onEvent("new_open_view");
                        }
                        // Container and logo are brought to full opacity only when the logo is not
                        // already at alpha 1.
                        if (mIvBottomLogo.getAlpha() != 1f){
                            mAdContainer.animate().alpha(1.f).start();
                            mIvBottomLogo.animate().alpha(1.f).start();
                        }
                    }
                    @Override
                    public void onAdDismiss() {
                        if(!mPaused){
                            loadAdLogic();
                        }
                        boolean agreePrivate = new Utils_SharedPreferences(LaunchActivity.this, "sugarBean").getBoolean("AGREE_PRIVATE_FLAG", false);
                        if (!agreePrivate) {
                            Utils_Event.onEvent("new_open_end");
                        }
                    }
                    @Override
                    public void onAdShowError(int i, String s) {
                        loadAdLogic();
                    }
                };
                // Renders the chosen ad into mAdContainer; further progress comes only through the
                // listener callbacks above.
                adRespose.show(mAdContainer, adSplashInteractionListener);
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are consumed on key down, so the splash page cannot be left with the back
        // key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Reports the open duration in seconds: e.g. 3500 ms gives 3.5, sent as "3.5,brand model"
        // under time, then the same map gains show_time "3.5" for the second event.
        try {
            boolean agreePrivate = new Utils_SharedPreferences(this, "sugarBean").getBoolean("AGREE_PRIVATE_FLAG", false);
            float time  = (float)(System.currentTimeMillis() - startTime)/1000;
            Map<String, String> data = new HashMap<>();
            data.put("time", time + ","+Build.BRAND + " " + Build.MODEL);
            Utils_Event.onEvent(SApplication.getContext(),"start_page_time", data);
            data.put("show_time", String.valueOf(time));
            Utils_Event.onEventSelf("start_page_end_show", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Fetches the remote app config and stores the whole map as one JSON string under
     * SP_APP_CONFIG_KEY in "APP_CONFIG_INFO"; runs before consent is checked.
     */
    protected void fetchAppConfig(){
        API_ServiceHome.loadAppConfig(this,new ProgressSubscriber<Map<String, String>>(this) {
            @Override
            protected void _onNext(Map<String, String> stringStringMap) {
                Gson gson = new Gson();
                String res = gson.toJson(stringStringMap);
                new Utils_SharedPreferences(SApplication.getContext(),"APP_CONFIG_INFO").put("SP_APP_CONFIG_KEY",res);
            }

            @Override
            protected void _onError(BN_Exception exception) {
                ToastUtil.toast(SApplication.getContext(),exception.getErrorDesc());
            }
        },false,mLifeCycleEventPublishSubject);
    }
    /**
     * Cold-launch entry: without stored consent show the dialog, otherwise load the cold ad pair.
     */
    protected void initDate() {
        if(!agreePrivate){
            showPrivateDialog();
        }else{
            loadSplashAd(false);
        }
    }

    /**
     * Fetches the channel's ad config, keyed by the UMENG_CHANNEL manifest meta-data, and the
     * video background list, saving each as JSON in preferences; both run before consent is
     * checked and errors are ignored.
     */
    private void doGetChannelAdSwitch() {
        String channel = Utils_Common.getMetaData(this,"UMENG_CHANNEL");
        API_ServiceSystem.adsdkCfg(this,channel, "1.0.0", AdSdk.getInstance().getSdkVersion(), Utils_Common.getDeviceId(SApplication.getContext()), "YOUR_ADSDK_APP_ID", new ProgressSubscriber<BN_AdConfig>(this) {
            @Override
            protected void _onNext(BN_AdConfig adConfig) {
                Utils_SharedPreferences adSp = new Utils_SharedPreferences(SApplication.getContext(),FinalData.AD_FILE_NAME);
                Gson gson = new Gson();
                String res = gson.toJson(adConfig);
                adSp.put(FinalData.AD_FILE_CONTENT,res);
            }
            @Override
            protected void _onError(BN_Exception exception) {
            }
        },false,null);

        API_ServiceHome.getLimitVideoInfo(this, new ProgressSubscriber<List<BN_VideoBg>>(this) {
            @Override
            protected void _onNext(List<BN_VideoBg> list) {
                Gson gson = new Gson();
                String res = gson.toJson(list);
                new Utils_SharedPreferences(SApplication.getContext(),"sugarBean").put("SP_VIDEO_BG",res);
            }
            @Override
            protected void _onError(BN_Exception exception) {
            }
        },false,mLifeCycleEventPublishSubject);
    }

    /**
     * Lets other components close this page by posting ET_LaunchLogic with TASKID_FINISH_PAGE;
     * registration is in onCreate and removal in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ET_LaunchLogic data) {
        if(data.taskId == ET_LaunchLogic.TASKID_FINISH_PAGE){
            finish();
        }
    }
   /**
    * Builds the ad SDK configuration for the given channel with single-process mode, QA mode on
    * and debug following the build type, then initialises it; the result is only logged.
    */
   private void initAdSdk(String channel){
       AdConfig conf = new AdConfig.Builder()
               .appName("超炫动态壁纸")
               .appId("YOUR_ADSDK_APP_ID")
               .channel(channel)
               .appVersion("1.0.0")
               .multiProcess(false)
               .setQaMode(true)
               .deviceId(Utils_Common.getDeviceId(SApplication.getContext()))
               .debug(BuildConfig.DEBUG).build();
       AdSdk.getInstance().init(this, conf, new AdSdk.InitListener() {
           @Override
           public void onSuccess() {
               SoutUtils.out("初始化成功");
           }
           @Override
           public void onFailure() {
               SoutUtils.out("初始化失败");
           }
       });
    }
    private void initMonSdk(String channel){
    }
    /**
     * Shows the consent text with two tappable links in a dialog that cannot be dismissed by touch
     * or back, so the user must pick one of its buttons.
     */
    private void showPrivateDialog() {
        String privacy = Utils_Logic.appConfigStatus("copy", "privacy");
        Utils_Event.onEvent(this,"privacy_policy_view");
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_private_hint, null);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tv_private_content = (TextView) view.findViewById(R.id.tv_private_content);

        // With no configured text, the string resource formatted with the app name is used.
        if(TextUtils.isEmpty(privacy)){
            privacy = getResources().getString(R.string.private_hint_3,getResources().getString(R.string.app_name));
        }
        // Link positions are derived from the index of "用户协议": characters [userStart, userStart+4)
        // form the first link and [userStart+5, userStart+10) the second, skipping one character
        // between them. E.g. userStart 12 gives spans 12–16 and 17–22.
        int userStart = privacy.indexOf("用户协议");
        SpannableStringBuilder privateSpannableStringBuilder = new SpannableStringBuilder(privacy);
        // The bounds check keeps both spans inside the text; if the phrase is missing or too near
        // the end, the text is shown with no links.
        if (userStart >= 0 && userStart + 10 <= privacy.length()) {
        privateSpannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.protocl_color)), userStart, userStart + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        privateSpannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.protocl_color)), userStart + 5, userStart + 10, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is required for ClickableSpan taps to reach onClick.
        tv_private_content.setMovementMethod(LinkMovementMethod.getInstance());

        privateSpannableStringBuilder.setSpan(new ClickableSpan() {//匿名内部类
            @Override
            public void onClick(View widget) {
                String userProtocalValue = Utils_Logic.appConfigStatus("doc", "userProtocalValue");
                String userProtocalName = Utils_Logic.appConfigStatus("doc", "userProtocalName");
                // An empty configured URL, for example when the config fetch has not succeeded,
                // shows the no_network toast instead of opening a page.
                if(!TextUtils.isEmpty(userProtocalValue)){
                    H5_PageForward.h5ForwardToH5Page(LaunchActivity.this, userProtocalValue, userProtocalName, 2023, true);
                }else{
                    ToastUtil.toast(SApplication.getContext(),getResources().getString(R.string.no_network));
                }
                Utils_Event.onEvent(SApplication.getContext(), "button_user_agreement");
                Utils_Event.onEventSelf("user_agreement_click");
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the link in the protocol colour without the default underline.
                ds.setColor(getResources().getColor(R.color.protocl_color));
                ds.setUnderlineText(false);
            }
        }, userStart, userStart + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        privateSpannableStringBuilder.setSpan(new ClickableSpan() {//匿名内部类
            @Override
            public void onClick(View widget) {
                String privacyProtocalValue = Utils_Logic.appConfigStatus("doc", "privacyProtocalValue");
                String privacyProtocalName = Utils_Logic.appConfigStatus("doc", "privacyProtocalName");
                if(!TextUtils.isEmpty(privacyProtocalValue)){
                    H5_PageForward.h5ForwardToH5Page(LaunchActivity.this, privacyProtocalValue, privacyProtocalName, 2023, true);
                }else{
                    ToastUtil.toast(SApplication.getContext(),getResources().getString(R.string.no_network));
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
        }, userStart + 5, userStart + 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv_private_content.setText(privateSpannableStringBuilder);
        // A transparent highlight keeps a link tap from painting a coloured background over the
        // text.
        tv_private_content.setHighlightColor(getResources().getColor(R.color
                .transparent));
        try {
            // Creation and showing are wrapped so a failure here only logs; the button listeners
            // below are still attached.
            dialog = Utils_CustomDialog.getInstance(this).createDialog(null, null, null, null, null, view, null, null, false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
            Utils_Event.onEventSelf("private_policy_popup");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Declining only records the choice and shows a toast; the dialog stays open, so the app
        // cannot proceed without agreement.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ET_HomePageDataSpecailLogic et_homePageDataSpecailLogic = new ET_HomePageDataSpecailLogic(ET_HomePageDataSpecailLogic.TASKID_SERVER_STATICS);
                et_homePageDataSpecailLogic.key = "agreePrivacy";
                et_homePageDataSpecailLogic.value = "0";
                EventBus.getDefault().post(et_homePageDataSpecailLogic);
                Utils_Event.onEvent(getApplicationContext(), "startpage_button_disagree");
                ToastUtil.toast(SApplication.getContext(), "点击“同意并继续”后，方可继续使用超炫动态壁纸提供的服务！");
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If storage permissions are already granted, consent proceeds now; otherwise the
                // system prompt is shown and onRequestPermissionsResult calls initEnter.
                boolean isGranted = requestLackedPermission();
                if(isGranted){
                    initEnter();
                }
                // The dialog is dismissed in both cases, including while the permission prompt is
                // still pending.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }
    /**
     * Completes consent: persists the flag, initialises reporting, analytics, crash reporting and
     * the ad SDK with the manifest channel, logs in, restarts the fallback and loads the first-run
     * ad pair.
     */
    protected void initEnter(){
        // Marks this run as the first start, so skipMainPage opens the guide page.
        firstStartApp = true;
        Utils_SharedPreferences appSp = new Utils_SharedPreferences(getApplicationContext(), "sugarBean");
        appSp.put("AGREE_PRIVATE_FLAG", true);
        agreePrivate = true;
        QBReporter.init(getApplicationContext(), true);
        String channel = Utils_Common.getMetaData(getApplicationContext(), "UMENG_CHANNEL");
        UMConfigure.init(getApplicationContext(), "YOUR_UMENG_APP_KEY", channel, UMConfigure.DEVICE_TYPE_PHONE, "");
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        CrashReport.setAppChannel(getApplicationContext(), channel);
        initAdSdk(channel);
        ET_HomePageDataSpecailLogic et_homePageDataSpecailLogic = new ET_HomePageDataSpecailLogic(ET_HomePageDataSpecailLogic.TASKID_SERVER_STATICS);
        et_homePageDataSpecailLogic.key = "agreePrivacy";
        et_homePageDataSpecailLogic.value = "1";
        EventBus.getDefault().post(et_homePageDataSpecailLogic);
        Utils_Event.onEvent(getApplicationContext(), "startpage_button_agree");
        Utils_Event.onEventSelf("private_policy_argee_click");
        loginApi();
        // The 15 s fallback restarts here, so time spent reading the dialog does not count.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(() -> {
            if(adRes.size() != 2 && agreePrivate){
                skipMainPage(false);
            }
        }, 15000);
        // Loads the COOL_NEW pair; adRes is empty at this point because no ads were loaded while
        // the dialog was up.
        loadSplashAd(true);
        dialog.dismiss();
    }

    /**
     * Returns true when nothing needs asking. Below API 23 (Android 6) permissions are granted at
     * install, so it returns true at once.
     */
    private boolean requestLackedPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        List<String> mMissPermissions = new ArrayList<>();
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mMissPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mMissPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (mMissPermissions.isEmpty()) {
            return true;
        } else {//请求权限方法
            String[] string = new String[mMissPermissions.size()];
            mMissPermissions.toArray(string);
            // The request is asynchronous; false tells the caller to wait for
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, string, PERMISSIONS_REQUEST_CODE);
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // initEnter runs once if WRITE_EXTERNAL_STORAGE is among the requested permissions;
        // grantResults and requestCode are not checked, so a denial proceeds as well.
        for (int i = 0; i < permissions.length; i++) {
            if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                initEnter();
            }
        }
    }
}
