/*
 * Defines the string ids under which user actions and screens are reported to analytics, and
 * static helpers that send one of those ids with optional string attributes. The onEvent overloads
 * and both onEventWithSource overloads pass the id to Umeng's MobclickAgent with the context from
 * SApplication.getContext(). The onEventSelf overloads pass it to QBReporter.onTrace instead. No
 * helper keeps state between calls, and every path ends in a try block that prints and drops any
 * Exception, so callers never see a reporting failure. Callers pick a constant here as the event
 * id, and only its string value reaches the reporter.
 */
package com.quateno.utils;

import android.content.Context;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.logutil.DebugLog;
import com.qb.report.QBReporter;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 友盟统计
 */

public class Utils_Event {
    // app进入后台
    public static final String back_to_background = "back_to_background";
    // 点击 退出
    public static final String quit_app = "quit_app";
    /**
     * These three ids have no note of their own. Each value equals its field name, as it does for
     * most constants in this class, so the name seen at a call site is usually the exact id that
     * reaches the analytics data.
     */
    public static final String rubbish = "rubbish";
    public static final String to_speed_up = "to_speed_up";
    public static final String power_on = "power_on";
    // 省电
    public static final String save_electricity = "save_electricity";

    // 新开页面浏览
    public static final String new_open_view = "new_open_view";
    // 浏览来电
    public static final String call_ldx_view = "call_ldx_view";

    // 点击挂断
    public static final String call_reject = "call_reject";
    // 点击接听
    public static final String call_a_call = "call_a_call";
    // 结束页弹出
    public static final String end_calls_view = "end_calls_view";
    // 点击返回关闭按钮
    public static final String end_call_ok_click = "end_call_ok_click";
    // 回调通话来电
    public static final String end_call_callback = "end_call_callback";
    // 点短信回复
    public static final String end_call_sms_reply = "end_call_sms_reply";
    // 结束详情页浏览
    public static final String new_open_end = "new_open_end";

    //未读信息提醒 （外链）
    public static final String external_message_show = "external_message_show";
    /**
     * Ids are sent verbatim as plain strings. Changing a value, even only its case or spelling,
     * means later events are keyed by a different id than those sent under the old string.
     */
    public static final String external_message_view_now_click = "external_message_view_now_click";

    // 首页视频
    // 设置来电秀成功，点击无
    public static final String home0_button_set_show = "home0_button_set_show";
    // 点击分享
    public static final String home0_button_share = "home0_button_share";
    // 设置一个所有人来电秀成功后
    public static final String set_show_all = "set_show_all";
    // 设置一个所有人来电秀成功后（测试）
    public static final String set_show_all_test = "set_show_all_test";
    // 首页路径
    public static final String home0_view= "home0_view";

    /**
     * Like every field here, this is a static final String set from a literal, which makes it a
     * compile-time constant that javac copies into each class reading it. After changing a value,
     * every class that uses it must be recompiled, or it keeps sending the old string.
     */
    public static final String unlock_button_click = "unlock_button_click";
    public static final String unlock_rv_view = "unlock_rv_view";

    /**
     * In this block each value again equals its field name, so find_page_view sends exactly
     * "find_page_view".
     */
    public static final String find_page_view = "find_page_view";  //首页曝光
    public static final String hot_search_click = "hot_search_click";  //热搜点击
    public static final String find_page_banner_click = "find_page_banner_click";  //banner按钮点击
    public static final String find_page_set_ldx = "find_page_set_ldx";  //点击set成功设置来电秀
    public static final String find_page_more_click = "find_page_more_click";  //点击更多tab的按钮
    /**
     * search_click, search_enter_click and the four search_results_ ids form one group by prefix
     * only. They are independent strings, and nothing in this class enforces the order in which
     * callers send them.
     */
    public static final String search_click = "search_click";  //点击搜索
    public static final String search_enter_click = "search_enter_click";  //点击搜索后点击输入框
    public static final String search_results_have_view = "search_results_have_view";  //有结果搜索结果页曝光
    public static final String search_results_have_video_click = "search_results_have_video_click"; //有结果搜索结果页点击某个视频
    public static final String search_results_no_view = "search_results_no_view"; //无结果搜索结果页曝光
    public static final String search_results_no_video_click = "search_results_no_video_click"; //无结果搜索结果点击某个视频

    // v2推荐页
    public static final String v2_my_tab_click = "my_tab_click";
    /**
     * Inside this v2 block the field names carry a v2_ prefix that the values drop.
     * v2_home_tab_click sends "home_tab_click", so looking for "v2_home_tab_click" in the
     * analytics data finds nothing.
     */
    public static final String v2_home_tab_click = "home_tab_click";
    public static final String v2_image_tab_click = "image_tab_click";
    public static final String v2_bell_tab_click = "bell_tab_click";
    public static final String v2_video_category_tab_click = "video_category_tab_click";//视频分类页点击某个分类

