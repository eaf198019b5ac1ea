/*
 * Options passed to AdPlatform.init, built through the nested Builder. They cover whether the app
 * runs in several processes, whether vendor SDK debug logging is on, a channel string, and whether
 * SDK initialization is skipped.
 */
package com.qb.adsdk.internal.adapter;

public class AdPlatformConfig {
    private boolean multiProcess;
    private boolean debug;
    private String channel;

    private boolean notInitAdPlatform;

    private AdPlatformConfig(){}

    public static final class Builder{

        private boolean multiProcess;
        private boolean debug;
        /**
         * Empty rather than null by default, so getChannel returns "" when setChannel is never
         * called.
         */
        private String channel = "";
        // 是否 不要 初始化 adPlatform,默认false 要初始化
        private boolean notInitAdPlatform = false;

        public AdPlatformConfig build(){
            return new AdPlatformConfig(this);
        }

        public Builder setMultiProcess(boolean multiProcess){
            this.multiProcess = multiProcess;
            return this;
        }

        public Builder setDebug(boolean debug){
            this.debug = debug;
            return this;
        }
        public Builder setChannel(String channel){
            this.channel = channel;
            return this;
        }

        public Builder setNotInitAdPlatform(boolean notInitAdPlatform){
            this.notInitAdPlatform = notInitAdPlatform;
            return this;
        }

    }

    /**
     * Copies every builder field. The constructor is public, so a Builder can also be passed here
     * directly instead of calling build().
     */
    public AdPlatformConfig(Builder builder){
        this.multiProcess = builder.multiProcess;
        this.debug = builder.debug;
        this.channel = builder.channel;
        this.notInitAdPlatform = builder.notInitAdPlatform;
    }

    public String getChannel() {
        return channel;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isMultiProcess() {
        return multiProcess;
    }

    public boolean isNotInitAdPlatform() {
        return notInitAdPlatform;
    }
}
