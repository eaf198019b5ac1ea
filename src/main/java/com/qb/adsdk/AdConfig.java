package com.qb.adsdk;

import java.util.HashMap;

/**
 * Plain settings holder for the ad SDK; every field not set stays null or false.
 */
public class AdConfig {

    /**
     * appId
     */
    private String appId;

    private String ttAppId;

    private String gdtAppId;

    private String appName;

    private String userId;
    /**
     * Multi process
     */
    private boolean multiProcess;
    /**
     * debug mode
     */
    private boolean debug;

    private boolean qaMode;

    private String deviceId;
    /**
     * App Version
     */
    private String appVersion;

    /**
     * channel
     */
    private String channel;


    /**
     * Kept only for older callers; build passes the builder's map reference as it is, without
     * copying.
     */
    @Deprecated private HashMap<String, String> map;

    /**
     * appId
     * @return appId
     */
    public String getAppId() {
        return appId;
    }

    /**
     *  APP Name
     * @return appName
     */
    public String getAppName() {
        return appName;
    }


    /**
     * App Version
     * @return     appVersion
     */
    public String getAppVersion() {
        return appVersion;
    }

    /**
     * device id
     * @return   deviceId
     */
    public String getDeviceId() {
        return deviceId;
    }


    /**
     *  channel name
     * @return channel
     */
    public String getChannel() {
        return channel;
    }


    /**
     * @return  gdtAppId
     */
    public String getGdtAppId() {
        return gdtAppId;
    }


    /**
     * @return ttAppId
     */
    public  String getTtAppId(){
        return ttAppId;
    }


    /**
     * @return userId
     */
    public String getUserId() {
        return userId;
    }


    /**
     * @return  HashMap<String, String> map
     */
    @Deprecated public HashMap<String, String> getMap() {
        return map;
    }


    /**
     * @return debug
     */
    public boolean isDebug() {

        return debug;
    }


    /**
     * Whether it's a multi process
     * @return multiProcess
     */
    public boolean isMultiProcess() {
        return multiProcess;
    }


    public boolean isQaMode() {
        return qaMode;
    }

    /**
     * set appId
     * @param appId appId
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * set App app version
     * @param appVersion app version
     */
    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * set channel
     * @param channel channel Name
     */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * set debug Mode
     * @param debug debug mode
     */
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /**
     * set device id
     * @param deviceId
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Deprecated public void setMap(HashMap<String, String> map) {
        this.map = map;
    }

    /**
     * set multiProcess
     * @param multiProcess
     */
    public void setMultiProcess(boolean multiProcess) {
        this.multiProcess = multiProcess;
    }

    /**
     * The default is false when the builder never sets it.
     */
    public void setQaMode(boolean qaMode){this.qaMode=qaMode;}

    public void setUserId(String userId) {
        this.userId = userId;
    }


    /**
     * Collects settings and copies them into a new AdConfig on build; each build returns a
     * separate object.
     */
    public static class Builder {
        private String appId; // appId
        private String gdtAppId; // 第三方广告Id
        private String appName;
        private String ttAppId; // 第三方广告Id
        private String userId;
        private boolean multiProcess; // 是否是多进程
        private boolean debug; // 调试模式
        private String deviceId; // 设备Id
        private String appVersion; // app 版本号
        private String channel;
        private HashMap<String, String> map;
        private boolean qaMode;
        /**
         * set appId
         * @param appId appId
         */
        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        };

        /**
         * set appVersion
         * @param appVersion appVersion
         */
        public Builder appVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        /**
         * @return AdConfig
         */
        public AdConfig build() {
            // The fields with no public setter (ttAppId, gdtAppId, appName) are written directly,
            // which only this nested class can do.
            AdConfig config = new AdConfig();
            config.setAppId(appId);
            config.setUserId(userId);
            config.setMultiProcess(multiProcess);
            config.setDebug(debug);

            config.setDeviceId(deviceId);
            config.setAppVersion(appVersion);

            config.setChannel(channel);

            // The same map instance is shared by the builder and every config it builds, so later
            // changes to it show in all of them.
            config.setMap(map);

            config.ttAppId = ttAppId;
            config.gdtAppId = gdtAppId;
            config.appName = appName;
            config.setQaMode(qaMode);
            return config;
        }


        /**
         * @param channel  channel ID
         * @return Builder
         */
        public Builder channel(String channel) {
            this.channel = channel;
            return this;
        }


        /**
         * debug mode for test and developing
         * @param debug  if true debug begin;
         * @return Builder
         */
        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        /**
         * @param deviceId deviceId
         * @return Builder
         */
        public Builder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        /**
         *
         * @param gdtAppId gdtAppId
         */
        public Builder gdtAppId(String gdtAppId) {
            this.gdtAppId = gdtAppId;
            return this;
        }

        /**
         *
         * @param ttAppId  ttAppId
         * @return Builder
         */
        public Builder ttAppId(String ttAppId) {
            this.ttAppId = ttAppId;
            return this;
        }


        /**
         * @param map
         * @return  Builder
         */
        @Deprecated public Builder map(HashMap<String, String> map) {
            this.map = map;
            return this;
        }

        /**
         * set is Mulit Process or not
         * @param multiProcess True for yes and False for no
         * @return Builder
         */
        public Builder multiProcess(boolean multiProcess) {
            this.multiProcess = multiProcess;
            return this;
        }


        /**
         * @param qaMode default false
         * @return Builder
         */
        public Builder setQaMode(boolean qaMode){

            this.qaMode=qaMode;
            return  this;
        }

        /**
         * Setting User Id
         * @param userId user id
         * @return Builder
         */
        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }
    }
}
