/*
 * Link returned after an image upload, with no accessor.
 */
package com.quateno.bean.url;

/**
 * 上传图片返回的地址
 */
public class BN_Url {
    private String url;
}
