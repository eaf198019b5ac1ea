/*
 * Runs the main screen of a wallpaper app. It hosts a home-data fragment, a two-page pager of
 * wallpaper lists with a tab indicator, and an end-side drawer for collections, downloads,
 * feedback, settings and cache cleanup. onCreate binds the views, fetches ad and app config only
 * when none is cached, schedules an update check, and posts a privacy-check event that this
 * class's own EventBus subscriber handles. That subscriber either shows the consent dialog or a
 * one-time guide, and the other subscriber re-logs in or relaunches on token errors. The
 * "sugarBean" and "USER_INFO" preference files carry consent, guide and login state between these
 * paths, and the back key opens an exit dialog with an optional native ad.
 */
package com.quateno.activity;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.fragment.utils.FinalData;
import com.common.android.library_common.fragment.utils.Utils_File;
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
import com.common.android.library_common.util_common.FinalDataBase;
import com.common.android.library_common.util_common.Utils_SharedPreferences;
import com.common.android.library_common.util_common.eventtype.EventType;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_common.util_ui.FG_Base;
import com.common.android.library_custom_dialog.NiftyDialogBuilder;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.quateno.activity.guide.FG_Guide_Transparent_Dialog;
import com.quateno.activity.home.FG_Home_Data;
import com.quateno.activity.my.FG_Feedback;
import com.quateno.activity.my.FG_Setting;
import com.quateno.activity.wallpager.FG_CollectWallpager_List;
import com.quateno.activity.wallpager.FG_DownloadWallpager_List;
import com.quateno.activity.wallpager.FG_WallpagerHomePage;
import com.quateno.api.home.API_ServiceHome;
import com.quateno.api.system.API_ServiceSystem;
import com.quateno.application.BtApplication;
import com.quateno.bean.ET_AC_Main_SpecialLogic;
import com.quateno.bean.ad.BN_AdConfig;
import com.quateno.bean.eventtypes.ET_HomePageDataSpecailLogic;
import com.quateno.bean.my.BN_Person;
import com.quateno.bean.my.hm.HM_Login;
import com.quateno.customview.HorizonMenuView;
import com.quateno.customview.ScaleTransitionPagerTitleView;
import com.quateno.customview.indicator.HXLinePagerIndicator;
import com.quateno.h5.utils.H5_PageForward;
import com.quateno.ttldx.AppDataManager;
import com.quateno.ttldx.ad.SimpleNativeExpressAdListener;
import com.quateno.upgrade.UpdateManager;
import com.quateno.utils.LdAdUtils;
import com.quateno.utils.Utils_Event;
import com.quateno.utils.Utils_Logic;
import com.qb.adsdk.AdSdk;
import com.briveno.cxdtbz.R;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Uses myHandler, mActivity and mLifeCycleEventPublishSubject, which are not declared here and so
 * come through AC_Main_Base.
 */
public class AC_Main_New extends AC_Main_Base {

