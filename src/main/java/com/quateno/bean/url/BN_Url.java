package com.quateno.bean.url;

/**
 * 上传图片返回的地址
 */
public class BN_Url {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
