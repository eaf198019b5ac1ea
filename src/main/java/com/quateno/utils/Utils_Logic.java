/*
 * Static helpers for an Android app, most of them driven by SharedPreferences. appConfigStatus
 * reads a cached JSON config, two levels deep. showOuterVideo, showOuterNotification and
 * delaySHowGestureGuidance check those config values against show counts and timestamps kept in
 * the ad preferences file to decide whether something may appear now. Viewed media URLs and a
 * "remember" flag are stored as preference strings and booleans. The rest are standalone helpers
 * for size formatting, ARGB color blending, memory and package queries, a system-property check
 * and opening this app's settings page.
 */
package com.quateno.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.fragment.utils.FinalData;
import com.common.android.library_common.util_common.Utils_SharedPreferences;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quateno.bean.clean.BN_AppInfo;
import com.quateno.bean.op.BN_OpVo;
import com.quateno.bean.op.BN_OuterData;
import com.quateno.ttldx.App;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Utils_Logic {
    /**
     * Config switch values; delaySHowGestureGuidance treats only the exact string "1" as on.
     */
    public static final String OPEN = "1";
    public static final String CLOSE = "0";

    /**
     * KEY_ constants are top-level keys of the stored config JSON and go as the first argument of
     * appConfigStatus; the VALUE_ constants below are keys inside those nested objects.
     */
    public static final String KEY_BUTTON_SHOW = "buttonShow";
    public static final String KEY_COMMON = "common";
    public static final String KEY_COPY = "copy";
    public static final String KEY_DOC = "doc";
    public static final String KEY_NEWBIE = "newbie";
    public static final String KEY_RECOMMEND_DAILY = "recommendVideoConfig";
    public static final String KEY_SET_LDX = "set_ldx";
    public static final String KEY_TABBAR = "tabBar";
    public static final String KEY_YYWTC = "yywtc";
    /**
     * Type codes for saveLookedVideo and includeLookedVideo; any int other than 1 or 2 uses the
     * ring list, not only 3.
     */
    public static final int LOOKED_RING = 3;
    public static final int LOOKED_VIDEO = 1;
    public static final int LOOKED_WALLPAGER = 2;
    public static final String VALUE_COPY_PRIVACY = "privacy";
    public static final String VALUE_COPY_RING_1 = "ring_1";
    public static final String VALUE_COPY_RING_2 = "ring_2";
    public static final String VALUE_COPY_VIDEO_1 = "video_1";
    public static final String VALUE_COPY_VIDEO_2 = "video_2";
    public static final String VALUE_COPY_WALLPAGER_1 = "wallpaper_1";
    public static final String VALUE_COPY_WALLPAGER_2 = "wallpaper_2";
    public static final String VALUE_DATA = "data";
    public static final String VALUE_DOWNLOAD_NAME = "downloadName";
    public static final String VALUE_DOWNLOAD_VALUE = "downloadValue";
    public static final String VALUE_EJECT_DURATION = "ejectDuration";
    public static final String VALUE_EJECT_MAXTIME = "ejectMaxTime";
    public static final String VALUE_FREQUENCY = "frequency";
    public static final String VALUE_HOME_MANTLE = "homeMantle";
    public static final String VALUE_NEWBIE_CONTENT = "content";
    public static final String VALUE_NEWBIE_CONTENT_1 = "content_1";
    public static final String VALUE_NEWBIE_CONTENT_2 = "content_2";
    public static final String VALUE_NEWBIE_QUANTITY = "quantity";
    public static final String VALUE_NEWBIE_QUANTITY_1 = "quantity_1";
    public static final String VALUE_NEWBIE_SET_SHOW = "set_show";
    public static final String VALUE_NEWBIE_SHOW = "show";
    public static final String VALUE_NEWBIE_SHOW_1 = "show_1";
    public static final String VALUE_NEWBIE_SHOW_2 = "show_2";
    public static final String VALUE_OPENTIME = "openTime";
    public static final String VALUE_PRIVACY_PROTOCAL_NAME = "privacyProtocalName";
    public static final String VALUE_PRIVACY_PROTOCAL_VALUE = "privacyProtocalValue";
    public static final String VALUE_PRIVATE_STATUS = "showPrivacy";
    public static final String VALUE_RECOMMEND_ENDTIME = "endDate";
    public static final String VALUE_RECOMMEND_INTERVAL = "recommendInterval";
    public static final String VALUE_RECOMMEND_STARTTIME = "startDate";
    public static final String VALUE_RECOMMEND_TIMES = "recommendTimes";
    public static final String VALUE_SET_LDX_PLAY = "play";
    public static final String VALUE_SET_LDX_QUANTITY = "quantity";
    public static final String VALUE_SET_LDX_QUANTITY_1 = "quantity_1";
    public static final String VALUE_SET_LDX_VIEW = "view";
    public static final String VALUE_SET_LDX_VIEW_1 = "view_1";
    public static final String VALUE_SET_LDX_VIEW_2 = "view_2";
    public static final String VALUE_SET_SHOW_AD = "showNoviceGuideRewardVideo";
    public static final String VALUE_SHOW_RING_ICON = "showRingIcon";
    public static final String VALUE_TAB_HOME = "home";
    public static final String VALUE_TAB_RING = "ring";
    public static final String VALUE_TAB_USER = "user";
    public static final String VALUE_TAB_WALLPAGER = "wallPaper";
    public static final String VALUE_USER_PROTOCAL_NAME = "userProtocalName";
    public static final String VALUE_USER_PROTOCAL_VALUE = "userProtocalValue";
    public static final String VALUE_VERSION_PROTOCL_NAME = "copyrightstatementName";
    public static final String VALUE_VERSION_PROTOCL_VALUE = "copyrightstatement";

    // #根据key获取value
    public static String appConfigStatus(String key,String value){
        // Stays "" when no config is stored, when parsing throws, or when the outer key is
        // missing: Gson returns null for a null JSON string, so map1 is null.
        String val =  "";
        try {
            // The whole config is one JSON object string under SP_APP_CONFIG_KEY. Each top-level
            // value is itself a JSON string that is parsed again as a flat string map.
            Utils_SharedPreferences sharedPre = new Utils_SharedPreferences(SApplication.getContext(), "APP_CONFIG_INFO");
            String configStr = sharedPre.getString("SP_APP_CONFIG_KEY", "");
            if (!TextUtils.isEmpty(configStr)) {
                Gson gson = new Gson();
                //将整个json转化为map
                Map<String, String> map = gson.fromJson(configStr, new TypeToken<Map<String, String>>() {}.getType());
                String value1=map.get(key);
                //将需要的数据的json转化为map
                LinkedHashMap<String, String> map1 = gson.fromJson(value1,new TypeToken<LinkedHashMap<String,String>>() {}.getType());
                if (map1!=null){
                    // Can return null, not "", when the inner key is absent. Callers that call
                    // equals on a constant or parse the result handle that.
                    return val =map1.get(value);
                }
            }
        }catch (Exception e){

            e.printStackTrace();
        }
       return val;
    }

    // 导流视频，true 可展示广告
    public static boolean showOuterVideo(){
        // All four values are read as strings from the recommendVideoConfig object and parsed
        // below. The interval is in seconds and the start and end are hours of the day.
        String recommendTime = appConfigStatus(KEY_RECOMMEND_DAILY,VALUE_RECOMMEND_TIMES);
        String recommendInterval = appConfigStatus(KEY_RECOMMEND_DAILY,VALUE_RECOMMEND_INTERVAL);
        String start = appConfigStatus(KEY_RECOMMEND_DAILY,VALUE_RECOMMEND_STARTTIME);
        String end = appConfigStatus(KEY_RECOMMEND_DAILY,VALUE_RECOMMEND_ENDTIME);

        Utils_SharedPreferences adSp = new Utils_SharedPreferences(App.getContext(), FinalData.AD_FILE_NAME);
        int outerVideoShowCount = adSp.getInt(FinalData.OUTER_VIDEO_COUNT,0);
        long outerVideoLastShowTime = adSp.getLong(FinalData.OUTER_VIDEO_LAST_SHOW_TIME,0);


        int iRecommendTime = 0;
        int iRecommendInterval = 0;
        int iStartTime = 0;
        int iEndTime = 0;
        // The parses run in order, so if one fails, it and the ones after it stay 0. With
        // iRecommendTime at 0, the count check below returns false for any stored count.
        try {
            iRecommendTime = Integer.parseInt(recommendTime);
            iRecommendInterval = Integer.parseInt(recommendInterval);
            iStartTime= Integer.parseInt(start);
            iEndTime = Integer.parseInt(end);
        }catch (NumberFormatException e){
            e.printStackTrace();;
        }

        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

        long nowTime = System.currentTimeMillis();
        // The interval is in seconds, so the config value 300 blocks another showing for 300000 ms
        // after the last show time stored in the ad preferences.
        if(nowTime - outerVideoLastShowTime <= iRecommendInterval * 1000){
            return false;
        }
        if(outerVideoShowCount >= iRecommendTime){
            return false;
        }
        // Both ends are inclusive whole hours. With start 8 and end 22, 22:59 still passes and
        // 23:00 does not.
        if(hour >= iStartTime && hour <= iEndTime){
            return true;
        }
        return false;
    }

    // 导流应用通知栏，true 可展示广告
    public static boolean showOuterNotification(){
        // frequency is in seconds and openTime in minutes; ejectMaxTime caps the stored show
        // count.
        String frequency = appConfigStatus(KEY_YYWTC,VALUE_FREQUENCY);
        String openTime = appConfigStatus(KEY_YYWTC,VALUE_OPENTIME);
        String maxTime = appConfigStatus(KEY_YYWTC,VALUE_EJECT_MAXTIME);
        long lFrequency = 0;
        long lOpentime = 0;
        int iMaxTime = 0;

        try {
            lFrequency = Long.parseLong(frequency);
            // Minutes become milliseconds; openTime 30 gives 1800000 ms after the install time.
            lOpentime = Long.parseLong(openTime) * 60 * 1000;
            iMaxTime = Integer.parseInt(maxTime);
        }catch (NumberFormatException e){
            e.printStackTrace();;
        }

        Utils_SharedPreferences adSp = new Utils_SharedPreferences(App.getContext(), FinalData.AD_FILE_NAME);
        int showCount = adSp.getInt(FinalData.OUTER_NOTIFICATION_COUNT,0);
        long lastShowTime = adSp.getLong(FinalData.OUTER_NOTIFICATION_LAST_SHOW_TIME,0);
        long startTime = Utils_Media.appInstallTime();
        long nowTime = System.currentTimeMillis();
        boolean hasData = false;
        // Only whether the data list parses to a non-empty list matters here; its items are not
        // inspected.
        String data = appConfigStatus(KEY_YYWTC,VALUE_DATA);
        if(!TextUtils.isEmpty(data)){
            List<BN_OuterData> outerData = null;
            try {
                Gson gson = new Gson();
                outerData = gson.fromJson(data,new TypeToken<List<BN_OuterData>>(){}.getType());
            }catch (Exception e){
                e.printStackTrace();
            }

            if(outerData != null && outerData.size()>0){
                hasData = true;
            }
        }


        // The checks run in order: the grace period after install, then the show cap, then the gap
        // since the last show, and only then the presence of data.
        if(nowTime <= startTime + lOpentime){
            return false;
        }
        if(showCount >= iMaxTime){
            return false;
        }
        if(nowTime - lastShowTime <= lFrequency * 1000){
            return false;
        }
        return hasData;
    }

    // 延迟弹出手势引导
    public static int delaySHowGestureGuidance(){
        // -1 is returned when the view switch is not "1" or the play value does not parse as an
        // int. Otherwise the value is a delay in seconds.
        int delayTime = -1;
        String status = appConfigStatus(KEY_SET_LDX,VALUE_SET_LDX_VIEW);
        if(OPEN.equals(status)){
            try {
                delayTime = Integer.parseInt(appConfigStatus(KEY_SET_LDX,VALUE_SET_LDX_PLAY)); //秒
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return delayTime;
    }



    //去登陆
    public static void toLogin(Context mContext) {

    }

    //是否登陆成功
    public static boolean loginSuccess() {
        // Reads the flag from the USER_INFO preferences file, so it is false until something
        // stores isLogin as true there.
        Utils_SharedPreferences utilSP = new Utils_SharedPreferences(SApplication.getContext(), "USER_INFO");
        boolean ISLOGIN = utilSP.getBoolean("isLogin", false);
        return ISLOGIN;
    }

    //#1跳转首页模块
    public static void forwardHomeTemplate(Context mContext, BN_OpVo templateVo) {
    }

    /**
     * 保存已经查看过的视频和壁纸
     */
    public static void saveLookedVideo(int type, String url) {
        // The looked list for each type is one growing string made of LOOKED_PRE + url pieces
        // joined end to end.
        Utils_SharedPreferences sp = new Utils_SharedPreferences(SApplication.getContext(), FinalData.LOOKED_SP_NAME);
        String key;
        if (type == LOOKED_VIDEO) {
            key = FinalData.LOOKED_VIDEO;
        } else if (type == LOOKED_WALLPAGER) {
            key = FinalData.LOOKED_WALLPAGER;
        } else {
            key = FinalData.LOOKED_RING;
        }

        String videoList = sp.getString(key, "");

        // Appends without checking for duplicates, so saving the same URL twice stores it twice.
        sp.put(key, videoList + FinalData.LOOKED_PRE + url);
    }

    /**
     * 判断某个视频是否已经看过
     */
    public static boolean includeLookedVideo(int type, String url) {
        Utils_SharedPreferences sp = new Utils_SharedPreferences(SApplication.getContext(), FinalData.LOOKED_SP_NAME);
        String key;
        if (type == LOOKED_VIDEO) {
            key = FinalData.LOOKED_VIDEO;
        } else if (type == LOOKED_WALLPAGER) {
            key = FinalData.LOOKED_WALLPAGER;
        } else {
            key = FinalData.LOOKED_RING;
        }
        // An empty default means nothing counts as looked until saveLookedVideo has written to
        // this key.
        String videoList = sp.getString(key, "");

        // Matches on substring containment of the prefixed URL within the concatenated string, not
        // by splitting it into entries.
        if (videoList.contains(FinalData.LOOKED_PRE + url)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 记住不再弹出查看视频广告
     */
    public static void setLookedVideoRemember() {
        Utils_SharedPreferences sp = new Utils_SharedPreferences(SApplication.getContext(), FinalData.LOOKED_SP_NAME);
        // Once true, the flag stays set, since nothing in this class writes false to it.
        sp.put(FinalData.LOOKED_REMEMBER, true);
    }

    /**
     * 是否记住不再弹出查看视频广告
     */
    public static boolean isLookedVideoRemember() {
        Utils_SharedPreferences sp = new Utils_SharedPreferences(SApplication.getContext(), FinalData.LOOKED_SP_NAME);
        return sp.getBoolean(FinalData.LOOKED_REMEMBER, false);
    }


    /**
     * 是否是鸿蒙系统
     */
    public static boolean isHomoOs() {
        String homoVersion = "";
        try {
            // SystemProperties is a hidden platform class, so it is reached through reflection.
            // Its static get(String) is invoked, and the receiver argument is ignored for a static
            // method.
            Class cl = Class.forName("android.os.SystemProperties");
            Method m = cl.getDeclaredMethod("get", String.class);
            homoVersion = String.valueOf(m.invoke(cl, "hw_sc.build.os.enable"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any reflection failure leaves the empty string, so the result is false. Only the exact
        // property text "true" gives true.
        return "true".equals(homoVersion);
    }


    /**
     * 格式化大小
     */
    @Deprecated
    public static String formatFileSize(Context context,long size) {
        Formatter.formatFileSize(context, size);
        // Returns exactly what formatFileSizeReplaceBlank returns for the same size.
        return formatFileSizeReplaceBlank(context,size);
    }

    /**
     * 格式化大小
     */
    public static String formatFileSizeReplaceBlank(Context context,long size) {
        Formatter.formatFileSize(context, size);
        // The text comes from formatFileSizeWithUnit, so it has two decimals and no space before
        // the unit.
        return formatFileSizeWithUnit(size);
    }

    private static String formatFileSizeWithUnit(long size) {
        float value =size;
        int base = 1024;
        // From API 24 sizes use decimal units, matching the platform Formatter there; earlier
        // versions divide by powers of 1024.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            base = 1000;
        long kbBase = base * 1;
        long mbBase = kbBase * base;
        long gbBase = mbBase * base;
        String unit;
        // Example: 1500000 bytes gives "1.50MB" on API 24+, because 1500000 / 1000000 = 1.5, and
        // "1.43MB" before that, because 1500000 / 1048576 ≈ 1.4305.
        if (size < kbBase) {
            unit = "B";
            value = size;
        } else if (size < mbBase) {
            value = size * 1.0f / kbBase;
            unit = "KB";
        } else if (size < gbBase) {
            value = size * 1.0f / mbBase;
            unit = "MB";
        } else {
            value = size * 1.0f / gbBase;
            unit = "GB";
        }
        // DecimalFormat uses the default locale, so the decimal separator may be a comma on some
        // devices.
        DecimalFormat format = new DecimalFormat("0.00");
        String result = format.format(value);
        return result + unit;
    }


    /**
     * @param fraction   0.0~1.0
     * @param startValue 颜色
     * @param endValue   颜色
     * @return start和end之间fraction占比的颜色
     */
    public static int evaluate(float fraction, int startValue, int endValue) {
        // Each 8-bit ARGB channel is pulled out by shifting and masking, so all four channels are
        // blended independently.
        int startA = (startValue >> 24) & 0xff;
        int startR = (startValue >> 16) & 0xff;
        int startG = (startValue >> 8) & 0xff;
        int startB = (startValue) & 0xff;

        int endA = (endValue >> 24) & 0xff;
        int endR = (endValue >> 16) & 0xff;
        int endG = (endValue >> 8) & 0xff;
        int endB = (endValue) & 0xff;

        // Each channel moves linearly from start to end and the fractional part is dropped. For
        // example, fraction 0.5 from 0xFF000000 to 0xFFFFFFFF gives red 0 + (int)(127.5) = 127, so
        // the result is 0xFF7F7F7F.
        return ((int) (startA + (int) (fraction * (endA - startA))) << 24) |
                ((int) (startR + (int) (fraction * (endR - startR))) << 16) |
                ((int) (startG + (int) (fraction * (endG - startG))) << 8) |
                ((int) (startB + (int) (fraction * (endB - startB))));
    }

    /**
     * 返回当前可用内存 （返回数据以字节为单位）
     * context 上下文对象
     */
    public static long getAvailMemory(Context context) {

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        // getMemoryInfo fills the passed MemoryInfo in place; availMem is in bytes.
        am.getMemoryInfo(mi);

        return mi.availMem;

    }

    /**
     * 返回当前总内存 （返回数据以字节为单位）
     * context 上下文对象
     */
    public static long getTotalMemory(Context context) {

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // totalMem is the device's total RAM in bytes as reported by the system.
        return mi.totalMem;

    }

    /**
     * Used memory in bytes, worked out as total minus available from one MemoryInfo snapshot, so
     * both values come from the same moment.
     */
    public static long getPhoneUsedMemory(Context context) {

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        return mi.totalMem - mi.availMem;

    }

    /**
     * 获取三方应用的个数
     */
    public static int getUserAppSize(Context context) {
        int res = 0;
        PackageManager packageManager = context.getPackageManager();
        // Flags 0 returns basic PackageInfo for every installed package.
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        for (PackageInfo packageInfo : packageInfos) {
            int mask = ApplicationInfo.FLAG_SYSTEM;
            // Packages flagged FLAG_SYSTEM are skipped, so only apps without that flag are
            // counted.
            if ((packageInfo.applicationInfo.flags & mask) != 0) {
                continue;
            }
            res++;
        }
        return res;
    }

    /**
     * 获取默认app包名
     */
    private static ArrayList<String> getDefaultAppPackage() {
        // Builds a new list of thirteen fixed package names on every call, so callers may change
        // the list they get back.
        ArrayList<String> defalutAppPackage = new ArrayList<>();
        defalutAppPackage.add("com.tencent.mm");
        defalutAppPackage.add("com.tencent.mobileqq");
        defalutAppPackage.add("com.eg.android.AlipayGphone");
        defalutAppPackage.add("com.sina.weibo");
        defalutAppPackage.add("com.baidu.BaiduMap");
        defalutAppPackage.add("com.autonavi.minimap");
        defalutAppPackage.add("com.ss.android.ugc.aweme");
        defalutAppPackage.add("com.android.mms");
        defalutAppPackage.add("com.android.settings");
        defalutAppPackage.add("com.android.browser");
        defalutAppPackage.add("com.android.calendar");
        defalutAppPackage.add("com.android.contacts");
        defalutAppPackage.add("com.android.deskclock");
        return defalutAppPackage;
    }

    /**
     * 通过包名获取应用程序的PackageInfo实例
     */
    private static PackageInfo getPackageInfoByName(Context context, String packName) {
        // Returns null for a null context or package name, and also when the package is not
        // installed, because the NameNotFoundException is swallowed.
        if (context == null || packName == null) {
            return null;
        }
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packName, 256);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return packageInfo;
    }

    /**
     * 用时间戳排序
     */
    private static void sortByComparator(List<BN_AppInfo> unsortList) {
        // Sorts the given list in place, newest lastUpdateTime first, because the comparison is
        // reversed (time2 against time1).
        Collections.sort(unsortList, new Comparator<BN_AppInfo>() {
            @Override
            public int compare(BN_AppInfo p1, BN_AppInfo p2) {
                long time1 = p1.getLastUpdateTime();
                long time2 = p2.getLastUpdateTime();
                return Long.compare(time2, time1);
            }
        });
    }

    /**
     * 强制跳转到  应用设置界面
     */
    public static void forwardAppSetting(Context mContext) {
        Intent localIntent = new Intent();
        // NEW_TASK is needed when mContext is not an Activity, for example an application context.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // Opens the details page for this app's own package name, taken from SApplication, not
            // for mContext's package.
            Uri uri = Uri.fromParts("package", SApplication.getContext().getPackageName(), null);
            localIntent.setData(uri);
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", SApplication.getContext().getPackageName());
        }
        // startActivity throws ActivityNotFoundException if no settings activity resolves the
        // intent, and nothing here catches it.
        mContext.startActivity(localIntent);
    }

    public interface Callback{
        /**
         * The interface has one abstract method, so an implementation only has to supply progress
         * with a float and a long.
         */
        void progress(float percent,long downloadSize);
    }

}
