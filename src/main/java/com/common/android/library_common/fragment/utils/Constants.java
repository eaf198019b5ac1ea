package com.common.android.library_common.fragment.utils;

/**
 * Keys and values used by the avatar pages.
 */
public class Constants {

    public static final String AD_FULL_VIDEO_POSITION = "full_video";

    public static final String AD_NATIVE_POSITION = "native";

    public static final String AVATOR_LIST_PAGE = "avator_list";

    public static final String COLLECT_TIP = "collect_tip";

    /**
     * Same entry as FinalData.AD_FILE_CONTENT, where the ad config is cached.
     */
    public static final String KEY_AD_CONFIG = "AD_FILE_CONTENT";

    public static final String KEY_CATEGORY_NAME = "category_name";

    /**
     * Same entry as FinalData.WALLPAGER_LIST_DATA_PREVIEW, where the list screen saves its items.
     */
    public static final String KEY_WALLPAGER_LIST = "WALLPAGER_LIST_DATA_PREVIEW";

    public static final String TYPE_DYNAMIC = "dynamic";

    public static final String TYPE_STATIC = "static";
}
