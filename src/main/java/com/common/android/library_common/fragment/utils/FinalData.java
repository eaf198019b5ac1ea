/*
 * Central table of string constants used as preference keys, preference file names, relative page
 * paths, a value separator and opaque ad-slot identifiers. It adds to the constants in
 * FinalDataBase. Every field is static, so callers read them straight from the class; getInstance
 * just hands out a lazily created shared instance with no state of its own. Many fields are not
 * final, so other code can reassign them at runtime, and every reader then sees the new value.
 */
package com.common.android.library_common.fragment.utils;

import com.common.android.library_common.util_common.FinalDataBase;

/**
 * @des 存储相关的键
 */
public class FinalData extends FinalDataBase {

    /**
     * Keys grouped by the VERIFY_MOBILE prefix, so related values can be stored side by side under
     * distinct names in the same preference file.
     */
    public final static String VERIFY_MOBILE = "VERIFY_MOBILE";
    public final static String VERIFY_MOBILE_COUNT = "VERIFY_MOBILE_COUNT";
    public final static String VERIFY_MOBILE_DATE = "VERIFY_MOBILE_DATE";
    public final static String VERIFY_MOBILE_START = "VERIFY_MOBILE_START";
    public final static String LOGIN_MOBILE = "LOGIN_MOBILE";
    public final static String LOGIN_ACCOUNT = "LOGIN_ACCOUNT";
    public final static String RESET_PWD = "RESET_PWD";
    /**
     * Unlike most keys here, this value is lower-case, so lookups must use the constant rather
     * than its upper-case name.
     */
    public final static String PWD = "pwd";
    public final static String VERSIONCODE = "versionCode";
    //包名
    public final static String GAO_DE_PKG = "com.autonavi.minimap";

    /**
     * Stored value is read elsewhere; these keys only name the entries, and changing a value
     * orphans data already saved under the old name.
     */
    public final static String SERVER_ADDRESS = "serverAddress";

    //用户头像
    public final static String USER_IMG = "USER_IMG";
    //配置文件名字
    public final static String PAY_FILE = "PAY_FILE";
    //用户昵称
    public final static String NICKNAME = "nickname";
    //用户手机号
    public final static String MOBILE = "mobile";
    //判断用户是否登录
    public final static String ISLOGIN = "isLogin";
    //用户令牌
    public final static String TOKEN = "S_USER_TOKEN";
    //用户ID
    public final static String PASSPORTID = "S_USER_PASSPORTID";
    //创建用户的时间(登录)
    public final static String CREATE_USER_TIME = "CREATE_USER_TIME";
    //搜索历史纪录
    public final static String HISTORY_SEARCH_LIST = "HISTORY_SEARCH_LIST";
    /**
     * Stored values keyed by these strings survive app restarts, so renaming a value here makes
     * earlier saves unreachable.
     */
    public final static String HISTORY_NAME = "HISTORY_NAME";
    //购物车存储
    public final static String SHOPPING_CART_DATA = "SHOPPING_CART_DATA";
    //位置相关信息
    public final static String LOCATION = "location_info";
    //微信的充值
    public final static String WECHAT = "wechat";
    //协议相关
    public static final String PROTOCL_1 = "/h5/userProtocol.html";
    /**
     * Each path starts with a slash and has no host, so it must be joined to a base address before
     * it is loaded.
     */
    public static final String PROTOCL_2 = "/h5/purchasesProtocol.html";
    public static final String PROTOCL_3 = "/h5/vipRule.html";
    public static final String PROTOCL_4 = "/h5/fxRule.html";
    public static final String VIP_PAGE = "PROTOCL";
    //事件来源: 动态壁纸 / 静态壁纸
    public static final String DYMAIC_SOURCE = "dynamic";
    public static final String STATIC_SOURCE = "static";

    public final static String CART_CONTENT = "CART_CONTENT";
    /**
     * 分割字符
     */
    public final static String SPLIT = "#_#";
    //配置文件用来保存当前版本号
    public final static String APP_VERSION = "VERSION";
    public final static String FROM_PAGE = "FROM_PAGE";
    public final static String VIDEO_LIST_CACHE = "VIDEO_LIST_CACHE";
    //支付宝
    public final static String ALIPAY = "alipay";
    public final static String H5_HYBIRD = "H5_HYBIRD";

