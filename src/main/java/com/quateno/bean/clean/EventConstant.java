/*
 * Defines a fixed set of string keys as public static final fields, and each value is spelled
 * exactly like the field's own name. Nothing is computed and no state changes, so callers only
 * read these fields and pass the strings on. Field names are unique within a class and every value
 * equals its name, so no two keys share a value. The keys fall into runs that repeat a shape, such
 * as a _true and _false pair per option, or a show, back, delete dialog and confirm set per detail
 * page.
 */
package com.quateno.bean.clean;

/**
 * No constructor is declared, so Java supplies a public no-argument one; an instance adds nothing
 * because every member is static. Each field is a compile-time constant, so the compiler copies
 * its value into every class that reads it, and a changed value takes effect there only once those
 * classes are recompiled.
 */
public class EventConstant {

    /**
     * The first run covers the start page and its links. When adding a key, keep the value equal
     * to the field name so that searching the code for any string finds its field.
     */
    public static final String start_page_show = "start_page_show";
    public static final String start_page_loading = "start_page_loading";
    public static final String menu_click = "menu_click";
    public static final String user_agreement_click = "user_agreement_click";
    /**
     * home_click_open and home_click_open_a_key_test share a prefix but are separate keys, so
     * anything that matches on the prefix alone would count both.
     */
    public static final String home_click_open = "home_click_open";
    public static final String start_page_exit = "start_page_exit";
    public static final String privacy_policy_click = "privacy_policy_click";
    public static final String home_click_open_a_key_test = "home_click_open_a_key_test";
    public static final String news_tab_click = "news_tab_click";
    public static final String short_video_click = "short_video_click";
    public static final String wifi_list_click = "wifi_list_click";
    /**
     * home_red_quick and home_red_quick_true further down are different strings. The _true key is
     * not built by appending a suffix at run time, so both must be written out as constants.
     */
    public static final String home_red_quick = "home_red_quick";
    /**
     * The disagree and agree keys for the start page button are split apart, with the agree key
     * after the four card keys. Order in this class has no effect on any value, so keys may be
     * regrouped freely.
     */
    public static final String startpage_button_disagree = "startpage_button_disagree";
    /**
     * The four _card keys, for one_click_clear, instant_cooling, power_saving and push_to_pass,
     * use the same feature prefixes that later keys use for their results and detail pages.
     */
    public static final String one_click_clear_card = "one_click_clear_card";
    public static final String instant_cooling_card = "instant_cooling_card";
    public static final String power_saving_card = "power_saving_card";
    public static final String push_to_pass_card = "push_to_pass_card";
    public static final String startpage_button_agree = "startpage_button_agree";
    /**
     * The phone_ keys name the same four actions as the cards above but with other wording, for
     * example phone_save_electricity rather than power_saving. A feature therefore has no single
     * prefix shared by all of its keys.
     */
    public static final String phone_clean = "phone_clean";
    public static final String phone_cooling = "phone_cooling";
    public static final String phone_save_electricity = "phone_save_electricity";
    public static final String phone_to_speed_up = "phone_to_speed_up";
    public static final String network_speed_up_during = "network_speed_up_during";
    /**
     * The one_click_clear keys spread over the following lines trace a sequence: animation process
     * and end, detail page, results page, and then the back, clean, news icon and video icon
     * clicks on those pages.
     */
    public static final String one_click_clear_animation_process = "one_click_clear_animation_process";
    public static final String one_click_clear_animation_end = "one_click_clear_animation_end";
    public static final String user_agreement_on_earth = "user_agreement_on_earth";
    public static final String privacy_policy_on_earth = "privacy_policy_on_earth";
    public static final String home_red_quick_true = "home_red_quick_true";
    /**
     * successfully_set_no and successfully_set_ok form a no and ok pair under one prefix.
     */
    public static final String successfully_set_no = "successfully_set_no";
    public static final String successfully_set_ok = "successfully_set_ok";
    public static final String one_click_clear_detail_page = "one_click_clear_detail_page";
    public static final String blacklist_is_ok = "blacklist_is_ok";
    public static final String one_click_clear_results_page = "one_click_clear_results_page";
    public static final String one_click_clear_detail_page_click_back = "one_click_clear_detail_page_click_back";
    public static final String one_click_clear_detail_page_click_clean = "one_click_clear_detail_page_click_clean";
    public static final String one_click_clear_results_page_click_news_icon = "one_click_clear_results_page_click_news_icon";
    public static final String one_click_clear_results_page_click_video_icon = "one_click_clear_results_page_click_video_icon";
    public static final String red_quick_during = "red_quick_during";
    public static final String one_click_clear_results_page_click_back = "one_click_clear_results_page_click_back";
    public static final String red_quick_results_page_click_back = "red_quick_results_page_click_back";
    public static final String red_quick_results_page = "red_quick_results_page";
    public static final String network_speed_up_results_page = "network_speed_up_results_page";
    public static final String network_speed_up_results_page_click_back = "network_speed_up_results_page_click_back";
    /**
     * user_wifi_ok and user_positioning_ok have only an _ok form here, with no opposite key beside
     * them.
     */
    public static final String user_wifi_ok = "user_wifi_ok";
    public static final String user_positioning_ok = "user_positioning_ok";
    /**
     * These two keys form a pair whose values differ only in their last word.
     */
    public static final String home_pange_network_speed_up_ture = "home_pange_network_speed_up_ture";
    public static final String home_pange_network_speed_up_false = "home_pange_network_speed_up_false";
    /**
     * The three viewpager_first_start_up keys share one prefix and differ only in their final
     * word: back, show or click.
     */
    public static final String viewpager_first_start_up_back = "viewpager_first_start_up_back";
    public static final String viewpager_first_start_up_show = "viewpager_first_start_up_show";
    public static final String viewpager_first_start_up_click = "viewpager_first_start_up_click";
    /**
     * power_saving_animation_scaning and _during name two stages of one animation. instant_cooling
     * has matching scaning and during keys at separate places below.
     */
    public static final String power_saving_animation_scaning = "power_saving_animation_scaning";
    public static final String power_saving_animation_during = "power_saving_animation_during";
    /**
     * The one_click_clear_detail_page endings quit, go_clean and confirm_quit appear again for
     * push_to_pass_detail_page a few lines down, so the two detail pages share one set of endings.
     */
    public static final String one_click_clear_detail_page_quit = "one_click_clear_detail_page_quit";
    public static final String one_click_clear_detail_page_go_clean = "one_click_clear_detail_page_go_clean";
    public static final String one_click_clear_detail_page_confirm_quit = "one_click_clear_detail_page_confirm_quit";
    /**
     * The results page keys for power_saving, instant_cooling and push_to_pass are grouped by
     * suffix rather than by feature: first the page keys, then click_back, then news icon and
     * video icon. Only power_saving and push_to_pass have icon keys in this run.
     */
    public static final String power_saving_results_page = "power_saving_results_page";
    public static final String instant_cooling_results_page = "instant_cooling_results_page";
    public static final String push_to_pass_results_page = "push_to_pass_results_page";
    public static final String power_saving_results_page_click_back = "power_saving_results_page_click_back";
    public static final String instant_cooling_results_page_click_back = "instant_cooling_results_page_click_back";
    public static final String push_to_pass_results_page_click_back = "push_to_pass_results_page_click_back";
    public static final String power_saving_results_page_click_news_icon = "power_saving_results_page_click_news_icon";
    public static final String push_to_pass_results_page_click_news_icon = "push_to_pass_results_page_click_news_icon";
    public static final String power_saving_results_page_click_video_icon = "power_saving_results_page_click_video_icon";
    public static final String push_to_pass_results_page_click_video_icon = "push_to_pass_results_page_click_video_icon";
    public static final String instant_cooling_during = "instant_cooling_during";
    /**
     * The push_to_pass_detail_page run adds speed_up_animation to the endings it shares with the
     * one_click_clear detail page. The push_to_pass_detection_animation key that follows it drops
     * the detail_page part of the prefix.
     */
    public static final String push_to_pass_detail_page = "push_to_pass_detail_page";
    public static final String push_to_pass_detail_page_confirm_quit = "push_to_pass_detail_page_confirm_quit";
    public static final String push_to_pass_detail_page_click_back = "push_to_pass_detail_page_click_back";
    public static final String push_to_pass_detail_page_click_clean = "push_to_pass_detail_page_click_clean";
    public static final String push_to_pass_detail_page_go_clean = "push_to_pass_detail_page_go_clean";
    public static final String push_to_pass_detail_page_quit = "push_to_pass_detail_page_quit";
    public static final String push_to_pass_detail_page_speed_up_animation = "push_to_pass_detail_page_speed_up_animation";
    public static final String push_to_pass_detection_animation = "push_to_pass_detection_animation";
    public static final String instant_cooling_scaning = "instant_cooling_scaning";
    /**
     * Each home_page_ click key names one entry on the home page. home_page_audio_file_click uses
     * file while the photo and video keys use files, and the values keep that same form.
     */
    public static final String home_page_click_user_positioning = "home_page_click_user_positioning";
    public static final String home_page_wechat_clean_click = "home_page_wechat_clean_click";
    public static final String home_page_deep_clean_click = "home_page_deep_clean_click";
    public static final String home_page_photo_files_click = "home_page_photo_files_click";
    public static final String home_page_video_files_click = "home_page_video_files_click";
    public static final String home_page_audio_file_click = "home_page_audio_file_click";
    /**
     * Nine features each get a _true key here and a _false key in the next block, listed in the
     * same order: a_key_to_clean, one_click_clear, cleanram, power_saving, storage_clean,
     * battery_cooling, push_to_pass, instant_cooling, dump_energy. The k-th true key and the k-th
     * false key therefore belong together. For example, power_saving is fourth in both blocks, as
     * home_page_power_saving_true and home_page_power_saving_false. Adding a feature means adding
     * one line to each block.
     */
    public static final String home_page_a_key_to_clean_true = "home_page_a_key_to_clean_true";
    public static final String home_page_one_click_clear_true = "home_page_one_click_clear_true";
    public static final String home_page_cleanram_true = "home_page_cleanram_true";
    public static final String home_page_power_saving_true = "home_page_power_saving_true";
    public static final String home_page_storage_clean_true = "home_page_storage_clean_true";
    public static final String home_page_battery_cooling_true = "home_page_battery_cooling_true";
    public static final String home_page_push_to_pass_true = "home_page_push_to_pass_true";
    public static final String home_page_instant_cooling_true = "home_page_instant_cooling_true";
    public static final String home_page_dump_energy_true = "home_page_dump_energy_true";
    /**
     * Keep this block in the same order as the true block above, so that pairing the two blocks by
     * position still matches each feature.
     */
    public static final String home_page_a_key_to_clean_false = "home_page_a_key_to_clean_false";
    public static final String home_page_one_click_clear_false = "home_page_one_click_clear_false";
    public static final String home_page_cleanram_false = "home_page_cleanram_false";
    public static final String home_page_power_saving_false = "home_page_power_saving_false";
    public static final String home_page_storage_clean_false = "home_page_storage_clean_false";
    public static final String home_page_battery_cooling_false = "home_page_battery_cooling_false";
    public static final String home_page_push_to_pass_false = "home_page_push_to_pass_false";
    public static final String home_page_instant_cooling_false = "home_page_instant_cooling_false";
    public static final String home_page_dump_energy_false = "home_page_dump_energy_false";
    public static final String home_page_show = "home_page_show";
    /**
     * The wechat keys start with the results page and then four detail pages, vido, image, voice
     * and file. Each page has the same four endings, show, show_click_back, ok_delete and
     * delete_dialog, though their order differs from page to page.
     */
    public static final String wechat_clean_results_page_click_back = "wechat_clean_results_page_click_back";
    public static final String wechat_clean_results_page = "wechat_clean_results_page";
    public static final String wechat_vido_detail_page_show = "wechat_vido_detail_page_show";
    public static final String wechat_vido_detail_page_show_click_back = "wechat_vido_detail_page_show_click_back";
    public static final String wechat_vido_detail_page_ok_delete = "wechat_vido_detail_page_ok_delete";
    public static final String wechat_vido_detail_page_delete_dialog = "wechat_vido_detail_page_delete_dialog";
    public static final String wechat_image_detail_page_delete_dialog = "wechat_image_detail_page_delete_dialog";
    public static final String wechat_image_detail_page_ok_delete = "wechat_image_detail_page_ok_delete";
    public static final String wechat_image_detail_page_show_click_back = "wechat_image_detail_page_show_click_back";
    public static final String wechat_image_detail_page_show = "wechat_image_detail_page_show";
    public static final String wechat_voice_detail_page_show = "wechat_voice_detail_page_show";
    public static final String wechat_voice_detail_page_show_click_back = "wechat_voice_detail_page_show_click_back";
    public static final String wechat_voice_detail_page_ok_delete = "wechat_voice_detail_page_ok_delete";
    public static final String wechat_voice_detail_page_delete_dialog = "wechat_voice_detail_page_delete_dialog";
    public static final String wechat_file_detail_page_show = "wechat_file_detail_page_show";
    public static final String wechat_file_detail_page_show_click_back = "wechat_file_detail_page_show_click_back";
    public static final String wechat_file_detail_page_ok_delete = "wechat_file_detail_page_ok_delete";
    public static final String wechat_file_detail_page_delete_dialog = "wechat_file_detail_page_delete_dialog";
    /**
     * video_file_detail_page uses the same four endings as the wechat detail pages, and so do
     * photo_detail_page and audio_detail_page further down.
     */
    public static final String video_file_detail_page_show = "video_file_detail_page_show";
    public static final String video_file_detail_page_show_click_back = "video_file_detail_page_show_click_back";
    public static final String video_file_detail_page_ok_delete = "video_file_detail_page_ok_delete";
    public static final String video_file_detail_page_delete_dialog = "video_file_detail_page_delete_dialog";
    /**
     * The deep_clean keys follow the during, results page, back order used above by red_quick and
     * network_speed_up. Its detail page adds clean_click to the four common endings.
     */
    public static final String deep_clean_during = "deep_clean_during";
    public static final String deep_clean_results_page = "deep_clean_results_page";
    public static final String deep_clean_results_page_click_back = "deep_clean_results_page_click_back";
    /**
     * The wechat_detail_page keys name a general page with back and clean clicks, separate from
     * the per-type wechat detail pages above.
     */
    public static final String wechat_detail_page_show = "wechat_detail_page_show";
    public static final String wechat_detail_page_click_back = "wechat_detail_page_click_back";
    public static final String wechat_detail_page_click_clean = "wechat_detail_page_click_clean";
    /**
     * film_click and save_click keys exist here only for the image and vido wechat pages, not for
     * voice or file.
     */
    public static final String wechat_image_detail_page_film_click = "wechat_image_detail_page_film_click";
    public static final String wechat_image_detail_page_save_click = "wechat_image_detail_page_save_click";
    public static final String wechat_vido_detail_page_film_click = "wechat_vido_detail_page_film_click";
    public static final String wechat_vido_detail_page_save_click = "wechat_vido_detail_page_save_click";
    public static final String deep_clean_detail_page_show = "deep_clean_detail_page_show";
    public static final String deep_clean_detail_page_show_click_back = "deep_clean_detail_page_show_click_back";
    public static final String deep_clean_detail_page_ok_delete = "deep_clean_detail_page_ok_delete";
    public static final String deep_clean_detail_page_delete_dialog = "deep_clean_detail_page_delete_dialog";
    public static final String deep_clean_detail_page_clean_click = "deep_clean_detail_page_clean_click";
    public static final String photo_detail_page_show = "photo_detail_page_show";
    public static final String photo_detail_page_show_click_back = "photo_detail_page_show_click_back";
    public static final String photo_detail_page_ok_delete = "photo_detail_page_ok_delete";
    public static final String photo_detail_page_delete_dialog = "photo_detail_page_delete_dialog";
    /**
     * The security_check keys pair a show key and a results page show key with the same news and
     * video icon clicks that the results pages above use.
     */
    public static final String security_check_results_page_show = "security_check_results_page_show";
    public static final String security_check_show = "security_check_show";
    public static final String security_check_results_page_click_news_icon = "security_check_results_page_click_news_icon";
    public static final String security_check_results_page_click_video_icon = "security_check_results_page_click_video_icon";
    public static final String audio_detail_page_show_click_back = "audio_detail_page_show_click_back";
    public static final String audio_detail_page_show = "audio_detail_page_show";
    public static final String audio_detail_page_delete_dialog = "audio_detail_page_delete_dialog";
    public static final String audio_detail_page_ok_delete = "audio_detail_page_ok_delete";
    /**
     * The notification_bar keys first list plain clicks, then five features as adjacent _true and
     * _false pairs. In the home page run, by contrast, all true keys come before all false keys.
     * deep_clean and save_electricity appear here but not in the home page true and false run.
     */
    public static final String notification_bar_show = "notification_bar_show";
    public static final String notification_bar_view_more = "notification_bar_view_more";
    public static final String notification_bar_clean_click = "notification_bar_clean_click";
    public static final String notification_bar_click_news = "notification_bar_click_news";
    public static final String notification_bar_click_short_video = "notification_bar_click_short_video";
    public static final String notification_bar_a_key_to_clean_true = "notification_bar_a_key_to_clean_true";
    public static final String notification_bar_a_key_to_clean_false = "notification_bar_a_key_to_clean_false";
    public static final String notification_bar_deep_clean_true = "notification_bar_deep_clean_true";
    public static final String notification_bar_deep_clean_false = "notification_bar_deep_clean_false";
    public static final String notification_bar_instant_cooling_true = "notification_bar_instant_cooling_true";
    public static final String notification_bar_instant_cooling_false = "notification_bar_instant_cooling_false";
    public static final String notification_bar_push_to_pass_true = "notification_bar_push_to_pass_true";
    public static final String notification_bar_push_to_pass_false = "notification_bar_push_to_pass_false";
    public static final String notification_bar_save_electricity_true = "notification_bar_save_electricity_true";
    public static final String notification_bar_save_electricity_false = "notification_bar_save_electricity_false";
    /**
     * privacy_policy_view sits apart from privacy_policy_click and privacy_policy_on_earth near
     * the top; placement does not matter because each field is read by name.
     */
    public static final String privacy_policy_view = "privacy_policy_view";
}
