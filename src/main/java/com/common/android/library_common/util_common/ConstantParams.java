/*
 * Holds string constants with no behaviour. Most are names of preference files and the keys under
 * which the session token, passport id, nickname, avatar, push registration ids, channel, location
 * and message-reminder settings are kept. It also holds two separator tokens. A value must stay
 * identical wherever an entry is written and read, so renaming one leaves data saved under the old
 * name unreachable. sharePreferenceFileName holds the same value as FinalDataBase.APP_INFO.
 */
package com.common.android.library_common.util_common;

/**
 * Description: 常量类
 */
public class ConstantParams {
    /**
     * 存储的xml文件名称
     */
    public static final String sharePreferenceFileName = "sugarBean";
    /**
     * 小米推送存储
     */
    public static final String sharePreferenceMiPush = "mipushInfo";
    /**
     * 华为推送存储
     */
    public static final String sharePreferenceHuaweiPush = "huaweipushInfo";
    /**
     * 极光推送存储
     */
    public static final String sharePreferenceJPush = "jpushInfo";
    /**
     * 保存token的key
     */
    public static final String SP_TOKEN_KEY = "S_USER_TOKEN";
    /**
     * 保存passportID的key
     */
    public static final String SP_PASSPORT_KEY = "S_USER_PASSPORTID";
    /**
     * 注册key
     */
    public static final String SP_REGISTRT = "S_REGISTRT";
    /**
     * 保存用户昵称的key
     */
    public static final String SP_NIKE_NAME = "S_NIKE_NAME";
    /**
     * 保存用户头像的key
     */
    public static final String SP_AVATAR_URL = "S_AVATAR_URL";
    /**
     * 保存用户手机状态的key
     */
    public static final String SP_PHONE_STATUS = "S_PHONE_STATUS";
    /**
     * 分隔符
     */
    public static final String SPLIT_FLAG = "_#QZSP#_";
    /**
     * JS分隔符
     */
    public static final String JS_SPLIT_FLAG = "_#QZJS#_";
    /**
     * 本地缓存APP_COMMON
     */
    public static final String APP_COMMON_SP = "APP_COMMON";
    /**
     * 本地缓存APP_CONSTANT
     */
    public static final String APP_CONSTANT = "APP_CONSTANT";
    /**
     * 保存registrationId的key
     */
    public static final String sp_registrationId_key = "S_REGISTRATION_ID";
    /**
     * 保存registrationId的key，小米推送
     */
    public static final String sp_registrationId_Mikey = "S_REGISTRATION_ID_Mi";
    /**
     * 保存registrationId的key，华为推送
     */
    public static final String sp_registrationId_Huaweikey = "S_REGISTRATION_ID_Huawei";
    // 获取服务器时间戳
    public static final String SERVER_TIMESTAMP = "server_time_stamp";
    // 获取渠道值
    public static final String APP_COMMON_CHANNEL_NAME = "APP_COMMON_CHANNEL_NAME";

    ////////////////// 定位数据来源对应的Key  //////////////////
    public static final String LOCATION = "location_info";
    /**
     * The location_ keys split one located position into separate fields: city prefix,
     * description, province, city name and code, longitude, latitude and district.
     */
    public static final String LOCATION_CITY_PREFIX = "location_city_prefix";
    public static final String LOCATION_DESC = "location_desc";
    public static final String LOCATION_PROVINCE = "location_province";
    public static final String LOCATION_CITYNAME = "location_cityName";
    public static final String LOCATION_CITYCODE = "location_cityCode";
    public static final String LOCATION_LNG = "location_lng";
    public static final String LOCATION_LAT = "location_lat";
    public static final String LOCATION_DISTRICT = "location_district";

    ////////////////////////////////////////消息提醒////////////////////////////////////////
    // 响铃提示
    public static final String KEY_SETTINGS_NEW_MSG_SOUND = "newMessage_sound";
    // 震动提示
    public static final String KEY_SETTINGS_NEW_MSG_VIBRATION = "newMessage_vibration";
    // 消息通知
    public static final String KEY_SETTINGS_NEW_MSG_REMIND = "newMessage_remind";
    // 是否存在
    public static final String KEY_SETTINGS_NEW_MSG_EXIST = "newMessage_exit";
}
