package com.quateno.bean.ad;

import java.io.Serializable;

/**
 * 广告配置中的开关项
 */
public class BN_Y implements Serializable {
    private String n;
    private String y;

    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }

    public String getY() {
        return y;
    }

    public void setY(String y) {
        this.y = y;
    }
}