    protected static final String TAG = "AC_Main";
    public static final String BACK_TO_FIND = "is_back_to_find";
    /**
     * Set to true, together with a "needLogin" extra, on the intent this activity sends to itself
     * when the token is missing.
     */
    public static final String BACK_TO_HOME = "is_back_to_home";
    /**
     * handleNewIntent reads this flag from both the launch intent and any later intent to log a
     * notification-bar click.
     */
    public static final String FROM_NOTIFICATION = "FROM_NOTIFICATION";
    /**
     * Passed with the storage permission request; onRequestPermissionsResult logs results without
     * checking which request code they came from.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 1024;

    /**
     * The order and length define the pager: index 0 is the dynamic-wallpaper page and index 1 the
     * static one. Both adapters take their count from this array, so the fragment list built in
     * initViewpager must match it.
     */
    private static final String[] TAB_TITLES = new String[]{"动态壁纸", "静态壁纸"};

    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.nav_view)
    NavigationView mNavView;
    @BindView(R.id.indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.rl_indicator)
    RelativeLayout mRlIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.hmv_collect)
    HorizonMenuView hmv_collect;
    @BindView(R.id.hmv_clean_cache)
    HorizonMenuView hmv_clean_cache;
    @BindView(R.id.hmv_download)
    HorizonMenuView hmv_download;
    @BindView(R.id.hmv_feedback)
    HorizonMenuView hmv_feedback;
    @BindView(R.id.hmv_about_us)
    HorizonMenuView mHmvAboutUs;

    /**
     * Shared by the privacy dialog and the exit dialog; button listeners read this field at click
     * time, so they dismiss whichever dialog was created last.
     */
    NiftyDialogBuilder dialog;
    Unbinder mUnbinder;
    /**
     * Keeps a reference to the native ad rendered into the exit dialog.
     */
    private AdSdk.NativeExpressAd mNativeExpressAd;

    /**
     * Created during field initialisation on the main thread, so it runs on the main looper. It
     * lets the cache-cleaning worker thread update the drawer label safely. Message 11 means the
     * cache was cleared, and message 22 carries a size in KB.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 11:
                    // The label is set to "0KB" directly instead of being measured again;
                    // onViewClicked relies on this exact text to skip a second clean.
                    hmv_clean_cache.setContent("0KB");
                    ToastUtil.toast(AC_Main_New.this, R.string.my_account_clear_local_cache_finished);
                    break;
                case 22:
                    if (hmv_clean_cache == null) {
                        return;
                    }
                    // obj is the boxed long that getCacheSize computed in kilobytes.
                    long total = (long) msg.obj;
                    // Below 1024 KB the size is shown in KB with one decimal, so 500 becomes
                    // "500.0KB". A total of 0 gives "0.0", which is shown as "0KB" so it matches
                    // the text checked in onViewClicked.
                    if ((int) total < 1024) {
                        BigDecimal bg = new BigDecimal(total);
                        double f1 = bg.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                        if (String.valueOf(f1).equals("0.0")) {
                            hmv_clean_cache.setContent("0KB");
                        } else {
                            hmv_clean_cache.setContent(f1 + "KB");
                        }
                    } else {
                        // From 1024 KB up, the size is converted to MB and rounded half-up to one
                        // decimal: 1536 shows as "1.5MB", and 1464 gives 1.4297, shown as "1.4MB".
                        double total2 = total / 1024.0;
                        BigDecimal bg = new BigDecimal(total2);
                        double f1 = bg.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                        hmv_clean_cache.setContent(f1 + "MB");
                    }
                    break;
            }
        }
    };

    /**
     * Starts two independent network requests, each only when its preference cache is empty. Once
     * a value has been stored, later launches never fetch that config again through this method.
     */
    protected void refreshAdConfig() {
        Utils_SharedPreferences adSp = new Utils_SharedPreferences(SApplication.getContext(), FinalData.AD_FILE_NAME);
        //获取广告配置信息,请求SDK
        String configJson = adSp.getString(FinalData.AD_FILE_CONTENT, "");
        if (TextUtils.isEmpty(configJson)) {
            // The channel read from manifest metadata is sent with the SDK version and device id
            // so the server can return a matching ad configuration.
            String channel = Utils_Common.getMetaData(this, "UMENG_CHANNEL");
            API_ServiceSystem.adsdkCfg(this, channel, "1.0.0", AdSdk.getInstance().getSdkVersion(),
                    Utils_Common.getDeviceId(SApplication.getContext()), "YOUR_AD_APP_KEY",
                    new ProgressSubscriber<BN_AdConfig>(this) {
                        @Override
                        protected void _onNext(BN_AdConfig adConfig) {
                            Utils_SharedPreferences adSp = new Utils_SharedPreferences(SApplication.getContext(), FinalData.AD_FILE_NAME);
                            //存入广告配置
                            Gson gson = new Gson();
                            String adJson = gson.toJson(adConfig);
                            // The whole BN_AdConfig is stored as Gson JSON under AD_FILE_CONTENT,
                            // and that value is the cache checked at the top of this method.
                            adSp.put(FinalData.AD_FILE_CONTENT, adJson);
                            //发出事件
                            EventBus.getDefault().post(new ET_AC_Main_SpecialLogic(ET_AC_Main_SpecialLogic.TASKID_REFRESH_AD_CONFIG));
                        }

                        // Failures are ignored; because nothing was cached, the next call to
                        // refreshAdConfig tries again.
                        @Override
                        protected void _onError(BN_Exception exception) {

                        }
                    }, false, null);
        }

        //请求app配置信息
        Utils_SharedPreferences spfAppConfig = new Utils_SharedPreferences(SApplication.getContext(), "APP_CONFIG_INFO");
        String appConfigJson = spfAppConfig.getString("SP_APP_CONFIG_KEY", "");
        if (TextUtils.isEmpty(appConfigJson)) {
            // 应用配置
            API_ServiceHome.loadAppConfig(this, new ProgressSubscriber<Map<String, String>>(this) {
                @Override
                protected void _onNext(Map<String, String> appConfigs) {
                    //存入应用配置
                    Gson gson = new Gson();
                    String configJson = gson.toJson(appConfigs);
                    // Stored under the same file and key that the emptiness check above reads, so
                    // a successful response stops later fetches.
                    new Utils_SharedPreferences(SApplication.getContext(), "APP_CONFIG_INFO").put("SP_APP_CONFIG_KEY", configJson);
                }

                @Override
                protected void _onError(BN_Exception exception) {
                    // Unlike the ad-config request, a failure here is shown to the user as a
                    // toast.
                    ToastUtil.toast(SApplication.getContext(), exception.getErrorDesc());

                }
            }, false, mLifeCycleEventPublishSubject);
        }
    }

    /**
     * Order matters here. The layout must be set before ButterKnife binds, and binding must
     * precede every helper that touches a bound view. The privacy-check event posted last is
     * delivered to onEventMainThread(ET_AC_Main_SpecialLogic) only if this activity is registered
     * with EventBus by then.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventType.registerEventBus(this);
        setContentView(R.layout.ac_main_new);
        //在activity中设置此flag，屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // 默认弹窗自定义配置
        Utils_CustomDialogConfig config = new Utils_CustomDialogConfig.Builder(this)
                .setDialogColorResId(android.R.color.white)
                .setDiviverColorResId(R.color.color_01)
                .setIconAlertResId(android.R.drawable.ic_dialog_alert)
                .setIconInfoResId(android.R.drawable.ic_dialog_info)
                .setMessageColorResId(R.color.color_02)
                .setTitleColorResId(R.color.color_01)
                .build();
        // Must be configured before any createDialog call; showPrivateDialog can run from the
        // event posted at the end of this method.
        Utils_CustomDialog.getInstance(this).init(config);

        // android 8.0 以外固定竖屏
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        ImmersionBar.with(mActivity)
                .barColorInt(ContextCompat.getColor(mActivity, R.color.color_05))
                .statusBarDarkFont(true, 0.5f)
                .fitsSystemWindows(true)
                .init();
        // All @BindView fields are null until this call, so the drawer, pager and cache-label
        // setup below depend on it running first.
        mUnbinder = ButterKnife.bind(this);

        refreshAdConfig();

        Intent intent = getIntent();
        // The launch intent gets the same handling as intents delivered later to onNewIntent.
        handleNewIntent(intent);

        // 检测app是否需要升级
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Posted with a 100 ms delay, so the update check runs only after onCreate has
                // returned.
                UpdateManager.getUpdateManager(AC_Main_New.this).checkAppUpdate(true);
            }
        }, 100);

        // replace rather than add, so a recreated activity does not stack a second home-data
        // fragment in ll_home_data.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        FG_Home_Data FG_Home_Data = new FG_Home_Data();
        fragmentTransaction.replace(R.id.ll_home_data, FG_Home_Data);
        fragmentTransaction.commitAllowingStateLoss();

        // These steps use bound views: the drawer width, the header icon, the pager with its
        // indicator, and the cache label. Its size reaches the screen only after onCreate, when
        // handler processes message 22.
        setDrawerLeftEdgeSize();
        initNavHeader(mNavView);
        initViewpager();
        getCacheSize();

        //隐私协议
        EventBus.getDefault().post(new ET_AC_Main_SpecialLogic(ET_AC_Main_SpecialLogic.TASKID_CHECK_PRIVATE_DIALOG));
    }

    /**
     * Builds the two pages from the same fragment class, one created with true and one with false
     * in its bundle. It then wires a MagicIndicator navigator to the pager so that tab taps and
     * swipes stay in sync.
     */
    protected void initViewpager() {
        // 动态壁纸
        FG_WallpagerHomePage dymaic = new FG_WallpagerHomePage();
        dymaic.setArguments(FG_WallpagerHomePage.createBundle(true));

        // 静态壁纸
        FG_WallpagerHomePage staticWall = new FG_WallpagerHomePage();
        staticWall.setArguments(FG_WallpagerHomePage.createBundle(false));

        List<FG_Base> fragments = new ArrayList<>();
        fragments.add(dymaic);
        fragments.add(staticWall);
        // Behaviour 1 is FragmentPagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the
        // visible page reaches the resumed state.
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), 1) {
            @Override
            public Fragment getItem(int position) {
                // Positions come from getCount, which uses TAB_TITLES.length. A title without a
                // matching fragment would throw IndexOutOfBoundsException here.
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TAB_TITLES[position];
            }

            @Override
            public int getCount() {
                return TAB_TITLES.length;
            }
        };
        mViewPager.setAdapter(fragmentPagerAdapter);
        // With two pages the limit is 1, so the off-screen page keeps its view while the user
        // swipes between the tabs.
        mViewPager.setOffscreenPageLimit(fragments.size() - 1);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return TAB_TITLES.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // A minimum scale of 1 keeps unselected titles at full size, so selection changes
                // only colour and boldness.
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setTextSize(20);
                titleView.setMinScale(1f);
                titleView.setBoldTextWhenSelected(true);
                titleView.setNormalColor(ContextCompat.getColor(context, R.color.color_03));
                titleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_01));
                titleView.setText(TAB_TITLES[index]);
                int paddingLeft = UIUtil.dip2px(context, 16);
                int paddingTop = UIUtil.dip2px(context, 0);
                int paddingRight = UIUtil.dip2px(context, 16);
                int paddingBottom = UIUtil.dip2px(context, 0);
                titleView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                // Jumps without animation and logs a different analytics event for the first tab
                // than for the other tab.
                titleView.setOnClickListener(view -> {
                    mViewPager.setCurrentItem(index, false);
                    if (index == 0) {
                        Utils_Event.onEventSelf("recommand_tab_click");
                    } else {
                        Utils_Event.onEventSelf("video_category_tab_click");
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineWidth(UIUtil.dip2px(context, 18));
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setRoundRadius(2);
                return indicator;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection callbacks to the indicator, so swiping also
        // moves the line under the titles.
        ViewPagerHelper.bind(mIndicator, mViewPager);

    }

    /**
     * Only the first header view is used; tapping its icon closes the drawer, which opens from the
     * end side through iv_more.
     */
    protected void initNavHeader(NavigationView navigationView) {
        View headerView = navigationView.getHeaderView(0);
        ImageView iv_icon = headerView.findViewById(R.id.iv_icon);
        iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.closeDrawer(Gravity.END);
            }
        });
    }

    private void setDrawerLeftEdgeSize() {
        ViewGroup.LayoutParams params = mNavView.getLayoutParams();
        // Integer division happens before the multiplication, so a 1080 px screen gives 720 px and
        // a 1081 px screen also gives 720 px.
        params.width = getResources().getDisplayMetrics().widthPixels / 3 * 2;
        mNavView.setLayoutParams(params);
    }

    /**
     * Shows a modal consent dialog with tappable user-agreement and privacy-policy links. The text
     * comes from the "copy"/"privacy" app config when present, and otherwise from a string
     * resource formatted with the app name twice.
     */
    private void showPrivateDialog() {
        String privacyTxt=Utils_Logic.appConfigStatus("copy", "privacy");
        Utils_Event.onEvent(AC_Main_New.this, "privacy_policy_view");
        View view = LayoutInflater.from(AC_Main_New.this).inflate(R.layout.dialog_private_hint, null);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        TextView tv_private_content = view.findViewById(R.id.tv_private_content);
        if(TextUtils.isEmpty(privacyTxt)){
            privacyTxt = getResources().getString(R.string.private_hint_3, getResources().getString(com.qq.e.R.string.app_name), getResources().getString(com.qq.e.R.string.app_name));
        }

        //富文本点击执行不同的点击事件
        int index = privacyTxt.indexOf("用户协议");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(privacyTxt);
        // The guard keeps both ranges inside the text. If the phrase is missing (index -1), or
        // sits too close to the end, for example index 22 in a 30-character text where 32 > 30,
        // the text is shown plain with no links.
        if (index >= 0 && index + 10 <= privacyTxt.length()) {
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.protocl_color)), index, index + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.protocl_color)), index + 5, index + 10, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod, taps on a ClickableSpan would never reach its onClick.
        tv_private_content.setMovementMethod(LinkMovementMethod.getInstance());
        //跳转用户协议
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the configured agreement page only when a URL is configured. Analytics are
                // logged even when the URL is empty and nothing opens.
                String userUrl = Utils_Logic.appConfigStatus("doc", "userProtocalValue");
                String userTitle = Utils_Logic.appConfigStatus("doc", "userProtocalName");
                if (!TextUtils.isEmpty(userUrl)) {
                    H5_PageForward.h5ForwardToH5Page(AC_Main_New.this, userUrl, userTitle, 2023, true);
                }
                Utils_Event.onEvent(SApplication.getContext(), "button_user_agreement");
                Utils_Event.onEventSelf("user_agreement_click");
            }
            //去除下划线
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Repeats the link colour and removes the default underline; ClickableSpan would
                // otherwise draw the link-coloured, underlined style.
                ds.setColor(AC_Main_New.this.getResources().getColor(R.color.protocl_color));
                ds.setUnderlineText(false);
            }
        }, index, index + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //跳转隐私协议
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Same flow as the agreement link, but it reads the privacy-policy URL and title
                // from the "doc" config.
                String privateUrl = Utils_Logic.appConfigStatus("doc", "privacyProtocalValue");
                String privateTitle = Utils_Logic.appConfigStatus("doc", "privacyProtocalName");
                if (!TextUtils.isEmpty(privateUrl)) {
                    H5_PageForward.h5ForwardToH5Page(AC_Main_New.this, privateUrl,privateTitle, 2023, true);
                }
                Utils_Event.onEvent(SApplication.getContext(), "button_privacy_policy");
                Utils_Event.onEventSelf("private_policy_click");
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(AC_Main_New.this.getResources().getColor(R.color.protocl_color));
                ds.setUnderlineText(false);
            }
        }, index + 5, index + 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tv_private_content.setText(spannableStringBuilder);
        // A transparent highlight hides the tap background that LinkMovementMethod draws behind a
        // pressed link.
        tv_private_content.setHighlightColor(getResources().getColor(R.color.transparent));
        try {
            dialog = Utils_CustomDialog.getInstance(AC_Main_New.this).createDialog(null, null, null, null, null, view, null, null, false);
            // Neither outside taps nor the back key close the dialog, so only tv_sure dismisses
            // it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
            Utils_Event.onEventSelf("private_policy_popup");
        } catch (Exception e) {
            e.printStackTrace();
        }

        //拒绝user
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining reports agreePrivacy=0 over EventBus and shows a toast. The dialog
                // stays open, so the app cannot be used until the user agrees.
                ET_HomePageDataSpecailLogic et = new ET_HomePageDataSpecailLogic(ET_HomePageDataSpecailLogic.TASKID_SERVER_STATICS);
                et.key = "agreePrivacy";
                et.value = "0";
                EventBus.getDefault().post(et);

                Utils_Event.onEvent(AC_Main_New.this, "startpage_button_disagree");
                ToastUtil.toast(SApplication.getContext(), "点击“同意并继续”后，方可继续使用" + AC_Main_New.this.getResources().getString(com.qq.e.R.string.app_name) + "提供的服务！");
            }
        });

        //同意User
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports agreePrivacy=1, then stores the flag that
                // onEventMainThread(ET_AC_Main_SpecialLogic) checks, so the dialog is skipped on
                // later checks.
                ET_HomePageDataSpecailLogic et = new ET_HomePageDataSpecailLogic(ET_HomePageDataSpecailLogic.TASKID_SERVER_STATICS);
                et.key = "agreePrivacy";
                et.value = "1";
                EventBus.getDefault().post(et);

                Utils_Event.onEvent(AC_Main_New.this, "startpage_button_agree");
                Utils_Event.onEventSelf("private_policy_argee_click");
                final Utils_SharedPreferences appSp = new Utils_SharedPreferences(AC_Main_New.this, "sugarBean");
                appSp.put("AGREE_PRIVATE_FLAG", true);

                // The storage permission is requested from here, right after consent. The guide
                // dialog is not shown now; it appears the next time TASKID_CHECK_PRIVATE_DIALOG is
                // handled.
                requestLackedPermission(true);
                dialog.dismiss();
            }
        });
    }

    // 权限申请结果统计
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // permissions and grantResults are parallel arrays, so index i pairs each permission with
        // its own result.
        for (int i = 0; i < permissions.length; i++) {
            String per = permissions[i];
            if (per.equals("android.permission.WRITE_EXTERNAL_STORAGE")) { // 存储位置
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    Utils_Event.onEvent(AC_Main_New.this, "storagepermissions_button_allow");
                } else {
                    Utils_Event.onEvent(AC_Main_New.this, "storagepermissions_button_prohibit");
                }
            }
            if (per.equals("android.permission.READ_CONTACTS")) { // 电话通讯录
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    Utils_Event.onEvent(AC_Main_New.this, "contactpermissions_button_allow");
                } else {
                    Utils_Event.onEvent(AC_Main_New.this, "contactpermissions_button_prohibit");
                }
            }
            if (per.equals("android.permission.READ_PHONE_STATE")) { // 电话信息
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                } else {
                }
            }
        }
    }

    // 申请权限
    private boolean requestLackedPermission(boolean first) {
        // Before API 23 permissions are granted at install, so there is nothing to request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true;
        List<String> lackedPermission = new ArrayList<String>();
        // Only the storage write permission is checked; the list form lets more permissions be
        // appended without changing the request code path.
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (lackedPermission.isEmpty()) {
            return true;
        } else { // requires permission
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // The answer arrives asynchronously in onRequestPermissionsResult, so false here means
            // "requested", not "denied".
            ActivityCompat.requestPermissions(this, requestPermissions, PERMISSIONS_REQUEST_CODE);
        }

        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings; mUnbinder stays null only if onCreate did not reach
        // the bind call.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return this one instead of the
        // launch intent.
        setIntent(intent);
        handleNewIntent(getIntent());
    }

    // 处理启动参数
    private void handleNewIntent(Intent intent) {
        if (intent != null) {
            boolean is_back_to_find = intent.getBooleanExtra(BACK_TO_FIND, false);
            boolean fromNot = intent.getBooleanExtra(FROM_NOTIFICATION, false);
            // 链接类型
            int linkType = intent.getIntExtra("linkType", 0);
            // A linkType of 2 opens the wallpaper home page in a container activity. When the
            // extra is absent it defaults to 0, and nothing opens.
            if (linkType == 2) {
                // 跳转到壁纸首页
                Intent intentWallPagerList = AC_ContainFGBase.createIntent(this, FG_WallpagerHomePage.class.getName(), "");
                startActivity(intentWallPagerList);
            }

            // 统计通知栏消息
            if (fromNot) {
                Utils_Event.onEvent("notification_bar_click");
            }
        }
    }

    /**
     * Handles token and network failures on the main thread. An invalid token triggers a silent
     * device login, a network failure shows a toast, and a missing token clears the user data and
     * brings this activity back to the top.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ET_TokenLogic et_tokenLogic) {
        if (et_tokenLogic.taskId == ET_TokenLogic.TASKID_TOKEN_INVALIDE) { // 重新登录
            // The USER_INFO file is cleared before the login request, and the same instance later
            // receives the new uid and token.
            final Utils_SharedPreferences userSp = new Utils_SharedPreferences(this, "USER_INFO");
            userSp.clear();
            // OkHttp3Utils refills its header copies from USER_INFO only while they are empty
            FinalDataBase.app_token = FinalDataBase.app_uid = null;
            // The login is keyed by device id and sends brand plus model and the OS release, so no
            // user credentials are needed.
            HM_Login login = new HM_Login();
            login.guid = Utils_Common.getDeviceId(SApplication.getContext());
            login.model = android.os.Build.BRAND + " " + android.os.Build.MODEL;
            login.osVersion = android.os.Build.VERSION.RELEASE;
            API_ServiceHome.login(AC_Main_New.this, login, new ProgressSubscriber<BN_Person>(AC_Main_New.this) {
                @Override
                protected void _onNext(BN_Person person) {
                    userSp.put("S_USER_PASSPORTID", person.getUid());
                    userSp.put("S_USER_TOKEN", person.getToken());
                }

                @Override
                protected void _onError(BN_Exception exception) {
                    ToastUtil.toast(SApplication.getContext(), exception.getErrorDesc());
                }
            }, false, mLifeCycleEventPublishSubject);
        } else if (et_tokenLogic.taskId == ET_TokenLogic.TASKID_NETWORK_INVALIDE) { // 网络异常
            // The error description is appended only when a network is available; offline the user
            // sees just the generic server-error text.
            if (Utils_Network.isNetworkAvaiable(this)) {
                ToastUtil.toast(SApplication.getContext(), SApplication.getContext().getResources().getString(R.string.server_error) + et_tokenLogic.getErrorDesc());
            } else {
                ToastUtil.toast(SApplication.getContext(), SApplication.getContext().getResources().getString(R.string.server_error));
            }
        } else if (et_tokenLogic.taskId == ET_TokenLogic.TASKID_TOKEN_LESS) { // 重新登录
            // isLogin is read before userSp.clear() below, which would otherwise always make it
            // false.
            final boolean ISLOGIN = new Utils_SharedPreferences(this, "USER_INFO").getBoolean("isLogin", false);
            if (!ISLOGIN) {
                BtApplication.getInstance().setLoginCreate(false);
            }

            final Utils_SharedPreferences userSp = new Utils_SharedPreferences(this, "USER_INFO");
            userSp.clear();
            Intent it = new Intent(this, AC_Main_New.class);
            // With CLEAR_TOP and SINGLE_TOP, the running instance is brought to the front and gets
            // the intent through onNewIntent. The activities above it are finished, and no second
            // copy is created.
            it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            it.putExtra(BACK_TO_HOME, true);
            it.putExtra("needLogin", true);
            startActivity(it);
        }
    }

    /**
     * Wraps showExitDialog so that inflation or dialog failures are logged rather than thrown out
     * of onKeyDown.
     */
    private void exitAPP() {
        try {
            showExitDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示隐私协议对话框
     *
     * @param et
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ET_AC_Main_SpecialLogic et) {
        // Consent is read from "sugarBean". A server "showPrivacy" value that is present and not
        // "1", such as "0", counts as agreement and is saved. An empty value or "1" leaves the
        // stored choice in charge.
        if (et.taskId == ET_AC_Main_SpecialLogic.TASKID_CHECK_PRIVATE_DIALOG) {
            final Utils_SharedPreferences appSp = new Utils_SharedPreferences(SApplication.getContext(), "sugarBean");
            boolean agreePrivate = appSp.getBoolean("AGREE_PRIVATE_FLAG", false);
            //判断是否有服务器配置，先获取sp，如果有就用，如果没有先默认显示
            String privacyStatus = Utils_Logic.appConfigStatus("common", "showPrivacy");
            if (!TextUtils.isEmpty(privacyStatus) && !"1".equals(privacyStatus)) {
                agreePrivate = true;
                appSp.put("AGREE_PRIVATE_FLAG", true);
            }
            if (agreePrivate) {//已同意，显示引导
                final Utils_SharedPreferences userSp = new Utils_SharedPreferences(SApplication.getContext(), "USER_INFO");

                // The guide dialog appears while GUIDE_TRANSPARENT_1 is false; the exit path in
                // showExitDialog sets it to true, and after that the guide is no longer shown.
                boolean guideTrans_1 = userSp.getBoolean(FinalData.GUIDE_TRANSPARENT_1, false);
                if(!guideTrans_1){
                    FG_Guide_Transparent_Dialog transparent_dialog = new FG_Guide_Transparent_Dialog();
                    transparent_dialog.setArguments(FG_Guide_Transparent_Dialog.createBundle(1));
                    transparent_dialog.show(getSupportFragmentManager(), "FG_Guide_Transparent_Dialog");
                }

            } else {
                showPrivateDialog();
            }
        }else if(et.taskId == ET_AC_Main_SpecialLogic.TASKID_SHOW_HOT_LAUNCHER_AD){
            SoutUtils.out("展示热启动【插屏or全屏】");
            // Loads the ad for the hot-start case; 273 is passed to LdAdUtils unchanged.
            LdAdUtils.loadAd(this, 273);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only logs the result; no request code is acted on here.
        SoutUtils.out(getClass().getSimpleName() + " requestCode = " + requestCode + " resultCode = " + resultCode + " data = " + data);
    }

    /**
     * Builds a non-cancelable exit confirmation, wires its buttons, and loads a banner ad into the
     * rl_ad container inside it.
     */
    private void showExitDialog() {
        View view = LayoutInflater.from(AC_Main_New.this).inflate(R.layout.dialog_exit_hint, null);
        RelativeLayout rl_ad = (RelativeLayout) view.findViewById(R.id.rl_ad);
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        try {
            dialog = Utils_CustomDialog.getInstance(AC_Main_New.this).createDialog(null, null, null, null, null, view, null, null);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        //取消退出
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Despite the name, tv_sure only closes the dialog and the app keeps running.
                dialog.dismiss();
            }
        });

        //同意退出
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tv_cancel is the button that actually quits the app.
                dialog.dismiss();
                // 修改成不显示
                final Utils_SharedPreferences userSp = new Utils_SharedPreferences(SApplication.getContext(), "USER_INFO");
                // Marks the guide as done, so onEventMainThread(ET_AC_Main_SpecialLogic) does not
                // show it on later checks.
                userSp.put(FinalData.GUIDE_TRANSPARENT_1, true);

                Utils_Event.onEvent(SApplication.getContext(), "quit_app");
                NotificationManager mNM = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // All of this app's notifications are removed before exit, so none are left
                // pointing at finished activities.
                mNM.cancelAll();
                ActivityMgr.getInstance().AppExit(true);
            }
        });

        loadBannerAd(rl_ad);
    }

    /**
     * 退出底部Banner广告
     *
     * @param rlAd
     */
    private void loadBannerAd(RelativeLayout rlAd) {
        // Nothing is requested while ads are turned off, and rl_ad then stays as inflated.
        if (AppDataManager.getInstance().isAdOpen()) {
            float screenWidth = UIUtil.getScreenWidth(this);
            float padding = Utils_Pix.dip2px(this, 63);
            // The ad width is the screen width minus 63 dp on each side, converted back to dp. On
            // a 1080 px screen at density 3, 1080 − 2×189 = 702 px, which is 234 dp.
            float width = Utils_Pix.px2dip(this, screenWidth - 2 * padding);
            try {
                AdSdk.getInstance().loadNativeExpressAd(this, FinalData.l1001, width, 1, new SimpleNativeExpressAdListener() {
                    @Override
                    public void onAdLoad(List<AdSdk.NativeExpressAd> ads) {
                        // One ad is requested, and the first ad in the returned list is rendered
                        // into the dialog's container.
                        mNativeExpressAd = ads.get(0);
                        mNativeExpressAd.render(rlAd);
                    }

                    @Override
                    public void onAdClose(String s) {
                        super.onAdClose(s);
                        // When the user closes the ad, a centred placeholder image is added to the
                        // same container, so the space is not left blank.
                        ImageView imageView = new ImageView(AC_Main_New.this);
                        imageView.setImageResource(R.drawable.icon_quit_hint);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        rlAd.addView(imageView, layoutParams);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取缓存大小
     */
    protected void getCacheSize() {
        // Runs synchronously on the calling thread and posts message 22. A failure in either
        // folder scan is caught and logged, and the label keeps its previous text.
        try {
            long total1 = Utils_File.getFolderSize(SApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS));
            long total2 = Utils_File.getFolderSize(SApplication.getContext().getCacheDir());
            // Both folders are summed in bytes and then divided by 1024 with integer division:
            // 1,500,000 bytes becomes 1464 KB.
            long total = (total1 + total2) / 1024;   // kb
            Message msg = new Message();
            msg.what = 22;
            msg.obj = total;
            handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除缓存
     */
    private void cleanCacheThread() {
        // File deletion runs on a worker thread to keep disk I/O off the main thread. The label is
        // updated only through handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                File cacheFile = SApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                File cacheFile2 = SApplication.getContext().getCacheDir();
                // Deletes the internal cache directory and the app's external Downloads folder,
                // the same two folders getCacheSize measures.
                Utils_File.deleteFile(cacheFile2);
                Utils_File.deleteFile(cacheFile);
                handler.sendEmptyMessage(11);
            }
        }).start();
    }

    @OnClick({R.id.iv_more, R.id.hmv_clean_cache, R.id.hmv_collect, R.id.hmv_feedback, R.id.hmv_download, R.id.hmv_about_us})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_more:
                mDrawerLayout.openDrawer(Gravity.END);
                break;

            case R.id.hmv_clean_cache:
                // Compares the label against the exact "0KB" text that handler writes, so an empty
                // cache is not cleared a second time.
                if(hmv_clean_cache.getContent().getText().toString().equals("0KB")){
                    ToastUtil.toast(SApplication.getContext(), R.string.my_account_no_cache);
                }else{
                    cleanCacheThread();
                }
                break;

            case R.id.hmv_download:
                // Each drawer entry opens its fragment in a container activity and then closes the
                // drawer, so the drawer is closed on return.
                intent = AC_ContainFGBase.createIntent(this, FG_DownloadWallpager_List.class.getName(), "");
                startActivity(intent);
                mDrawerLayout.closeDrawer(Gravity.END);
                break;
            case R.id.hmv_collect:
                intent = AC_ContainFGBase.createIntent(this, FG_CollectWallpager_List.class.getName(), "");
                startActivity(intent);
                mDrawerLayout.closeDrawer(Gravity.END);
                break;
            case R.id.hmv_feedback:
                intent = AC_ContainFGBase.createIntent(this, FG_Feedback.class.getName(), "");
                startActivity(intent);
                mDrawerLayout.closeDrawer(Gravity.END);
                break;
            case R.id.hmv_about_us:
                intent = AC_ContainFGBase.createIntent(this, FG_Setting.class.getName(), "");
                startActivity(intent);
                mDrawerLayout.closeDrawer(Gravity.END);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 拦截返回事件
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back is consumed here, so the activity is never finished by the system; leaving the
            // app happens only through the exit dialog.
            exitAPP();
            return true;
        }
        // Keys other than a back key-down get the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