    /**
     * Declared without final, unlike the group above, so they act as shared mutable fields rather
     * than compile-time constants inlined into callers.
     */
    public static String OUTER_VIDEO_COUNT = "OUTER_VIDEO_COUNT";
    public static String OUTER_VIDEO_LAST_SHOW_TIME = "OUTER_VIDEO_LAST_SHOW_TIME";
    public static String OUTER_NOTIFICATION_COUNT = "OUTER_NOTIFICATION_COUNT";
    public static String OUTER_NOTIFICATION_LAST_SHOW_TIME = "OUTER_NOTIFICATION_LAST_SHOW_TIME";
    public static String OUTER_SHOW_DATA_POS = "OUTER_SHOW_DATA_POS";
    public static String AD_RECOMMEND_SCROLL_INTERVAL = "AD_RECOMMEND_SCROLL_INTERVAL";
    public static String SP_EXPORT_FILE = "SP_EXPORT_FILE";
    public static String SP_KEY_FIRST_SET_FILEPATH = "SP_KEY_FIRST_SET_FILEPATH";
    /**
     * File-name keys for separate media categories; each value is distinct, so the categories do
     * not overwrite one another.
     */
    public static String FILE_WALLPAGER = "file_wallpager";
    public static String FILE_NAOZHONG = "file_naozhong";
    public static String FILE_RING = "file_ring";
    public static String FILE_SHOW = "file_show";

    //广告计时(包括分类,视频播放,广告点击)
    public final static String AD_CATEGORY_TIME = "AD_CATEGORY_TIME";
    public final static String AD_ALARM_CLOCK_TIME = "AD_ALARM_CLOCK_TIME";
    public final static String AD_RING_TIME = "AD_RING_TIME";
    public final static String AD_FLAG = "AD_FLAG";

    //看过那些sp
    public static String LOOKED_SP_NAME = "LOOKED_SP_NAME";
    //看过的视频
    public static String LOOKED_VIDEO = "LOOKED_VIDEO";
    //看过的壁纸
    public static String LOOKED_WALLPAGER = "LOOKED_WALLPAGER";
    //看过的铃声
    public static String LOOKED_RING = "LOOKED_RING";
    //看过的json中相关key;
    public static String LOOKED_PRE = "looked";
    /**
     * The preceding group of LOOKED keys holds the name of a preference file and the keys inside
     * it; this one sits alongside them.
     */
    public static String LOOKED_REMEMBER = "LOOKED_REMEMBER";
    //正在通话中
    public static String CALLING = "CALLING";
    //记录电话号码
    public static String CALLING_NUM = "CALLING_NUM";
    //记录一天的日期
    public static String DAY_TIME = "DAY_TIME";
    //广场数据
    public static String FIND_DATA = "FIND_DATA";
    //广场（结合户外广告）数据
    public static String FIND_DATA_CONTENT = "FIND_DATA_CONTENT";
    //户外推广位广告海报图（新）
    public static String FIND_ENGAGE_AD_IMAGE = "FIND_ENGAGE_AD_IMAGE";
    //户外推广位广告跳转链接
    public static String FIND_ENGAGE_AD_NAVIGATE = "FIND_ENGAGE_AD_NAVIGATE";
    /**
     * Numbered variants pair image and navigate keys by suffix, so slot 2 and slot 3 each read
     * their own image and target.
     */
    public static String FIND_ENGAGE_AD_IMAGE_2 = "FIND_ENGAGE_AD_IMAGE_2";
    public static String FIND_ENGAGE_AD_NAVIGATE_2 = "FIND_ENGAGE_AD_NAVIGATE_2";
    public static String FIND_ENGAGE_AD_IMAGE_3 = "FIND_ENGAGE_AD_IMAGE_3";
    public static String FIND_ENGAGE_AD_NAVIGATE_3 = "FIND_ENGAGE_AD_NAVIGATE_3";

