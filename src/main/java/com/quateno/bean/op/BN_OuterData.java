package com.quateno.bean.op;

import java.io.Serializable;

/**
 * 外部弹窗内容:标题、图片、跳转类型
 */
public class BN_OuterData implements Serializable {
    private String title;
    private String pic;
    private int linkType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }
}
