/*
 * One content group of an operations slot: an image link and a navigate string, with no setters.
 */
package com.quateno.bean.find;

import java.io.Serializable;

/**
 * 运营位内容:图片与跳转
 */
public class GcOperationContentGroupResponseListBean implements Serializable {
    private String imageUrl;
    private String navigate;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getNavigate() {
        return navigate;
    }
}