    /**
     * v2_category_tab_click and v2_recommand_tab_click follow the same rule and send
     * "category_tab_click" and "recommand_tab_click".
     */
    public static final String v2_category_tab_click = "category_tab_click";
    public static final String v2_recommand_tab_click = "recommand_tab_click";

    /**
     * The recommand_video_ values share one prefix and differ only in the play, switch and
     * complete tails. The spelling "recommand" is part of each id and is sent exactly as written.
     */
    public static final String v2_recommand_video_play = "recommand_video_play";
    public static final String v2_recommand_video_switch = "recommand_video_switch";
    public static final String v2_recommand_video_complete = "recommand_video_complete";
    public static final String v2_recommand_ldx_click = "recommand_ldx_click";
    public static final String v2_recommand_ldx_successfully_set = "recommand_ldx_successfully_set";
    public static final String v2_recommand_set_ldx_countdown = "recommand_set_ldx_countdown";
    public static final String v2_recommand_ldx_newbie_click = "recommand_ldx_newbie_click";
    public static final String v2_recommand_ldx_newbie_show = "recommand_ldx_newbie_show";
    /**
     * The privacy and agreement ids also lose the v2_ prefix. For example,
     * v2_private_policy_argee_click sends "private_policy_argee_click" character for character.
     */
    public static final String v2_private_policy_popup = "private_policy_popup";
    public static final String v2_private_policy_click = "private_policy_click";
    public static final String v2_private_policy_argee_click = "private_policy_argee_click";
    public static final String v2_user_agreement_click = "user_agreement_click";
    public static final String v2_recommand_image_click = "recommand_image_click";
    public static final String v2_recommand_image_successfully_set = "recommand_image_successfully_set";
    public static final String v2_recommand_bell_click = "recommand_bell_click";
    public static final String v2_recommand_bell_successfully_set = "recommand_bell_successfully_set";

    /**
     * These two send "start_page_show" and "start_page_end_show". Each is a whole id of its own
     * and is unrelated in code to the "start_page" value of page_start_page further down.
     */
    public static final String v2_start_page_show = "start_page_show";
    public static final String v2_start_page_end_show = "start_page_end_show";

    public static final String v2_set_as_default_click = "set_as_default_click";
    public static final String v2_permissions_open_the_success = "permissions_open_the_success";

    /**
     * Sends "auxiliarytool_open_the_success", which differs from v2_permissions_open_the_success
     * only in its first word.
     */
    public static final String v2_auxiliarytool_open_the_success = "auxiliarytool_open_the_success";

    public static final String v2_video_list_pull = "video_list_pull";
    /**
     * This value is also the value of recommand_switch_video_to_guide_show further down, so
     * sending either constant reports the same event id.
     */
    public static final String v2_recommand_switch_video_to_guide_show = "recommand_switch_video_to_guide_show";
    public static final String v2_category_ldx_click = "category_ldx_click";
    public static final String v2_category_ldx_successfully_set = "category_ldx_successfully_set";
    public static final String v2_category_video_play_finish = "category_video_play_finish";
    public static final String v2_category_video_play_complete = "category_video_play_complete";
    public static final String v2_category_video_play_back_click = "category_video_play_back_click";
    public static final String v2_category_video_switch = "category_video_switch";
    public static final String v2_category_set_ldx_countdown = "category_set_ldx_countdown";
    /**
     * The v2_category_ ids below mirror the v2_recommand_ ones with a category_ prefix in the
     * value, so category and recommendation screens are counted under separate ids.
     */
    public static final String v2_category_video_click = "category_video_click";
    public static final String v2_category_bell_click = "category_bell_click";
    public static final String v2_category_bell_successfully_set = "category_bell_successfully_set";
    public static final String v2_category_image_click = "category_image_click";
    public static final String v2_category_image_successfully_set = "category_image_successfully_set";
    public static final String v2_recommand_n_ldx_click_guide_click = "recommand_n_ldx_click_guide_click";
    public static final String v2_recommand_n_ldx_click_guide_show = "recommand_n_ldx_click_guide_show";
    public static final String v2_recommand_category_click_guide_click = "recommand_category_click_guide_click";
    public static final String v2_ttldx_click = "ttldx_click";

    /**
     * Holds the same string as v2_recommand_switch_video_to_guide_show, so either field can be
     * used at a call site with no change in what is reported.
     */
    public static final String recommand_switch_video_to_guide_show = "recommand_switch_video_to_guide_show";
    public static final String fullscreen_video_to_guide_show = "fullscreen_video_to_guide_show";

    //今日推荐（外链）
    public static final String external_recommended_daily_close = "external_recommended_daily_close";
    /**
     * The external_recommended_daily_ values differ from the recommended_daily_ values below only
     * by the external_ prefix, which keeps the two groups separate ids.
     */
    public static final String external_recommended_daily_ldx_click = "external_recommended_daily_ldx_click";
    public static final String external_recommended_daily_show = "external_recommended_daily_show";

