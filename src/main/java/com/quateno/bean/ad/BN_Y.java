/*
 * Serializable holder of two private string fields with no accessors.
 */
package com.quateno.bean.ad;

import java.io.Serializable;

/**
 * 广告配置中的开关项
 */
public class BN_Y implements Serializable {
    private String n;
    private String y;
}
