/*
 * A web document entry pairing a type string with its link; both are read-only.
 */
package com.quateno.bean.my;

import java.io.Serializable;

/**
 * H5文档地址:type为文档类型,url为地址
 */
public class BN_Doc implements Serializable {
    private String type;
    private String url;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
