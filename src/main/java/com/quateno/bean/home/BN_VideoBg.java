/*
 * Cached video background: id, video link and image link, with no accessors.
 */
package com.quateno.bean.home;

import java.io.Serializable;

/**
 * 限时视频背景信息(只做缓存)
 */
public class BN_VideoBg implements Serializable {
    private String id;
    private String url;
    private String imageUrl;
}