    //今日推荐（首页）
    public static final String recommended_daily_wallpaper_click = "recommended_daily_wallpaper_click";
    public static final String recommended_daily_ldx_click = "recommended_daily_ldx_click";
    public static final String recommended_daily_view = "recommended_daily_view";
    public static final String recommended_daily_close = "recommended_daily_close";

    /**
     * These two use the spelling "recommend", while the v2 ids use "recommand". Swapping one
     * spelling for the other at a call site produces a different id.
     */
    public static final String home0_recommend_video_view = "home0_recommend_video_view";
    public static final String home0_recommend_video_switch = "home0_recommend_video_switch";

    /**
     * Each permission has an _allow and a _prohibit id. A caller reporting a dialog result sends
     * one of the pair, and nothing in code links the two strings.
     */
    public static final String contactpermissions_button_allow = "contactpermissions_button_allow";
    public static final String contactpermissions_button_prohibit = "contactpermissions_button_prohibit";
    public static final String storagepermissions_button_allow = "storagepermissions_button_allow";
    public static final String storagepermissions_button_prohibit = "storagepermissions_button_prohibit";

    // 从来电秀滑动进入魔窟
    // 滑动次数
    public static final String find_sliding = "find_sliding";
    // 滑动后推荐来电秀
    public static final String find_sliding_the = "find_sliding_the";

    //搜索结果详情页
    // 进入页面
    public static final String search_page_view = "search_page_view";
    // 设置成功后
    public static final String search_page_set_ldx = "search_page_set_ldx";
    // 更多进入
    public static final String search_page_more_click = "search_page_more_click";
    /**
     * The remaining search_page_ ids send values equal to their field names.
     */
    public static final String search_page_sliding = "search_page_sliding";
    public static final String search_page_video_click = "search_page_video_click";
    public static final String search_page_quit = "search_page_quit";


    /**
     * The set_leaderboard_page_ values keep the set_ prefix, so they do not share a prefix with
     * leaderboard_click or leaderboard_unlock_page_view.
     */
    public static final String set_leaderboard_page_view = "set_leaderboard_page_view";
    public static final String set_leaderboard_page_quit = "set_leaderboard_page_quit";
    public static final String set_leaderboard_page_fullscreen_video_play = "set_leaderboard_page_fullscreen_video_play";
    public static final String set_leaderboard_page_fullscreen_video_switch = "set_leaderboard_page_fullscreen_video_switch";
    public static final String set_leaderboard_page_fullscreen_video_quit = "set_leaderboard_page_fullscreen_video_quit";
    public static final String leaderboard_click = "leaderboard_click";

    public static final String leaderboard_unlock_page_view = "leaderboard_unlock_page_view";
    public static final String find_page_video_click = "find_page_video_click";

    /**
     * The play, switch and quit triple recurs for the set_leaderboard_page_, find_page_ and
     * label_page_ fullscreen ids. Only the leading part of each value differs, so per-screen
     * counts stay apart.
     */
    public static final String find_page_fullscreen_video_play = "find_page_fullscreen_video_play";
    public static final String find_page_fullscreen_video_switch = "find_page_fullscreen_video_switch";
    public static final String find_page_fullscreen_video_quit = "find_page_fullscreen_video_quit";

    public static final String find_page_recommended_label_click = "find_page_recommended_label_click";

    // 标签页
    public static final String label_page_view = "label_page_view";
    public static final String label_page_quit = "label_page_quit";
    /**
     * Sends "label_page_attention_click", the only label_page_ id here that is not a view, a quit
     * or part of a fullscreen triple.
     */
    public static final String label_page_attention_click = "label_page_attention_click";
    public static final String label_page_fullscreen_video_play = "label_page_fullscreen_video_play";
    public static final String label_page_fullscreen_video_switch = "label_page_fullscreen_video_switch";
    public static final String label_page_fullscreen_video_quit = "label_page_fullscreen_video_quit";

    // 来电秀解锁页
    public static final String ldx_unlock_page_view = "ldx_unlock_page_view";
    /**
     * The unlock and quit click ids share the ldx_unlock_page_ prefix with the view id above them.
     */
    public static final String ldx_unlock_page_unlock_click = "ldx_unlock_page_unlock_click";
    public static final String ldx_unlock_page_quit_click = "ldx_unlock_page_quit_click";

    public static final String upload_ldx_click = "upload_ldx_click";
    /**
     * Spelled "interantive" in both name and value, and sent exactly that way.
     */
    public static final String interantive_ad_click = "interantive_ad_click";
    public static final String notification_bar_click = "notification_bar_click";


    public static final String ring_turn_the_page = "ring_turn_the_page";
    public static final String wallpaper_turn_the_page = "wallpaper_turn_the_page";

