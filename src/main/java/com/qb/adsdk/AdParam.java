/*
 * Holds the size, reward, user, timeout, count and extra values of one ad request, made through
 * AdParam.create() and its Builder. The constructor turns unset sizes into the FULL_WIDTH and
 * AUTO_HEIGHT sentinels and an unset extra into an empty string.
 */
package com.qb.adsdk;

/**
 * 广告请求的参数
 */
public class AdParam {

    /**
     * 自适应高度
     */
    public static final int AUTO_HEIGHT = -2;

    /**
     * 全屏相对屏幕
     */
    public static final int FULL_WIDTH = -1;

    /**
     * Holds either a real size or one of the sentinels FULL_WIDTH (-1) and AUTO_HEIGHT (-2).
     */
    private float width;
    private float height;
    private int rewardAmount;
    private String rewardName;
    private String userId;
    private int timeout; // 请求超时时间
    private int count;
    private String extra;

    public static AdParam.Builder create() {
        return new AdParam.Builder();
    }


    public int getCount() {
        return count;
    }
    public String getExtra() {
        return extra;
    }

    public float getHeight() {
        return height;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public String getRewardName() {
        return rewardName;
    }

    public int getTimeout() {
        return timeout;
    }

    public String getUserId() {
        return userId;
    }

    public float getWidth() {
        return width;
    }

    private AdParam(Builder builder) {
        // Width 0 or AUTO_HEIGHT becomes FULL_WIDTH, and height 0 or FULL_WIDTH becomes
        // AUTO_HEIGHT, so each axis keeps only its own sentinel. Example: setSize(0, 0) gives -1
        // by -2, and setSize(300, -1) gives 300 by -2.
        if (builder.width == 0 || builder.width == AUTO_HEIGHT) {
            width = FULL_WIDTH;
        } else {
            width = builder.width;
        }
        if (builder.height == 0 || builder.height == FULL_WIDTH) {
            height = AUTO_HEIGHT;
        } else {
            height = builder.height;
        }
        rewardAmount = builder.rewardAmount;
        rewardName = builder.rewardName;
        userId = builder.userId;
        timeout = builder.timeout;
        count = builder.count;
        // Never null after construction, so readers need no null check.
        extra = builder.extra == null ? "" : builder.extra;
    }

    public static class Builder {
        private float height;
        private float width;
        private int rewardAmount;
        private String rewardName;
        private String userId;
        private int timeout;
        private int count;
        private String extra;

        /**
         * Each call builds a new AdParam from the current values; fields never set arrive as 0 or
         * null before the mapping above.
         */
        public AdParam build() {
            return new AdParam(this);
        }

        public Builder setCount(int count) {
            this.count = count;
            return this;
        }

        public Builder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            this.rewardAmount = rewardAmount;
            return this;
        }

        public Builder setRewardName(String rewardName) {
            this.rewardName = rewardName;
            return this;
        }

        public Builder setSize(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

    }

}