    /**
     * The first key names the permission record and the next three name its entries.
     */
    public static String APP_PERMISSION = "appPermission";
    public static String APP_PERMISSION_SYS_SET = "sysSet";
    public static String APP_PERMISSION_FRONT_DISPLAY = "frontDisplay";
    public static String APP_PERMISSION_CALL_NOT = "callNot";

    //外部广告相关
    public static String RECOMMEND_PAGE = "recommendPage";
    /**
     * Page identifiers stored or compared as plain strings, so their exact spelling matters to any
     * code that matches them.
     */
    public static String CATEGORY_PAGE = "categoryPage";
    public static String CALLING_STATUS = "AD_FILE_NAME";
    public static String AD_FILE_NAME = "AD_FILE_NAME";
    public static String AD_FILE_CONTENT = "AD_FILE_CONTENT";
    public static String AD_OUTER_SHOWING = "AD_OUTER_SHOWING";
    public static String AD_LAUNCH_SP = "AD_LAUNCH_SP";

    /**
     * Lower-case field names whose values mostly repeat the field name, so the field and the
     * stored key read alike.
     */
    public static String ad_plaque_1 = "plaque_1";
    public static String full_screen_1 = "full_screen_1";
    public static String plaque_show_1 = "plaque_show_1";
    public static String full_screen_show_1 = "full_screen_show_1";
    public static String current_home_show_1 = "current_home_show_1";
    //历史热门广告的
    public static String current_home_show_hot_ad_1 = "current_home_show_hot_ad_1";

    /**
     * Show-state keys for further screens, following the same naming as the home-screen entries
     * above.
     */
    public static String current_video_show_1 = "current_video_show_1";
    public static String current_wallpager_show_1 = "current_wallpager_show_1";
    public static String current_tab_show_1 = "current_tab_show_1";
    public static String current_recommend_scroll_show_1 = "current_recommend_scroll_show_1";
    public static String current_video_show = "current_video_show";

    /**
     * Opaque slot identifiers passed on unchanged; the field name, not the value, says where each
     * one is used.
     */
    public static String AD_kEY_LAUNCH_PIC_HOT = "o102";
    public static String AD_kEY_LAUNCH_VIDEO_HOT = "fv101";

    public static String AD_kEY_LAUNCH_PIC_COOL_2 = "o103";
    public static String AD_kEY_LAUNCH_PIC_HOT_2 = "o104";

    public static String AD_kEY_LAUNCH_PIC_COOL_NEW = "o105";
    public static String AD_kEY_LAUNCH_PIC_COOL_NEW_2 = "o106";

    public static String AD_kEY_LAUNCH_PIC_COOL = "o101";
    /**
     * Field names that equal their values, so the code can use the identifier directly as a
     * symbol.
     */
    public static String l1001 = "l1001";
    public static String t201 = "t201";

    //新广告Key
    public static String fv201 = "fv201";
    public static String l901 = "l901";
    public static String t501 = "t501";

    /**
     * More slot identifiers, kept as mutable statics like most of the ad keys.
     */
    public static String t202 = "t202";
    public static String fv202 = "fv202";
    public static String l506 = "l506";
    public static String dv502 = "dv502";
    public static String dv501 = "dv501";

    public static String l505 = "l505";
    public static String l503 = "l503";
    public static String l504 = "l504";

    /**
     * A long run of identifiers; duplicate values here would make two slots share settings, so
     * each new entry needs a unique value.
     */
    public static String l1102 = "l1102";
    public static String l1101 = "l1101";
    public static String l1106 = "l1106";
    public static String l1105 = "l1105";
    public static String l605 = "l605";
    public static String l606 = "l606";
    public static String l703 = "l703";
    public static String l704 = "l704";
    public static String l501 = "l501";
    public static String rv501 = "rv501";
    public static String l502 = "l502";
    public static String l601 = "l601";
    public static String rv601 = "rv601";
    public static String l102 = "l102";
    public static String l701 = "l701";
    public static String rv701 = "rv701";
    public static String l702 = "l702";
    public static String l604 = "l604";
    public static String dv602 = "dv602";
    public static String dv601 = "dv601";
    public static String l103 = "l103";