    /**
     * 增加统计页面
     */
    public static final String PAGE_MY = "my";
    /**
     * The PAGE_ fields are the only upper-case constants, and their values are short page names
     * rather than their field names. PAGE_MY sends "my", PAGE_NEW sends "newbie" and PAGE_SET_SHOW
     * sends "set_show".
     */
    public static final String PAGE_NEW = "newbie";
    public static final String PAGE_SET_SHOW = "set_show";


    /**
     * 设置闹钟成功事件
     */
    public static final String alarmclock2_button_set_alarmclock_completed = "alarmclock2_button_set_alarmclock_completed";
    /**
     * The alarmclock2_ values carry the alarmclock2_ prefix. home2_button_set_alarmclock further
     * down ends in the same tail but is a different id.
     */
    public static final String alarmclock2_button_set_alarmclock = "alarmclock2_button_set_alarmclock";
    public static final String alarmclock2_button_music_collect = "alarmclock2_button_music_collect";
    public static final String alarmclock2_view = "alarmclock2_view";

    /**
     * 拒绝授权页面
     */
    //默认拒绝页
    // oppo会关闭来电直接起拒绝页，手动点开启
    public static final String permissionpage_spxstc_unopened = "permissionpage_spxstc_unopened";
    // oppo会关闭来电直接起拒绝页，手动点放弃
    public static final String permissionpage_spxstc_turnon = "permissionpage_spxstc_turnon";
    // oppo会关闭短信直接起拒绝页，手动点开启
    public static final String permissionpage_httcjmqxtc_unopened = "permissionpage_httcjmqxtc_unopened";
    // oppo会关闭短信直接起拒绝页，手动点放弃
    public static final String permissionpage_httcjmqxtc_turnon = "permissionpage_httcjmqxtc_turnon";

    /**
     * permissionpage_view is the screen's view id. For each _turnon id after it, the trailing note
     * is the only place its meaning is written.
     */
    public static final String permissionpage_view = "permissionpage_view";
    public static final String permissionpage_fzgj_turnon = "permissionpage_fzgj_turnon";  // 辅助工具
    public static final String permissionpage_httcjmqx_turnon = "permissionpage_httcjmqx_turnon";  // 后台弹出界面授权
    public static final String permissionpage_spxs_turnon = "permissionpage_spxs_turnon";  // 锁屏显示
    public static final String permissionpage_dqldtz_turnon = "permissionpage_dqldtz_turnon";  // 顶层悬浮通知
    public static final String permissionpage_xgsjls_turnon = "permissionpage_xgsjls_turnon";  // 修改设置系统
    public static final String permissionpage_zsldx_turnon = "permissionpage_zsldx_turnon";  // 桌面来电秀

    /**
     * permissionpage_button_auto_switch_success differs from permissionpage_button_auto_switch
     * only by the _success suffix, so attempts and successes are counted separately.
     */
    public static final String permissionpage_button_auto_switch = "permissionpage_button_auto_switch";
    public static final String permissionpage_button_auto_switch_success = "permissionpage_button_auto_switch_success";
    public static final String permissionpage_button_manuallyopen = "permissionpage_button_manuallyopen";
    public static final String permissionpage_button_return = "permissionpage_button_return";

    /**
     * 新的拦截发送页面
     */
    public static final String permissions_auto_switch_failure = "permissions_auto_switch_failure";
    /**
     * The permissions_ ids use the same tails as the newbie_permissions_ ids further down. For
     * example, permissions_zdkqsbtc_button_cancel pairs with
     * newbie_permissions_zdkqsbtc_button_cancel, so each flow reports under its own prefix.
     */
    public static final String permissions_zdkqsbtc_button_cancel = "permissions_zdkqsbtc_button_cancel";
    public static final String permissions_zdkqsbtc_button_manuallyopen_success = "permissions_zdkqsbtc_button_manuallyopen_success";
    public static final String permissions_zdkqsbtc_button_manuallyopen = "permissions_zdkqsbtc_button_manuallyopen";
    public static final String permissions_fhqrtc_button_continueto = "permissions_fhqrtc_button_continueto";
    public static final String permissions_fhqrtc_button_shutdown = "permissions_fhqrtc_button_shutdown";

    // vivo 权限引导
    public static final String vivo_detainment_page_view = "vivo_detainment_page_view";
    public static final String vivo_detainment_page_open_click = "vivo_detainment_page_open_click";
    public static final String vivo_detainment_page_quit = "vivo_detainment_page_quit";
    /**
     * The _turn_on ids in this block put an underscore between turn and on, unlike the _turnon ids
     * of the permission page above, so the two spellings are distinct ids.
     */
    public static final String vivo_httcjm_turn_on = "vivo_httcjm_turn_on";
    public static final String vivo_iphone_page_view = "vivo_iphone_page_view";
    public static final String vivo_iphone_ttldx = "vivo_iphone_ttldx";
    public static final String vivo_ldtz_turn_on = "vivo_ldtz_turn_on";
    public static final String vivo_open_access_shut = "vivo_open_access_shut";
    public static final String vivo_open_access_view = "vivo_open_access_view";
    public static final String vivo_spxs_turn_on = "vivo_spxs_turn_on";
    public static final String vivo_xfc_turn_on = "vivo_xfc_turn_on";
    public static final String vivo_xgsjls_turn_on = "vivo_xgsjls_turn_on";

