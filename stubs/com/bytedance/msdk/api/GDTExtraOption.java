// Stand-in for the GroMore (ByteDance mediation) ad SDK (not served by any registry): shows nothing, every load ends in the load-fail callback.
package com.bytedance.msdk.api;

public class GDTExtraOption {
    private GDTExtraOption() {
    }

    public static class Builder {
        public Builder setGDTAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setGDTDetailPageMuted(boolean muted) {
            return this;
        }

        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public GDTExtraOption build() {
            return new GDTExtraOption();
        }
    }
}