    /**
     * This group mixes final and non-final fields; only the final ones are compile-time constants.
     */
    public static String t601 = "t601";
    public static String fv601 = "fv601";
    public static String fv501 = "fv501";
    /**
     * Final, so compilers inline this value into callers, and editing it requires recompiling
     * every user.
     */
    public static final String fv701 = "fv701";
    public static final String fv801 = "fv801";
    public static String l801 = "l801";
    public static final String fv901 = "fv901";
    public static final String t701 = "t701";
    public static final String FV203 = "fv203";
    public static final String T203 = "t203";
    public static final String fv1001 = "fv1001";
    public static final String L507 = "l507";

    /**
     * Key for a stored contacts payload; the lower-case value differs in style from the upper-case
     * names around it.
     */
    public static String CONTACTS_JSON = "contact_infos";

    /**
     * Eight numbered keys, one per guide step, each stored separately so each step's shown-state
     * can be tracked independently.
     */
    public static String GUIDE_TRANSPARENT_1 = "GUIDE_TRANSPARENT_1";
    public static String GUIDE_TRANSPARENT_2 = "GUIDE_TRANSPARENT_2";
    public static String GUIDE_TRANSPARENT_3 = "GUIDE_TRANSPARENT_3";
    public static String GUIDE_TRANSPARENT_4 = "GUIDE_TRANSPARENT_4";
    public static String GUIDE_TRANSPARENT_5 = "GUIDE_TRANSPARENT_5";
    public static String GUIDE_TRANSPARENT_6 = "GUIDE_TRANSPARENT_6";
    public static String GUIDE_TRANSPARENT_7 = "GUIDE_TRANSPARENT_7";
    public static String GUIDE_TRANSPARENT_8 = "GUIDE_TRANSPARENT_8";

    /**
     * Keys for feature flags, permission prompts and default media choices, read and written as
     * individual preference entries.
     */
    public static String SHOW_COLLECTION = "SHOW_COLLECTION";
    public static String SHOW_DEFAULT_SET = "SHOW_DEFAULT_SET";
    public static String LOCKED_SHOW_PERMISSION = "LOCKED_SHOW_PERMISSION";
    public static String AUTO_START_PERMISSION = "AUTO_START_PERMISSION";
    public static String UP_FLOW_PERMISSION = "UP_FLOW_PERMISSION";
    public static String SHARE_CODE = "SHARE_CODE";
    public static String DEFAULT_SOUND_NAME = "DEFAULT_SOUND_NAME";
    public static String DEFAULT_SOUND_URL = "DEFAULT_SOUND_URL";
    public static String DEFAULT_VIDEO_NAME = "DEFAULT_VIDEO_NAME";
    public static String DEFAULT_VIDEO_COVER = "DEFAULT_VIDEO_COVER";
    public static String DEFAULT_VIDEO_URL = "DEFAULT_VIDEO_URL";
    public static String DEFAULT_VIDEO_ID = "DEFAULT_VIDEO_ID";
    public static String CALLING_BG = "CALLING_BG";
    public static String CALLING_TIME = "CALLING_TIME";
    public static String VIDEO_LIST_DATA_PREVIEW = "VIDEO_LIST_DATA_PREVIEW";
    public static String WALLPAGER_LIST_DATA_PREVIEW = "WALLPAGER_LIST_DATA_PREVIEW";
    public static String DEFAULT_SOUND_PLAY = "DEFAULT_SOUND_PLAY";

    /**
     * Created lazily by getInstance; the class adds no instance fields, so this object carries no
     * state.
     */
    private static FinalData instance;

    private FinalData() {
    }

    /**
     * Returns the same instance on every call once it is set; the null check sits outside the
     * lock, so the lock does not stop a second construction.
     */
    public static FinalData getInstance() {
        if (instance == null) {
            synchronized (FinalData.class) {
                instance = new FinalData();
            }
        }

        return instance;
    }
}