    /**
     * 路径
     */
    public static final String page_start_page = "start_page";
    /**
     * The page_ field names add a prefix that the values leave out. page_home_page sends
     * "home_page" and page_start_page sends "start_page".
     */
    public static final String page_permission_to_open_page = "permission_to_open_page";
    public static final String page_auxiliarytool_page = "auxiliarytool_page";
    public static final String page_home_page = "home_page";
    public static final String page_default_application_call_page = "default_application_call_page";
    public static final String page_video_category_page = "video_category_page";
    public static final String page_category_video_play_page = "category_video_play_page";
    public static final String page_recommand_page = "recommand_page";

    /**
     * Same string as page_permission_to_open_page. Likewise, auxiliarytool_page below matches
     * page_auxiliarytool_page, so either field of each pair reports identically.
     */
    public static final String permission_to_open_page = "permission_to_open_page";
    public static final String auxiliarytool_page = "auxiliarytool_page";
    /**
     * Sends "auxiliarytool_page_button_ok", which is the auxiliarytool_page value with a button
     * suffix appended.
     */
    public static final String auxiliarytool_page_button_ok = "auxiliarytool_page_button_ok";

    /**
     * The agree and disagree ids form a pair. A caller sends exactly one of them for a single
     * choice, and nothing here stops both from being sent.
     */
    public static final String startpage_button_agree = "startpage_button_agree";
    public static final String startpage_button_disagree = "startpage_button_disagree";
    //启动页数据
    public static final String start_page_time = "start_page_time";

    // 点击setting
    public static final String sfthldxlstc_button_cancel = "sfthldxlstc_button_cancel";
    // 点击确定
    public static final String sfthldxlstc_button_determine = "sfthldxlstc_button_determine";
    // 点击更多
    public static final String home0_button_more = "home0_button_more";
    // 点击分享
    public static final String home0_share2_button_friends = "home0_share2_button_friends";
    // 点击分享好友
    public static final String home0_share2_button_friend = "home0_share2_button_friend";
    // 点击开启
    public static final String newbie_permissions_button_manuallyopen = "newbie_permissions_button_manuallyopen";
    // 返回
    public static final String newbie_permissions_button_return = "newbie_permissions_button_return";
    // 点击开启
    public static final String newbie_permissions_button_auto_switch = "newbie_permissions_button_auto_switch";
    // 自动开启失败
    public static final String newbie_permissions_auto_switch_failure = "newbie_permissions_auto_switch_failure";
    // 自动开启成功
    public static final String newbie_permissions_auto_switch_success = "newbie_permissions_auto_switch_success";
    // 点击开启
    public static final String newbie_permissions_zdkqsbtc_button_manuallyopen = "newbie_permissions_zdkqsbtc_button_manuallyopen";
    // 点击返回
    public static final String newbie_permissions_zdkqsbtc_button_cancel = "newbie_permissions_zdkqsbtc_button_cancel";
    /**
     * These three complete the newbie_permissions_ set. Each value equals its field name.
     */
    public static final String newbie_permissions_zdkqsbtc_button_manuallyopen_success = "newbie_permissions_zdkqsbtc_button_manuallyopen_success";
    public static final String newbie_permissions_fhqrtc_button_shutdown = "newbie_permissions_fhqrtc_button_shutdown";
    public static final String newbie_permissions_fhqrtc_button_continueto = "newbie_permissions_fhqrtc_button_continueto";



    // 点击隐私政策
    public static final String button_privacy_policy = "button_privacy_policy";
    // 点击用户协议
    public static final String button_user_agreement = "button_user_agreement";

    // 点击更多tab的操作
    public static final String wallpaper_button_more = "wallpaper_button_more";

    // 壁纸页
    public static final String wallpaper_view = "wallpaper_view";
    /**
     * The wallpaper_button_ ids and wallpaper_click_wallpaper share the wallpaper_ prefix with
     * wallpaper_view and the wallpaper_button_more id above.
     */
    public static final String wallpaper_button_tab = "wallpaper_button_tab";
    public static final String wallpaper_button_sort = "wallpaper_button_sort";
    public static final String wallpaper_click_wallpaper = "wallpaper_click_wallpaper";

