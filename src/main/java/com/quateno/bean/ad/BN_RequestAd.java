/*
 * Mutable settings for one ad request: the slot id, a first-load flag, a draw flag and how many
 * ads to show. Unset fields read as null, false, false and 0, and each setter stores whatever
 * value it is given without checks.
 */
package com.quateno.bean.ad;

/**
 * 请求广告进行的一系列操作的配置
 */
public class BN_RequestAd {
    /**
     * 广告位id
     */
    private String untiId;
    // 是否是首次加载广告 默认false
    private boolean frist;
    // 是否是draw广告 默认是false
    private boolean draw;
    // 广告显示的个数
    private int count;

    public String getUntiId() {
        return untiId;
    }

    public void setUntiId(String untiId) {
        this.untiId = untiId;
    }

    public boolean isFrist() {
        return frist;
    }

    public void setFrist(boolean frist) {
        this.frist = frist;
    }

    public boolean isDraw() {
        return draw;
    }

    public void setDraw(boolean draw) {
        this.draw = draw;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
