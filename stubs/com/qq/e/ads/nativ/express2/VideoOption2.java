// Stand-in for the Tencent GDT (YLH) ad SDK (not served by any registry): shows nothing, every load ends in the no-fill callback.
package com.qq.e.ads.nativ.express2;

public class VideoOption2 {
    public enum AutoPlayPolicy {
        WIFI, ALWAYS, NEVER
    }

    private VideoOption2() {
    }

    public static class Builder {
        public Builder setAutoPlayPolicy(AutoPlayPolicy policy) {
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public VideoOption2 build() {
            return new VideoOption2();
        }
    }
}
