package com.quateno.bean.system;

/**
 * 服务器时间
 */
public class BN_Time {
    private long time;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
