/*
 * An operations or banner entry. Only title, picture and link type have getters; id and linkUrl
 * stay private with no accessors.
 */
package com.quateno.bean.op;

import java.io.Serializable;

/**
 * 运营/横幅条目
 */
public class BN_OpVo implements Serializable {
    private String id;
    private String title;
    private String pic;
    private int linkType;
    private String linkUrl;

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public int getLinkType() {
        return linkType;
    }
}
