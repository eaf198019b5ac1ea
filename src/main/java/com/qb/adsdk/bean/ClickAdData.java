package com.qb.adsdk.bean;

/**
 * What a vendor ad carried about its target when it was clicked.
 */
public class ClickAdData {

    /**
     * Plain public fields with no checks; a field left unset stays null.
     */
    public static class ClickAdItem {
        public String title;
        public String desc;
        public String imageUrl;
        public String clickUrl;
        public String appName;
        public String packageName;
        /** The vendor's own JSON for the ad, as read. */
        public String raw;
    }
}
