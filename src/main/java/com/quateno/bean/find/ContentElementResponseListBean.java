/*
 * A content element list item with a name, an image link and a parameter string, all read-only
 * with no setters.
 */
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

    public String getImageUrl() {
        return imageUrl;
    }

    public String getParameter() {
        return parameter;
    }
}