    //自拍续播
    public static final String wallpaper_back_show_t = "wallpaper_back_show_t";
    /**
     * The show, quit and skip tails with _t and _fv suffixes repeat for the fullscreen_video_back_
     * ids below. Only the leading part of each value separates the two groups.
     */
    public static final String wallpaper_back_quit_t = "wallpaper_back_quit_t";
    public static final String wallpaper_back_show_fv = "wallpaper_back_show_fv";
    public static final String wallpaper_back_quit_fv = "wallpaper_back_quit_fv";
    public static final String wallpaper_back_skip_fv = "wallpaper_back_skip_fv";

    //来电秀续播
    public static final String fullscreen_video_back_show_t = "fullscreen_video_back_show_t";
    public static final String fullscreen_video_back_quit_t = "fullscreen_video_back_quit_t";
    public static final String fullscreen_video_back_show_fv = "fullscreen_video_back_show_fv";
    public static final String fullscreen_video_back_quit_fv = "fullscreen_video_back_quit_fv";
    public static final String fullscreen_video_back_skip_fv = "fullscreen_video_back_skip_fv";

    // 全屏视频
    public static final String fullscreen_video_play = "fullscreen_video_play";
    /**
     * The fullscreen_video_ ids have no screen prefix, so they are distinct from the find_page_,
     * label_page_ and set_leaderboard_page_ fullscreen ids above.
     */
    public static final String fullscreen_video_switch = "fullscreen_video_switch";
    public static final String fullscreen_video_quit = "fullscreen_video_quit";
    public static final String fullscreen_video_complete = "fullscreen_video_complete";

    // 全屏壁纸
    public static final String fullscreen_wallpaper_switch = "fullscreen_wallpaper_switch";
    /**
     * Together with fullscreen_wallpaper_switch above, this gives the wallpaper viewer two ids,
     * switch and return.
     */
    public static final String fullscreen_wallpaper_return = "fullscreen_wallpaper_return";

    // 铃声页
    public static final String ring2_view = "ring2_view";
    /**
     * The ring2_ values keep the digit. ring_button_more, just below, uses "ring" without it and
     * so is not part of the ring2_ prefix.
     */
    public static final String ring2_button_set_ring = "ring2_button_set_ring";
    public static final String ring2_button_music_collect = "ring2_button_music_collect";
    public static final String ring2_button_set_ring_completed = "ring2_button_set_ring_completed";
    public static final String ring_button_more = "ring_button_more";

    /**
     * Click and completion are separate ids, with the second differing only by the _completed
     * suffix, as in the ring2_ and alarmclock2_ groups.
     */
    public static final String fullscreen_button_set_wallpaper = "fullscreen_button_set_wallpaper";
    public static final String fullscreen_button_set_wallpaper_completed = "fullscreen_button_set_wallpaper_completed";

    // 关于我们页
    // 用户协议
    public static final String about_us_button_user = "about_us_button_user";
    // 隐私政策
    public static final String about_us_button_privacy = "about_us_button_privacy";
    // 版本号
    public static final String about_us_button_update = "about_us_button_update";

    // 反馈
    public static final String feedback_button_submit = "feedback_button_submit";

    // 我的页
    public static final String my_view = "my_view";
    public static final String my_button_tab = "ring_button_tab";
    /**
     * The my_button_ ids from here down send values equal to their field names.
     */
    public static final String my_button_about_us = "my_button_about_us";
    public static final String my_button_current_show = "my_button_current_show";
    public static final String my_button_feedback = "my_button_feedback";
    public static final String my_button_my_collection = "my_button_my_collection";
    public static final String my_button_repair_tool = "my_button_repair_tool";

    // 升级
    public static final String forced_to_upgrade_view = "forced_to_upgrade_view";
    /**
     * Forced and unforced upgrade ids keep different prefixes, so the two dialogs are counted
     * apart.
     */
    public static final String forced_to_upgrade_button_upgrade = "forced_to_upgrade_button_upgrade";
    public static final String unforced_upgrade_view = "unforced_upgrade_view";
    public static final String unforced_upgrade_button_upgrade = "unforced_upgrade_button_upgrade";
    public static final String unforced_upgrade_button_not_to_upgrade = "unforced_upgrade_button_not_to_upgrade";

    // 专属铃声成功设置后点击ok
    public static final String exclusive_ring_completed = "exclusive_ring_completed";
    // 专属图片成功设置后点击ok
    public static final String exclusive_show_completed = "exclusive_show_completed";

    //可搜查的魔窟来电秀列表 更多
    // 更多列表浏览
    public static final String home0_button_set_show_setting = "home0_button_set_show_setting";
    /**
     * The home0_ and timeout_ ids in this group come in pairs with matching tails.
     * home0_button_set_show_setting pairs with timeout_button_set_show_setting.
     */
    public static final String home0_button_set_show2_designatedcontact = "home0_button_set_show2_designatedcontact";
    public static final String timeout_button_set_show_setting = "timeout_button_set_show_setting";
    public static final String timeout_button_set_show2_designatedcontact = "timeout_button_set_show2_designatedcontact";

