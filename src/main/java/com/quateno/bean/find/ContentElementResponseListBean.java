package com.quateno.bean.find;

import com.quateno.ttldx.base.BaseItem;

/**
 * 关注的内容元素
 */
public class ContentElementResponseListBean extends BaseItem {
    private String name;
    private String imageUrl;
    private String parameter;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getParameter() {
        return parameter;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }
}
