package com.quateno.ttldx;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.fragment.utils.FinalData;
import com.common.android.library_common.http.ProgressSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.ActivityMgr;
import com.common.android.library_common.util_common.Utils_SharedPreferences;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.google.gson.Gson;
import com.quateno.activity.AC_Main;
import com.quateno.activity.AC_Main_New;
import com.quateno.activity.LaunchActivity;
import com.quateno.api.home.API_ServiceHome;
import com.quateno.application.BtApplication;
import com.quateno.bean.ad.BN_AdConfig;
import com.quateno.bean.clean.BN_AppInfo;
import com.quateno.bean.my.hm.HM_ReportLog;
import com.quateno.ttldx.ui.activity.CategoryActivity;
import com.quateno.utils.Utils_Event;
import com.quateno.utils.hook.ActivityThreadHooker;

import java.util.List;

public class App extends BtApplication {
    //启动间隔60S
    private static final int MIN_SPLASH_INTERVAL = 60;
    protected List<BN_AppInfo> appInfos;

    @Override
    public void onCreate() {
        super.onCreate();
        HM_ReportLog hm_reportLog = new HM_ReportLog();
        hm_reportLog.setKey("cold_start");
        hm_reportLog.setValue(System.currentTimeMillis() + "");
        API_ServiceHome.reportLog(this, hm_reportLog, new ProgressSubscriber(this) {
            @Override
            protected void _onNext(Object o) {

            }

            @Override
            protected void _onError(BN_Exception e) {

            }
        }, false, null);
        //通话状态保存
        Utils_SharedPreferences sp = new Utils_SharedPreferences(SApplication.getContext(), "sugarBean");
        sp.put(FinalData.CALLING_STATUS, false);

        setMinSplashInterval();

        ActivityThreadHooker.hook("");

    }

    /**
     * 设置最小启动闪屏的时间间隔
     */
    private void setMinSplashInterval() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            private int activityCount = 0;
            private long leaveTime = 0;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

                //从后台进前台时判断是否展示闪屏
                if (activityCount++ == 0) {
                    ActivityMgr.getTopActivity(App.getContext());
                    Utils_SharedPreferences adConfigSp = new Utils_SharedPreferences(App.getContext(), FinalData.AD_FILE_NAME);
                    Gson gson = new Gson();
                    String localJsonContent = adConfigSp.getString(FinalData.AD_FILE_CONTENT, "");
                    if (!TextUtils.isEmpty(localJsonContent)) {
                        BN_AdConfig allAdConfig = gson.fromJson(localJsonContent, BN_AdConfig.class);
                        //获取各个广告位
                        BN_AdConfig.ParamsBean paramsBean = allAdConfig.getParams();
                        int interval = 15;
                        try {
                            if (paramsBean.getF1() != null) {
                                Integer.parseInt(paramsBean.getF1().getTime());
                                interval = Integer.parseInt(paramsBean.getF1().getTime_1());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Utils_SharedPreferences sp = new Utils_SharedPreferences(SApplication.getContext(), "sugarBean");
                        boolean callingStatusFlag = sp.getBoolean(FinalData.CALLING_STATUS, false);
                        if (!callingStatusFlag && (activity instanceof AC_ContainFGBase || activity instanceof AC_Main || activity instanceof AC_Main_New || activity instanceof CategoryActivity)) {
                            if (AppDataManager.getInstance().isAdOpen() && !AppDataManager.getInstance().isPauseHotStartFlag()) {
                                long sinceLeave = System.currentTimeMillis() - leaveTime;
                                if (sinceLeave > interval * 1000) {
                                    Intent splashIntent = new Intent(activity, LaunchActivity.class);
                                    splashIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    splashIntent.putExtra("extra_launch_flag", true);
                                    activity.startActivity(splashIntent);
                                }
                            }
                        }
                        //重置暂停热启动标记
                        AppDataManager.getInstance().setPauseHotStartFlag(false);
                    }
                }

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                //从前台进后台时记录回到后台的时间戳
                if (--activityCount == 0) {
                    leaveTime = System.currentTimeMillis();
                    Utils_Event.onEvent(SApplication.getContext(), "back_to_background");

                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    public void setMaxAspect(String max_aspect) {
        ApplicationInfo ai = null;
        try {
            ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (ai == null) {
            throw new IllegalArgumentException(" get application info = null ");
        }
        ai.metaData.putString("android.max_aspect", max_aspect);
    }

}
