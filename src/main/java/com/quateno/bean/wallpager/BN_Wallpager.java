/*
 * A wallpaper item for lists and the detail page: id, three image links of different sizes,
 * dynamic and collected flags, and the author. Only collected can be changed.
 */
package com.quateno.bean.wallpager;

import com.qb.adsdk.AdSdk;
import com.quateno.ttldx.base.BaseItem;

/**
 * 壁纸条目(列表与详情页);广告占位条目只带广告对象
 */
public class BN_Wallpager extends BaseItem {
    private String id;
    private String smallUrl;
    private String middleUrl;
    private String sourceUrl;
    private boolean dynamic;
    private boolean collected;
    private String author;

    /** 广告占位(不参与序列化) */
    public transient AdSdk.DrawVideoAd mDrawVideoAd;
    /**
     * Transient like the draw-video ad, so a deserialised item comes back with this null and
     * picLoadSuccess false.
     */
    public transient AdSdk.NativeExpressAd mExpressAd;
    /** 详情图是否已加载完成 */
    public transient boolean picLoadSuccess;

    public String getId() {
        return id;
    }

    public String getSmallUrl() {
        return smallUrl;
    }

    public String getMiddleUrl() {
        return middleUrl;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public boolean isDynamic() {
        return dynamic;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public String getAuthor() {
        return author;
    }
}