    // 更多标签来电秀列表
    public static final String home0_button_set_show2 = "home0_button_set_show2";
    // 设置页
    public static final String contactperson_show_button_select_replace = "contactperson_show_button_select_replace";
    // 设置成功
    public static final String timeout_button_set_show_completed = "timeout_button_set_show_completed";
    /**
     * Pairs with timeout_button_set_show_completed above, with the same tail and a home0_ prefix.
     */
    public static final String home0_button_set_show_completed = "home0_button_set_show_completed";
    // tab
    public static final String home0_button_tab = "home0_button_tab";
    // 设置单个铃声成功后
    public static final String home0_button_set_ring2_designatedcontact = "home0_button_set_ring2_designatedcontact";
    /**
     * Has no home0_ prefix, unlike the id above it, so it is not grouped with the home0_ values.
     */
    public static final String set_ring2_designatedcontact_determine = "set_ring2_designatedcontact_determine";

    // 可搜查的铃声列表 更多
    // 更多列表浏览
    public static final String home0_button_set_ring2 = "home0_button_set_ring2";
    // 设置页
    public static final String contactperson_ring_button_select_replace = "contactperson_ring_button_select_replace";
    // 设置成功
    public static final String home0_button_set_ring_completed = "home0_button_set_ring_completed";
    // tab
    public static final String ring_button_tab = "ring_button_tab";
    /**
     * The timeout_button_set_show2 and set_show2_designatedcontact_determine values both contain
     * set_show2, as do the home0 set_show2 ids above.
     */
    public static final String timeout_button_set_show2 = "timeout_button_set_show2";
    public static final String set_show2_designatedcontact_determine = "set_show2_designatedcontact_determine";

    public static final String home0_button_set_ring = "home0_button_set_ring";
    public static final String home0_button_set_show_test = "home0_button_set_show_test";
    public static final String home0_button_set_wallpaper = "home0_button_set_wallpaper";
    public static final String home0_button_set_wallpaper_completed = "home0_button_set_wallpaper_completed";
    public static final String home0_button_show_collect = "home0_button_show_collect";
    /**
     * The home0_new_ set and no_set ids are two outcomes of one choice by name. They are separate
     * strings, and the caller chooses which to send.
     */
    public static final String home0_new_button_set_show = "home0_new_button_set_show";
    public static final String home0_new_button_no_set_show = "home0_new_button_no_set_show";
    public static final String home0_new_button_set_show_completed = "home0_new_button_set_show_completed";
    /**
     * The three home0_set_ldx_ ids share a prefix and differ in the countdown, show_rv and rv_quit
     * tails.
     */
    public static final String home0_set_ldx_show_countdown = "home0_set_ldx_show_countdown";
    public static final String home0_set_ldx_show_rv = "home0_set_ldx_show_rv";
    public static final String home0_set_ldx_rv_quit = "home0_set_ldx_rv_quit";
    public static final String home_test_view = "home_test_view";

    public static final String timeout_button_preview = "timeout_button_preview";
    public static final String timeout_button_set_show = "timeout_button_set_show";

    // home2 页
    public static final String home2_view = "home2_view";
    /**
     * The home2_ values share one prefix, and each equals its field name.
     */
    public static final String home2_click_video = "home2_click_video";
    public static final String home2_turn_the_page = "home2_turn_the_page";
    public static final String home2_button_alarmclock_icon = "home2_button_alarmclock_icon";
    public static final String home2_button_colorring_icon = "home2_button_colorring_icon";
    public static final String home2_button_ring_icon = "home2_button_ring_icon";
    public static final String home2_button_music_collect = "home2_button_music_collect";
    public static final String home2_button_ring_sort = "home2_button_ring_sort";
    public static final String home2_button_show_sort = "home2_button_show_sort";
    public static final String home2_button_set_alarmclock = "home2_button_set_alarmclock";
    public static final String home2_button_set_alarmclock_completed = "home2_button_set_alarmclock_completed";

    // home3 页
    public static final String home3_view = "home3_view";
    /**
     * The home3_ ids follow the same shape as home2_. home3_button_set_ring_completed adds the
     * _completed suffix to home3_button_set_ring.
     */
    public static final String home3_button_set_colorring = "home3_button_set_colorring";
    public static final String home3_button_set_ring = "home3_button_set_ring";
    public static final String home3_button_set_ring_completed = "home3_button_set_ring_completed";

    // 点击自动切换魔窟来电秀
    public static final String sqcwmrdhyy_button_ttldx = "sqcwmrdhyy_button_ttldx";
    // 点击一个设置默认拨号
    public static final String sqcwmrdhyy_button_set_default = "sqcwmrdhyy_button_set_default";
    // 点击关闭
    public static final String current_show_button_set_view = "current_show_button_set_view";
    /**
     * The two current_show_default_ ids differ only in ring versus show, and both end in
     * _button_replace.
     */
    public static final String current_show_default_ring_button_replace = "current_show_default_ring_button_replace";
    public static final String current_show_default_show_button_replace = "current_show_default_show_button_replace";
    // 点击关闭
    public static final String privacy_policy_view = "privacy_policy_view";
    public static final String set_show_completed_ok_click = "set_show_completed_ok_click";
    /**
     * Last id in the class. Its value equals its field name.
     */
    public static final String call_ldx_start = "call_ldx_start";

