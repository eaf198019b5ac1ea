/*
 * Holds one wallpaper event through setters only; nothing here checks that type is one of the
 * listed values.
 */
package com.quateno.bean.wallpager.hm;

/**
 * 壁纸事件日志:imageId,type为collect/download/set
 */
public class HM_SaveEvent {
    private String imageId;
    private String type;

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
