/*
 * Global constants and flags for the app: one numeric id, string keys for result pages and stored
 * settings, int router codes, and five mutable static booleans. The final fields are compile-time
 * constants that get copied into calling classes, so changing a value means rebuilding those
 * classes.
 */
package com.quateno.bean.clean;

/**
 *  appconfig
 */
public class AppConstant {

    /**
     * The L suffix is required. 5885000007 is above Integer.MAX_VALUE (2147483647), so the literal
     * would not compile as an int.
     */
    public static final long KS_VIDEO_ID = 5885000007L;

    /**
     * The key text is "outside_app_ad_config", which differs from the constant's name. Code that
     * matches by text must use the value, not the name.
     */
    public static final String OUTSIDE_APP_AD_CLOSE = "outside_app_ad_config";

    /**
     * These five flags are plain non-final statics shared by all code in the process. They start
     * false whenever the class loads, and this class does not save them, so a process restart
     * clears them.
     */
    public static boolean seePrivacy = false;
    public static boolean seeUserAgreement = false;
    public static boolean outsideAppAdClose = false;
    public static boolean privacyScrollEnd = false;
    public static boolean userAgreementScrollEnd = false;

    /** 结果页ROUTER*/
    public static final String RESULT_TITLE = "result_title";
    /**
     * The code that writes a value under one of these result keys and the code that reads it must
     * both use the same constant.
     */
    public static final String RESULT_ACT = "result_act";
    public static final String RESULT_DESC_TITLE = "result_desc_title";
    public static final String RESULT_FG_NEED_INTEREST = "result_fg_need_interest";
    public static final String RESULT_DESC_CONTENT = "result_desc_content";

    /**
     * Router codes are the eleven ints from 112 to 122, with no gaps; a new code must not repeat
     * any of them.
     */
    public static final int ROUTER_BATTERY_SCAN_ACT = 112;
    public static final int ROUTER_TEMPERATURE_SCAN_ACT = 113;
    public static final int ROUTER_NET_SPEED_SCAN_ACT = 114;
    public static final int ROUTER_RED_PACKET_ANIM_ACT = 115;

    public static final int ROUTER_DEEP_CLEAN_ACT = 116;
    public static final int ROUTER_VIDEO_CLEAN_ACT = 117;
    public static final int ROUTER_PICTURE_CLEAN_ACT = 118;
    public static final int ROUTER_AUDIO_CLEAN_ACT = 119;
    public static final int ROUTER_WE_CHAT_CLEAN_ACT = 120;
    public static final int ROUTER_PHONE_BOOST_CLEAN_ACT = 121;
    public static final int ROUTER_PHONE_SDCARD_CLEAN_ACT = 122;

    /** CONFIG */
    public static final String SAVE_POWER_APP_NUM = "save_power_app_num";
    /**
     * Keys are matched by exact text, so editing a value here stops the program from finding
     * entries written under the old text.
     */
    public static final String SAVE_BATTERY_MORE_TIME = "save_battery_more_time";
    public static final String SAVE_TEMPER_NUM = "save_temper_num";
    public static final String SAVE_TEMPER_TIME = "save_temper_time";
    public static final String SAVE_TEMPER_REAL = "save_temper_real";
    public static final String SAVE_RED_PACKET_SPEED_UP = "save_red_packet_speed_up";
    public static final String SAVE_NET_SPEED_UP = "save_net_speed_up";
    public static final String SAVE_PHONE_BOOST_PERCENT = "save_phone_boost_percent";
    public static final String SAVE_PHONE_SDCARD_JUNK = "save_phone_sdcard_junk";
    public static final String ENHANCE_SIGNAL_TIME_KEY = "enhance_signal_key";
    public static final String CLEAN_TIME_RED_PACKET = "clean_time_red_packet";
    public static final String CLEAN_TIME_NET_SPEED = "clean_time_net_speed";
    public static final String CLEAN_TIME_TEMPERATURE = "clean_time_temperature";
    public static final String CLEAN_TIME_DEEP_CLEAN = "clean_time_deep_clean";
    public static final String CLEAN_TIME_VIDEO_FILE = "clean_time_video_file";
    public static final String CLEAN_TIME_PICTURE_FILE = "clean_time_picture_file";
    public static final String CLEAN_TIME_AUDIO_FILE = "clean_time_audio_file";
    public static final String CLEAN_TIME_DEEP_BIG_FILE = "clean_time_net_speed";
    public static final String NOTIFICATION_BATTERY_SHOW_TIMES = "notification_battery_show_times";
    public static final String NOTIFICATION_BATTERY_LAST_SHOW_TIME = "notification_battery_last_show_time";
    public static final String NOTIFICATION_TEMPERATURE_SHOW_TIMES = "notification_temperature_show_times";
    public static final String NOTIFICATION_TEMPERATURE_LAST_SHOW_TIME = "notification_temperature_last_show_time";
    public static final String DEEP_CLEAN_FILE_SIZE_KEY = "deep_clean_file_size_key";
    public static final String IS_SHOW_WALLPAPER_SETTING = "is_show_wallpaper_setting";
    public static final String APP_IS_FIRST_LOAD = "app_is_first_load";
    public static final String NOTIFICATION_BOOST_PRESENT_RED = "notification_boost_present_red";

    public static final String NOTIFICATION_BOOST_PRESENT_SIZE = "notification_boost_present_red";

    public static final String NOTIFICATION_BOOST_PRESENT_GREEN = "notification_boost_present_green";
    public static final String NOTIFICATION_BOOST_LAST_SHOW_TIME = "notification_boost_last_show_time";
    public static final String NOTIFICATION_BOOST_SHOW_TIMES = "notification_boost_show_times";
    public static final String NOTIFICATION_WECHAT_LAST_SHOW_TIME = "notification_wechat_last_show_time";
}