    /**
     * The context argument is not used. The call goes to onEvent(String, Map), which reports
     * through the application context from SApplication.getContext(), so a null context here still
     * reaches the reporter.
     */
    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        onEvent(eventId, map);
    }

    /**
     * Like the overload above, this discards the context and forwards only eventId to
     * onEvent(String), so the reported event carries no attributes.
     */
    public static void onEvent(Context context, String eventId) {
        onEvent(eventId);
    }

    /**
     * Sends eventId together with the caller's attribute map to Umeng. The map is passed on as
     * given, so the caller chooses its keys, such as the "source" key that onEventWithSource adds.
     */
    public static void onEvent(String eventId, Map<String, String> map) {
        try {
            // The id is logged before sending, so it appears in the debug log under tag "dj" even
            // when the Umeng call then throws.
            DebugLog.e("dj", eventId);
            // Uses the application-wide context rather than any caller context, so callers holding
            // no Activity can still report.
            MobclickAgent.onEvent(SApplication.getContext(), eventId, map);
        } catch (Exception e) {
            // Any Exception from the context lookup or the send is printed and dropped. The method
            // returns normally and that event is not recorded. Errors such as OutOfMemoryError are
            // not Exceptions and still propagate.
            e.printStackTrace();
        }
    }

    /**
     * Same flow as the map overload with no attribute map, so Umeng records only the id.
     */
    public static void onEvent(String eventId) {
        try {
            DebugLog.e("dj", eventId);
            // As in the map overload, a failure here is caught below after the "dj" log line has
            // already been written.
            MobclickAgent.onEvent(SApplication.getContext(), eventId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reports to QBReporter rather than Umeng. A caller that wants an event recorded in both
     * places must call onEvent and onEventSelf separately.
     */
    public static void onEventSelf(String eventId, Map<String, String> map) {
        try {
            QBReporter.onTrace(eventId, map);
            // Unlike onEvent, the log comes after the send. When onTrace throws, control jumps to
            // the catch and no "SelfEvent" line is written for that id.
            DebugLog.e("SelfEvent", eventId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The no-attribute form of onEventSelf, with the same send-then-log order and the same
     * swallowing of any Exception.
     */
    public static void onEventSelf(String eventId) {
        try {
            QBReporter.onTrace(eventId);
            DebugLog.e("SelfEvent", eventId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both values are short key strings of the same kind as the "source" and "category_name" keys
     * used below. event_pro_play_time holds "played_time", not "play_time", so a map built with it
     * carries the key played_time.
     */
    public static final String event_pro_video_id = "video_id";
    public static final String event_pro_play_time = "played_time";

    /**
     * Wraps a single "source" attribute so callers need not build a map. For example,
     * onEventWithSource(find_page_video_click, "banner") sends "find_page_video_click" with the
     * attributes {source=banner}.
     */
    public static void onEventWithSource(final String eventId, final String source) {
        try {
            // The double-brace form builds a new anonymous HashMap subclass instance on each call
            // and fills it in its instance initializer. The parameters are final so that
            // initializer can read them, and because the method is static no outer instance is
            // captured.
            MobclickAgent.onEvent(SApplication.getContext(), eventId, new HashMap<String, String>() {
                {
                    // HashMap accepts a null value, so a null source does not fail while the map
                    // is being built.
                    put("source", source);
                }
            });
            // Logged only after the send returns, under tag "eventId" rather than "dj". When the
            // send throws, this line is skipped.
            DebugLog.e("eventId", eventId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as {@link #onEventWithSource(String, String)}, with the category name as a second
     * attribute keyed "category_name".
     */
    public static void onEventWithSource(final String eventId, final String source, final String categoryName) {
        // Builds a two-entry map in one step. With source "search" and categoryName "music", Umeng
        // receives {source=search, category_name=music} under the given eventId.
        try {
            MobclickAgent.onEvent(SApplication.getContext(), eventId, new HashMap<String, String>() {
                {
                    put("source", source);
                    // The two keys are fixed and distinct, so neither put overwrites the other. To
                    // send more attributes, a caller has to build its own map and use
                    // onEvent(String, Map).
                    put("category_name", categoryName);
                }
            });
            // Logged under tag "eventId", after the send, as in the single-attribute overload.
            DebugLog.e("eventId", eventId);
        } catch (Exception e) {
            // Any Exception from the map build, the context lookup or the send ends here, and the
            // caller continues as if the event had been sent.
            e.printStackTrace();
        }
    }
}
