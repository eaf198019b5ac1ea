/*
 * Application subclass that holds the process-wide instance and a few in-memory values: hint and
 * recommend counts, a login flag, and the contact chosen for a call show. At start it sets up
 * foreground tracking. If a shared-preferences flag shows the user has agreed to the privacy
 * terms, it also initialises the reporting, statistics, crash-report and ad SDKs. None of the held
 * values is saved, so each new process starts with zero, false or null.
 */
package com.quateno.application;

import android.content.Context;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.util_common.SoutUtils;
import com.common.android.library_common.util_common.Utils_Common;
import com.common.android.library_common.util_common.Utils_SharedPreferences;
import com.qb.adsdk.AdConfig;
import com.qb.adsdk.AdSdk;
import com.qb.report.QBReporter;
import com.quateno.bean.BN_Contact_Info;
import com.quateno.project.BuildConfig;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;

/**
 * 应用基类:保存全局状态(提示次数、推荐次数、当前联系人),
 * 已同意隐私协议的再次启动时初始化统计、崩溃和广告SDK(首次同意时由LaunchActivity.initEnter初始化)
 */
public class BtApplication extends SApplication {

    private static BtApplication instance;

    private int showHintCount;
    private int showRecommendCount;
    private boolean loginCreate;
    /** 当前选中设置来电秀的联系人 */
    private BN_Contact_Info contactId;

    public static BtApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        // Assigned before super.onCreate, so code run from here on, ForegroundCallbacks.get
        // included, can reach this object through getInstance.
        instance = this;
        super.onCreate();
        ForegroundCallbacks.init(this);
        // A missing flag counts as not agreed, so a first launch skips SDK setup here.
        boolean agreePrivate = new Utils_SharedPreferences(this, "sugarBean").getBoolean("AGREE_PRIVATE_FLAG", false);
        if (agreePrivate) {
            initSdk();
        }
    }

    /**
     * 与LaunchActivity.initEnter()/initAdSdk()相同的SDK初始化,只在用户已同意隐私协议后调用
     */
    private void initSdk() {
        Context context = getApplicationContext();
        QBReporter.init(context, true);
        // The same manifest channel is given to the statistics and crash-report setup, so both tag
        // their data alike.
        String channel = Utils_Common.getMetaData(context, "UMENG_CHANNEL");
        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", channel, UMConfigure.DEVICE_TYPE_PHONE, "");
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", true);
        CrashReport.setAppChannel(context, channel);
        AdConfig conf = new AdConfig.Builder()
                .appName("超炫动态壁纸")
                .appId("YOUR_ADSDK_APP_ID")
                .channel(channel)
                .appVersion("1.0.0")
                .multiProcess(false)
                .setQaMode(true)
                .deviceId(Utils_Common.getDeviceId(context))
                .debug(BuildConfig.DEBUG).build();
        // The init result is only logged, and a failure does not stop startup.
        AdSdk.getInstance().init(context, conf, new AdSdk.InitListener() {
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

    public int getShowHintCount() {
        return showHintCount;
    }

    public void setShowHintCount(int showHintCount) {
        this.showHintCount = showHintCount;
    }

    public int getShowRecommendCount() {
        return showRecommendCount;
    }

    public void setShowRecommendCount(int showRecommendCount) {
        this.showRecommendCount = showRecommendCount;
    }

    public void setLoginCreate(boolean loginCreate) {
        this.loginCreate = loginCreate;
    }

    public BN_Contact_Info getContactId() {
        return contactId;
    }

    public void setContactId(BN_Contact_Info contactId) {
        this.contactId = contactId;
    }
}
