package com.quateno.bean.home;

import java.io.Serializable;

/**
 * 限时视频背景信息(只做缓存)
 */
public class BN_VideoBg implements Serializable {
    private String id;
    private String url;
    private String imageUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
