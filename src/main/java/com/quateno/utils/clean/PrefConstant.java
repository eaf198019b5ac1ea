/*
 * Holds the preferences file name and the key strings for the cleaning features as shared
 * constants, so code that reads or writes a value uses the same key text.
 */
package com.quateno.utils.clean;

/**
 * Fields declared in an interface are implicitly public static final, so classes can use these by
 * qualified name or by implementing the interface.
 */
public interface PrefConstant {

    //加速功能
    String KEY_FUN_PHONE_SPEED = "pref_fun_phone_speed";

    //清理垃圾
    String KEY_FUN_FILE = "pref_fun_file_clean";
    //清理视频
    String KEY_FUN_VIDEO = "pref_fun_video_clean";
    //加速红包速度
    String KEY_FUN_RED_ENVELOPE_SPEED = "pref_fun_red_envelope_speed";

    //当前清理的内存大小
    String KEY_CURRENT_PHONE_CLEAN_SIZE = "key_current_phone_clean_size";
    //待清理的内存大小
    String KEY_WAIT_PHONE_CLEAN_SIZE = "key_wait_phone_clean_size";
    /**
     * Unlike the surrounding constants, this names a preferences file rather than a key within
     * one.
     */
    String PREF_FILE_NAME = "pref_clean";

    //总共垃圾清理的大小
    String KEY_TOTAL_CLEAN_RUBBISH = "key_total_clean_rubbish";
    //总共垃圾清理的百分比
    String KEY_TOTAL_CLEAN_RUBBISH_PERCENT = "key_total_clean_rubbish_percent";

    //手机加速清理时间
    String KEY_PHONE_BOOST_CLEAN_TIME = "key_phone_boost_clean_time";
    //手机管家清理时间
    String KEY_PHONE_CLEAN_TIME = "key_phone_clean_time";
    //手机加速已清理的
    String KEY_PHONE_BOOST_IS_CLEAN = "key_phone_boost_is_clean";
    //手机已清理的app
    String KEY_PHONE_BOOST_CLEAN_APP_SIZE = "KEY_PHONE_BOOST_CLEAN_APP_SIZE";
    //手机清理性能提升百分比
    String KEY_PHONE_BOOST_UP_PERCENT = "KEY_PHONE_BOOST_UP_PERCENT";

    //深度清理时间
    String KEY_DEEP_CLEAN_TIME="key_deep_clean_time";

    //电池清理时间
    String CLEAN_TIME_BATTERY="clean_time_battery";
}
