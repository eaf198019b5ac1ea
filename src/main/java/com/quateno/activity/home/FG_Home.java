/*
 * Drives the home tab: a three-page pager of wallpaper and avatar lists under a MagicIndicator tab
 * strip, plus a right-hand drawer for favourites, downloads, feedback, about, the wallpaper sound
 * toggle, cache and wallpaper clearing, login/logout and a VIP purchase entry. onCreateView reuses
 * a preloaded view when one exists, then runs initViews and loadBuyItem; loadBuyItem also triggers
 * loadUserInfo. Server user data flows through saveUserInfo into preferences, the drawer header
 * and refreshVipState. Payment starts in payForBuyItem, and a WeChat pay result comes back as an
 * ET_PaySpecailLogic event. Cache size and cache clearing both report to cacheHandler, which alone
 * formats the cache label.
 */
package com.quateno.activity.home;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import base.data.api.request.HttpRequests;
import base.data.preload.ViewPreloader;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.app.AppContextHolder;
import com.common.android.library_common.callback.ResponseCallback;
import com.common.android.library_common.fragment.FG_BtCommonBase;
import com.common.android.library_common.fragment.utils.AppConstants;
import com.common.android.library_common.fragment.utils.FileUtils;
import com.common.android.library_common.fragment.utils.PriceUtils;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.DialogUtils;
import com.common.android.library_common.util_common.PreferenceStore;
import com.common.android.library_common.util_common.ToastUtils;
import com.common.android.library_common.util_common.UserCache;
import com.common.android.library_common.util_common.drawable.DrawableUtils;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_custom_dialog.CustomDialog;
import com.common.android.library_imageloader.ImageLoaderManager;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.quateno.activity.FG_Tab;
import com.quateno.activity.my.FG_DownHomePage;
import com.quateno.activity.my.FG_Feedback;
import com.quateno.activity.my.FG_Setting;
import com.quateno.activity.my.FG_WeixinLogin;
import com.quateno.activity.wallpager.FG_AvatorHomePager;
import com.quateno.activity.wallpager.FG_CollectHomePage;
import com.quateno.activity.wallpager.FG_WallpagerHomePage;
import com.quateno.bean.eventtypes.ET_HomeSpecialLogic;
import com.quateno.bean.eventtypes.ET_PaySpecailLogic;
import com.quateno.bean.my.BN_Person;
import com.quateno.bean.pay.BN_BuyItem;
import com.quateno.bean.pay.BN_PayInfo;
import com.quateno.bean.pay.hm.HM_PrePay;
import com.quateno.customview.HorizonMenuView;
import com.quateno.customview.ScaleTransitionPagerTitleView;
import com.quateno.customview.indicator.HXLinePagerIndicator;
import com.quateno.customview.indicator.LinePagerIndicatorEx;
import com.quateno.pay.PayStarter;
import com.quateno.pay.PayChannel;
import com.quateno.ttldx.VipManager;
import com.quateno.ttldx.service.LdxWallpaperService;
import com.quateno.utils.Analytics;
import com.quateno.utils.EventLogUtils;
import com.quateno.utils.UserSession;
import com.qb.adsdk.AdSdkManager;
import com.qb.adsdk.callback.AdResponse;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.briveno.cxdtbz.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class FG_Home extends FG_Tab
{

    protected static final          String   TAG        = "FG_Home";
    @BindView(R.id.view_pager)      ViewPager        mViewPager;
    @BindView(R.id.indicator)       MagicIndicator   mIndicator;
    @BindView(R.id.rl_indicator)    RelativeLayout   mRlIndicator;
    @BindView(R.id.hmv_collect)     HorizonMenuView  hmv_collect;              //收藏
    @BindView(R.id.hmv_download)    HorizonMenuView  hmv_download;             //下载
    @BindView(R.id.hmv_vol_open)    HorizonMenuView  hmv_vol_open;             //播放声音
    @BindView(R.id.hmv_feedback)    HorizonMenuView  hmv_feedback;             //意见反馈
    @BindView(R.id.hmv_about_us)    HorizonMenuView  mHmvAboutUs;              //关于我们
    @BindView(R.id.hmv_clean_cache) HorizonMenuView  hmv_clean_cache;          //清除缓存
    @BindView(R.id.drawer_layout)   DrawerLayout     mDrawerLayout;
    @BindView(R.id.nav_view)        NavigationView   mNavView;
    @BindView(R.id.iv_more)         ImageView        mIvMore;
    @BindView(R.id.iv_avator)       ImageView        iv_avator;
    @BindView(R.id.tv_logout)       TextView         tv_logout;
    @BindView(R.id.ll_login)        LinearLayout     ll_login;
    @BindView(R.id.tv_login_title)  TextView         tv_login_title;
    @BindView(R.id.iv_login_hint)   ImageView        iv_login_hint;
    @BindView(R.id.fl_vip)          FrameLayout      fl_vip;
    @BindView(R.id.tv_vip_price)    TextView         tv_vip_price;

    /**
     * First item returned by getBuyItems; it stays null until that request succeeds, and
     * payForBuyItem does nothing while it is null.
     */
    protected BN_BuyItem          buyItem;
    /**
     * Shared by the exit dialog and the clean-wallpaper dialog, so it holds whichever of the two
     * was shown last.
     */
    CustomDialog                  confirmDialog;

    /**
     * The order must match the pages list in setupViewPager; the length drives the counts of both
     * the pager adapter and the navigator adapter.
     */
    private static final String[] TAB_TITLES = new String[]{"动态壁纸", "静态壁纸", "头像"};

    /**
     * The no-argument Handler binds to the Looper of the creating thread, here the main thread, so
     * both message kinds update the cache label on the UI thread even when sent from the
     * clearCache worker.
     */
    private Handler cacheHandler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                // Sent by clearCache once both directories are deleted; the label is reset to
                // "0KB" without measuring the directories again.
                case 11:
                    hmv_clean_cache.setContent("0KB");
                    ToastUtils.show(AppContextHolder.getContext(), R.string.my_account_clear_local_cache_finished);
                    break;
                case 22:
                    // Guards against the label view not being bound when the size message arrives.
                    if (hmv_clean_cache == null)
                    {
                        return;
                    }
                    // obj carries the boxed Long kilobyte count computed in refreshCacheSize.
                    long sizeCache = (Long) msg.obj;
                    // Below 1024 KB the value is shown in KB; because sizeCache is already a whole
                    // number, setScale(1) only appends ".0", e.g. 512 becomes "512.0KB".
                    if ((int) sizeCache < 1024)
                    {
                        double  value = new BigDecimal(sizeCache).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                        // A zero size gives "0.0" and is shown as the exact text "0KB", which the
                        // clean-cache click handler compares against to decide there is nothing to
                        // clear.
                        boolean is0   = String.valueOf(value).equals("0.0");
                        if (is0)
                        {
                            hmv_clean_cache.setContent("0KB");
                        }
                        else
                        {
                            hmv_clean_cache.setContent(value + "KB");
                        }
                    }
                    else
                    {
                        // From 1024 KB up the value is shown in MB rounded half-up to one decimal,
                        // e.g. 1536 gives 1.5 and "1.5MB", and 2000 gives 1.953125, which rounds
                        // to "2.0MB".
                        double  value    = sizeCache / 1024.0;
                        BigDecimal result = new BigDecimal(value);
                        double  v2     = result.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();

                        hmv_clean_cache.setContent(v2 + "MB");
                    }
                    break;
            }

        }
    };

    /**
     * Builds a prepay request for one unit of buyItem at its price; on success it starts WeChat
     * pay with the server's payData serialized to JSON, a "name#_#price" description and the order
     * number. The WeChat pay result is handled in onEventMainThread(ET_PaySpecailLogic).
     */
    private void payForBuyItem()
    {
        if (buyItem == null)
        {
            return;
        }


        HM_PrePay hmPrePay = new HM_PrePay();
        hmPrePay.setCount(1);
        hmPrePay.setPrice(buyItem.getPrice());
        hmPrePay.setProductItemId(buyItem.getId());

        HttpRequests.prePay(getActivity(), hmPrePay, new ResponseCallback<BN_PayInfo>(getActivity())
        {
            @Override
            protected void onSuccess(BN_PayInfo bn)
            {
                PayStarter start = new PayStarter(getActivity(), PayChannel.WEIXIN);
                start.startPay(new Gson().toJson(bn.getPayData()),
                        buyItem.getName() + "#_#" + buyItem.getPrice(),
                        bn.getOrderNo());
            }

            @Override
            protected void onError(BN_Exception e)
            {
                // Prepay failures only show the server's error description; no payment is started.
                ToastUtils.show(AppContextHolder.getContext(), e.getErrorDesc());
            }
        }, false, mLifeCycleEvents);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Turns on event bus handling in the base class, which both @Subscribe handlers below rely
        // on.
        setNeedEventBus(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        super.onCreateView(inflater, container, savedInstanceState);
        View view;
        // A view can have only one parent, so the preloaded home view is detached from any earlier
        // parent before it is bound here; if anything throws, fg_home is inflated instead.
        View pv = ViewPreloader.getInstance().getHomeView();
        if (pv != null)
        {
            try
            {
                ViewGroup parent = (ViewGroup) pv.getParent();
                if (parent != null)
                {
                    parent.removeView(pv);
                }
                view = addChildView(bindView(pv, container), "");
            }
            catch (Exception e)
            {
                view = addChildView(bindView(R.layout.fg_home, container), "");
                e.printStackTrace();
            }
        }
        else
        {
            view = addChildView(bindView(R.layout.fg_home, container), "");
        }
        // Both calls touch bound views, so they must run after the view has been bound.
        initViews();
        loadBuyItem();
        return view;
    }

    @Override
    public void onDestroyView()
    {

        try
        {
            // Detaches the preloaded view from its parent so it can be attached again the next
            // time onCreateView runs.
            View pv = ViewPreloader.getInstance().getHomeView();
            if (pv != null)
            {
                ViewGroup parent = (ViewGroup) pv.getParent();
                if (parent != null)
                {
                    parent.removeView(pv);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ET_PaySpecailLogic event)
    {
        // Only the WeChat pay task is handled: the user is marked as paid in VipManager, isVip is
        // stored, and the VIP entry is refreshed.
        if (event.taskId == ET_PaySpecailLogic.TASKID_WEIXIN_PAY)
        {
            VipManager.getInstance().onPaySuccess();

            userSharedPreferences.put("isVip", true);
            refreshVipState();

        }
    }

    @OnClick({R.id.tv_logout, R.id.hmv_feedback, R.id.hmv_download, R.id.hmv_vol_open, R.id.hmv_collect
            , R.id.hmv_clean_cache, R.id.hmv_clean_wallpager, R.id.hmv_about_us, R.id.iv_more, R.id.ll_login, R.id.fl_vip})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            // Logs the pay entrance click, refreshes user state through getUserInfo, then starts
            // payment; nothing is paid if the buy item has not loaded yet.
            case R.id.fl_vip:
                Analytics.onEventWithValue("pay_for_the_entrance_click", AppConstants.PAY_ENTRANCE_SOURCE);
                getUserInfo();
                payForBuyItem();
                break;
            case R.id.iv_more:
                // The drawer header is refreshed from the server each time the drawer is opened.
                loadUserInfo();
                mDrawerLayout.openDrawer(Gravity.END);
                Analytics.onEvent("settings_page_show");
                break;
            case R.id.tv_logout:
                showExitDialog();
                break;
            case R.id.hmv_collect:
                startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_CollectHomePage.class.getName(), ""));
                mDrawerLayout.closeDrawer(Gravity.END);
                break;
            case R.id.hmv_download:
                startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_DownHomePage.class.getName(), ""));
                mDrawerLayout.closeDrawer(Gravity.END);
                break;
            case R.id.hmv_feedback:
                startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_Feedback.class.getName(), ""));
                mDrawerLayout.closeDrawer(Gravity.END);
                break;
            case R.id.hmv_vol_open:
                // Flips the stored flag: the icon shown is for the new state, the inverse is
                // stored, and the wallpaper service is told the same value. For example, stored
                // false shows the "on" icon, stores true and passes true to setVolumeOpen.
                boolean volOpen = appSharedPreferences.getBoolean(AppConstants.KEY_VOL_OPEN, false);
                if (volOpen)
                {
                    hmv_vol_open.setArrow(R.drawable.icon_vol_off);
                }
                else
                {
                    hmv_vol_open.setArrow(R.drawable.icon_vol_on);
                }
                appSharedPreferences.put(AppConstants.KEY_VOL_OPEN, !volOpen);

                LdxWallpaperService.setVolumeOpen(getActivity(), !volOpen);
                break;
            case R.id.hmv_about_us:
                startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_Setting.class.getName(), ""));
                mDrawerLayout.closeDrawer(Gravity.END);
                break;
            case R.id.hmv_clean_cache:
                // Relies on the exact "0KB" text written by cacheHandler to tell whether there is
                // anything to clear.
                boolean is0 = hmv_clean_cache.getContent().getText().toString().equals("0KB");
                if (is0)
                {
                    ToastUtils.show(AppContextHolder.getContext(), R.string.my_account_no_cache);
                }
                else
                {
                    clearCache();
                }
                break;
            case R.id.hmv_clean_wallpager:
                showCleanWallpaperDialog();
                break;
            case R.id.ll_login:
                getUserInfo();
                // The WeChat login dialog is shown only when the base class reports the user as
                // not logged in.
                if (!FG_BtCommonBase.ISLOGIN)
                {
                    FG_WeixinLogin splashDialogFragment = new FG_WeixinLogin();
                    splashDialogFragment.show(getChildFragmentManager(), "FG_WeixinLogin");
                }
                break;
        }
    }


    private void clearCache()
    {
        // Deletion runs on a worker thread to keep disk IO off the UI thread. It clears the same
        // two directories that refreshCacheSize measures, then signals cacheHandler with code 11
        // to reset the label.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                File       dir        = AppContextHolder.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                FileUtils.deleteDir(AppContextHolder.getContext().getCacheDir()); //清除内部缓存
                FileUtils.deleteDir(dir); //清除sd卡缓存

                cacheHandler.sendEmptyMessage(11);
            }
        }).start();

    }

    private void initViews(){

        // The sound icon reflects the stored flag, which defaults to off.
        if(appSharedPreferences.getBoolean(AppConstants.KEY_VOL_OPEN,false)){
            hmv_vol_open.setArrow(R.drawable.icon_vol_on);
        } else {
            hmv_vol_open.setArrow(R.drawable.icon_vol_off);

        }


        GradientDrawable drawable = DrawableUtils.createShapeDrawable(getActivity(), DrawableUtils.ShapeType.RECTANGLE,
                getResources().getColor(R.color.color_05),
                getResources().getColor(R.color.color_04), 1, 5);
        tv_logout.setBackgroundDrawable(drawable);

        adjustNavWidth();

        bindNavHeaderClose(mNavView);
        setupViewPager();
        refreshCacheSize();
        // Each ad loaded by the preload is put into the ad cache through storeToCache; the empty
        // callback ignores the completion notice.
        EventLogUtils.preloadAd(getActivity(), new EventLogUtils.AdLoadCallback()
        {
            @Override
            public void callback()
            {
            }

            @Override
            public void onAdLoaded(AdResponse adResponse)
            {
                adResponse.storeToCache();
            }
        }, 2);
    }

    /**
     * Sets the drawer to three quarters of the screen width; dividing first truncates, e.g. 1080
     * gives 270 * 3 = 810, and so does 1081.
     */
    private void adjustNavWidth(){
        ViewGroup.LayoutParams layoutParams =  mNavView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels / 4 * 3;
        mNavView.setLayoutParams(layoutParams);
    }

    /**
     * The icon in the first header view of the navigation drawer closes the drawer.
     */
    protected void bindNavHeaderClose(NavigationView navView)
    {
        View      nav_header      = navView.getHeaderView(0);
        ImageView iv_nav_header_icon = nav_header.findViewById(R.id.iv_icon);
        iv_nav_header_icon.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mDrawerLayout.closeDrawer(Gravity.END);
            }
        });
    }

    /**
     * Shows the logout confirmation. In this dialog the sure button only dismisses it, while the
     * cancel button runs the logout request.
     */
    private void showExitDialog()
    {
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_exit_hint, null);

        TextView       tv_title   = (TextView) dialogView.findViewById(R.id.tv_title);
        RelativeLayout rl_ad_root = (RelativeLayout) dialogView.findViewById(R.id.rl_ad_root);
        TextView       tv_msg     = (TextView) dialogView.findViewById(R.id.tv_message);
        tv_msg.setText(getResources().getString(R.string.exit_hint_3));
        RelativeLayout rl_ad      = (RelativeLayout) dialogView.findViewById(R.id.rl_ad);
        TextView       tv_sure    = (TextView) dialogView.findViewById(R.id.tv_sure);
        TextView       tv_cancel  = (TextView) dialogView.findViewById(R.id.tv_cancel);


        try
        {
            // Any failure while creating or showing the dialog is printed and swallowed; the click
            // listeners are still attached afterwards.
            confirmDialog = DialogUtils.with(getActivity()).createDialog(null, null,
                    null, null, null, dialogView, null, null);
            confirmDialog.setCanceledOnTouchOutside(false);
            confirmDialog.setCancelable(false);
            confirmDialog.show();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        tv_sure.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                confirmDialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                // On a successful logout, the WeChat authorization is removed, the cached user is
                // cleared, and the returned person is saved so the header and VIP state update.
                // KEY_IS_LOGOUT is then set in the "sugarBean" store before skipHome is called.
                HttpRequests.logout(getActivity(), new ResponseCallback<BN_Person>(getActivity())
                {
                    @Override
                    protected void onSuccess(BN_Person bn)
                    {
                        UMShareAPI.get(getActivity()).deleteOauth(getActivity(), SHARE_MEDIA.WEIXIN, null);
                        UserCache.user = null;
                        saveUserInfo(bn);
                        mDrawerLayout.closeDrawer(Gravity.END);
                        confirmDialog.dismiss();
                        PreferenceStore sharedPreferences = new PreferenceStore(AppContextHolder.getContext(),
                                "sugarBean");
                        sharedPreferences.put(AppConstants.KEY_IS_LOGOUT, true);
                        skipHome();
                    }

                    @Override
                    protected void onError(BN_Exception e)
                    {
                        ToastUtils.show(AppContextHolder.getContext(), e.getErrorDesc());
                    }
                }, false, mLifeCycleEvents);

            }
        });
    }

    /**
     * Shows the clean-wallpaper confirmation; as in the exit dialog, the cancel button performs
     * the action and the sure button only dismisses.
     */
    private void showCleanWallpaperDialog()
    {
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_clean_wallpager_hint, null);

        TextView       tv_sure    = (TextView) dialogView.findViewById(R.id.tv_sure);
        TextView       tv_cancel  = (TextView) dialogView.findViewById(R.id.tv_cancel);


        try
        {
            confirmDialog = DialogUtils.with(getActivity()).createDialog(null, null,
                    null, null, null, dialogView, null, null);
            confirmDialog.setCanceledOnTouchOutside(false);
            confirmDialog.setCancelable(false);
            confirmDialog.show();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        tv_sure.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                confirmDialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Clears the wallpaper through UserSession, then closes both the drawer and the
                // dialog.
                UserSession.cleanWallpaper();
                mDrawerLayout.closeDrawer(Gravity.END);
                confirmDialog.dismiss();
            }
        });
    }

    /**
     * Refreshes user state through getUserInfo, then hides the VIP entry for VIP users; for other
     * users it is shown only when VipManager enables the pay entrance.
     */
    private void refreshVipState(){
        getUserInfo();
        if (FG_BtCommonBase.ISVIP)
        {
            fl_vip.setVisibility(View.GONE);
        }
        else
        {
            if(VipManager.getInstance().isPayEntranceEnabled()){
                fl_vip.setVisibility(View.VISIBLE);
            } else {
                fl_vip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs on the caller's thread, the main thread when called from initViews. It sums both
     * directories and integer-divides by 1024, and cacheHandler treats the result as kilobytes,
     * e.g. 1,500,000 gives 1464, which is shown as "1.4MB". Errors are printed and leave the label
     * unchanged.
     */
    protected void refreshCacheSize()
    {
        try
        {
            File dir = AppContextHolder.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            long cacheSize = FileUtils.getFolderSize(dir)
                    + FileUtils.getFolderSize(AppContextHolder.getContext().getCacheDir());
            cacheSize = cacheSize / 1024;
            Message cacheMsg = new Message();
            cacheMsg.what = 22;
            cacheMsg.obj = cacheSize;
            cacheHandler.sendMessage(cacheMsg);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Persists the user into the "USER_INFO" store and updates the drawer header. isLogin is true
     * only for the "wx" login type, and the membership flag is passed to both the stored isVip
     * value and the ad SDK.
     */
    protected void saveUserInfo(BN_Person person)
    {
        //记录用户的ID 和 token
        PreferenceStore sharedPreferences = new PreferenceStore(AppContextHolder.getContext(),
                "USER_INFO");
        sharedPreferences.put("isLogin", ("wx".equals(person.getLoginType())));
        sharedPreferences.put("S_USER_PASSPORTID", person.getUid());
        sharedPreferences.put("S_USER_TOKEN", person.getToken());
        sharedPreferences.put("CREATE_USER_TIME", person.getCreateTime());
        sharedPreferences.put("isVip", person.isMemberEffective());
        ImageLoaderManager.getInstance().getLoader().displayImage(getActivity(),
                person.getWxHeadImage(), iv_avator,
                R.drawable.icon_avator_default);
        // The nickname set here is overwritten below by the login-type branch, which supplies a
        // hint text when the nickname is empty or the user did not log in through WeChat.
        tv_login_title.setText(person.getWxNickName());


        if(person.isMemberEffective()){
            AdSdkManager.getInstance().setVip(true);
        } else {
            AdSdkManager.getInstance().setVip(false);
        }

        // Must come after isVip is stored and the ad SDK flag is set, so the VIP entry reflects
        // the new membership state.
        refreshVipState();

        if (person.isMemberEffective())
        {
            // The login hint icon is shown only to members.
            iv_login_hint.setVisibility(View.VISIBLE);
        }
        else
        {
            iv_login_hint.setVisibility(View.GONE);

        }

        // The logout button is shown only for WeChat logins.
        if ("wx".equals(person.getLoginType()))
        {
            tv_logout.setVisibility(View.VISIBLE);
            tv_login_title.setText(TextUtils.isEmpty(person.getWxNickName())
                    ? getResources().getString(R.string.nick_name_hint) : person.getWxNickName());
        }
        else
        {
            tv_logout.setVisibility(View.GONE);
            tv_login_title.setText(getResources().getString(R.string.click_login_hint));

        }
    }

    /**
     * Builds the three pages once and keeps them in a list that getItem indexes. The two wallpaper
     * pages share one class and differ only in the flag passed to createArguments, true for the
     * first page and false for the second.
     */
    protected void setupViewPager()
    {
        Fragment dynamicPage = new FG_WallpagerHomePage();
        dynamicPage.setArguments(FG_WallpagerHomePage.createArguments(true));



        Fragment staticPage = new FG_WallpagerHomePage();
        staticPage.setArguments(FG_WallpagerHomePage.createArguments(false));

        FG_AvatorHomePager cateGorryHomePage = new FG_AvatorHomePager();

        List<Fragment> pages = new ArrayList<>();
        pages.add(dynamicPage);
        pages.add(staticPage);
        pages.add(cateGorryHomePage);

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed
        // state; neighbours kept by setOffscreenPageLimit(1) stay created but not resumed.
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        {

            @Override
            public int getCount()
            {
                return TAB_TITLES.length;
            }

            @NonNull
            @Override
            public Fragment getItem(int position)
            {
                return pages.get(position);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position)
            {
                return TAB_TITLES[position];
            }
        };
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setOffscreenPageLimit(1);
        //☆☆☆☆☆☆☆ MagicIndicator Begin ☆☆☆☆☆☆☆
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // The tab count comes from TAB_TITLES, so titles and pages stay aligned only while both
        // keep the same order and length.
        commonNavigator.setAdapter(new CommonNavigatorAdapter()
        {
            @Override
            public int getCount()
            {
                return TAB_TITLES.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index)
            {
                // Titles are bold when selected and switch between the normal and selected colors;
                // a minimum scale of 1.0 means they are never shrunk.
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setTextSize(20);
                titleView.setMinScale(1.0f);
                titleView.setBoldTextWhenSelected(true);
                //normal color
                titleView.setNormalColor(ContextCompat.getColor(context, R.color.color_03));
                //selected color
                titleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_01));
                titleView.setText(TAB_TITLES[index]);
                titleView.setPadding(UIUtil.dip2px(context, 15), UIUtil.dip2px(context, 0),
                        UIUtil.dip2px(context, 15), UIUtil.dip2px(context, 0));
                // A title tap scrolls the pager with animation and logs one event for the first
                // tab and another for every other tab; exceptions are printed and swallowed.
                titleView.setOnClickListener(view -> {
                    try
                    {
                        mViewPager.setCurrentItem(index, true);
                        if (index == 0)
                        {
                            Analytics.onEventSelf("recommand_tab_click");
                        }
                        else
                        {
                            Analytics.onEventSelf("video_category_tab_click");
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                });

                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context)
            {
                LinePagerIndicatorEx indicator = new HXLinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineWidth(UIUtil.dip2px(context, 18));
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setRoundRadius(2);

                return indicator;
            }
        });

        mIndicator.setNavigator(commonNavigator);
        // Keeps the indicator's scroll and selection in step with the pager's page changes.
        ViewPagerHelper.bind(mIndicator, mViewPager);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position)
            {
                // Logs a scene event on every page selection, whether it comes from swiping, a tab
                // tap or a tab-change event.
                EventLogUtils.onScene(getActivity(),"切换");
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });
    }

    /**
     * Fetches the current user and routes the result through saveUserInfo; failures only show the
     * server's error description.
     */
    protected void loadUserInfo()
    {
        HttpRequests.getPersonInfo(getActivity(), new ResponseCallback<BN_Person>(getActivity())
        {
            @Override
            protected void onSuccess(BN_Person bn)
            {
                saveUserInfo(bn);
            }

            @Override
            protected void onError(BN_Exception e)
            {
                ToastUtils.show(AppContextHolder.getContext(), e.getErrorDesc());
            }
        }, false, mLifeCycleEvents);
    }

    /**
     * Loads user info first, then requests the buy items for "home". It keeps the first item,
     * stores it as JSON under BUY_JSON and shows its formatted price. An empty or null list hides
     * the VIP entry, while errors are ignored, leaving buyItem null.
     */
    private void loadBuyItem()
    {

        loadUserInfo();
        HttpRequests.getBuyItems(getActivity(), "home", new ResponseCallback<List<BN_BuyItem>>(getActivity())
        {
            @Override
            protected void onSuccess(List<BN_BuyItem> bn)
            {
                if (bn != null && bn.size() > 0)
                {
                    buyItem = bn.get(0);

                    String buyJson = new Gson().toJson(buyItem);
                    appSharedPreferences.put("BUY_JSON", buyJson);
                    tv_vip_price.setText(PriceUtils.formatPrice(buyItem.getPrice()));

                }
                else
                {
                    fl_vip.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onError(BN_Exception e)
            {

            }
        }, false, mLifeCycleEvents);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ET_HomeSpecialLogic event)
    {
        // Switches the tab without animation; the position is used as given, so it must be a valid
        // tab index.
        if (event.taskId == ET_HomeSpecialLogic.TASKID_CHANGE_TOP_TAB)
        {
            int pos = event.pos;
            mViewPager.setCurrentItem(pos, false );

        }
        else if (event.taskId == ET_HomeSpecialLogic.TASKID_SEND_PAY_REQUEST)
        {

            // Lets other screens start the same purchase flow as the VIP entry.
            payForBuyItem();
        }   else if (event.taskId == ET_HomeSpecialLogic.TASKID_REFRESH_USER_DATA)
        {
            loadUserInfo();
        } else if(event.taskId==ET_HomeSpecialLogic.TASKID_REFRESH_VOL_SET){
            if(event.volOpen){
                hmv_vol_open.setArrow(R.drawable.icon_vol_on);
            } else {
                hmv_vol_open.setArrow(R.drawable.icon_vol_off);

            }

        }



    }



}
