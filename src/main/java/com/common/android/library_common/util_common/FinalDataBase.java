/*
 * Collects two kinds of static fields. The final strings serve as preference names, keys, custom
 * message types, brand names and a page path. The mutable fields hold process-wide device, user
 * and server-address values. The mutable ones start null, and the three interface addresses are
 * set to null explicitly. They stay null until some caller assigns them, and every reader in the
 * process sees the same value.
 */
package com.common.android.library_common.util_common;

public class FinalDataBase {
    /**
     * Same string as ConstantParams.sharePreferenceFileName, so both names refer to one file.
     */
    public static final String APP_INFO = "sugarBean";
    public static final String SP_DEVICE_ID_KEY = "SP_DEVICE_ID_KEY";
    public static final String PREF_AD_INFO = "AD_INFO";
    public static final String SP_APP_CONFIG_KEY = "SP_APP_CONFIG_KEY";
    public static final String SP_VIDEO_BG = "SP_VIDEO_BG";
    public static final String CURENT_CITY_NAME = "CURENT_CITY_NAME";
    public static final String CURENT_CITY_CODE = "CURENT_CITY_CODE";
    public static final String CITY_CODE = "CITY_CODE";
    public static final String CITY_NAME = "CITY_NAME";
    /**
     * 用户本地数据
     */
    public static final String APP_DEVICE_INFO = "APP_DEVICE_INFO";
    /**
     * 设备码
     */
    public static String app_deviceid;
    /**
     * uid
     */
    public static String app_uid;
    /**
     * token
     */
    public static String app_token;
    /**
     * 渠道
     */
    public static String app_channel;
    /**
     * 版本名称
     */
    public static String app_versionname;
    /**
     * 用户创建时间
     */
    public static String app_createusertime;

    /**
     * 客户服务器接口
     */
    public static String server_interface_api = null;

    /**
     * H5页面接口
     */
    public static String h5_interface_api = null;

    /**
     * SDK服务器接口
     */
    public static String sdk_interface_api = null;

    /**
     * 记录上一次广告缓存的时间
     */
    public static final String CACHE_URL_STAMP = "CACHE_URL_STAMP";

    //主要存所有登录用户信息
    public static final String APP_ALL_ACCOUNT = "ALL_USER_INFO_LIST";
    /**
     * Key used together with the APP_ALL_ACCOUNT store for the list of logged-in accounts.
     */
    public static final String ALL_ACCOUNT_KEY = "ALL_ACCOUNT_KEY";
    /**
     * 会话列表置顶数据
     */
    public static final String CONVERSATION_TOP_LIST = "CONVERSATION_TOP_LIST";
    /**
     * 统一配置信息
     */
    public static final String APP_CONFIG_INFO = "APP_CONFIG_INFO";
    /**
     * 更新下载
     */
    public static final String APP_UPDATE = "APP_UPDATE";

    /**
     * 定义key: 发送
     */
    public static final String CUSTOM_SEND_CONTACT = "businessCard";
    /**
     * Like CUSTOM_SEND_CONTACT above, names a kind of custom message to send.
     */
    public static final String CUSTOM_SEND_COLLECTION = "collection";

    // 群公告自定义消息
    public static final String CUSTOM_ADD_GROUP_NOTICE = "addGroupNotice";
    // 判断是否是华为手机
    public static final String BRAND_HUAWEI = "HUAWEI";
    /**
     * Brand strings differ in letter case, so a comparison against them only matches when its case
     * handling fits each value.
     */
    public static final String BRAND_HUAWEI_HONOR = "honor";
    // 判断是否是小米手机
    public static final String BRAND_MI = "xiaomi";
    // 判断是否一加
    public static final String BRAND_ONEPLUS = "oneplus";
    // 判断是否oppo
    public static final String BRAND_OPPO = "oppo";
    // 判断是否vivo
    public static final String BRAND_VIVO = "vivo";
    // 判断是否红米
    public static final String BRAND_RED_MI = "Redmi";
    // 判断是否realme
    public static final String BRAND_OPPO_REALME = "realme";

    /**
     * 定义key: 同意隐私协议
     */
    public static final String AGREE_PRIVATE_FLAG = "AGREE_PRIVATE_FLAG";


    /**
     * A relative page name rather than a full address.
     */
    public static final String PRIVATE_URL = "index.html";

    /**
     * 用户数据
     */
    public static final String APP_USER_INFO = "USER_INFO";

    public static final String WALLPAPER_VIDEO_PATH = "WALLPAPER_VIDEO_PATH";

    public static final String VERIFY_TURN = "VERIFY_TURN";


    public static final String UMENG_CHANNEL = "UMENG_CHANNEL";

    /**
     * Holds the same value as OPEN_NOTIFY, so the two names are interchangeable wherever they are
     * used.
     */
    public static final String OPEN_IMG_2G_3G_4G_5G = "OPEN_NOTIFY";
    public static final String OPEN_NOTIFY = "OPEN_NOTIFY";

    // 用户个人中心
    public static final String USER_CENTER = "USER_CENTER";
}
