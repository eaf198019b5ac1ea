/*
 * Serializable holder of five private string fields, with no constructors or methods declared.
 */
package com.quateno.bean.ad;

import java.io.Serializable;

public class BN_Config implements Serializable{

    private String n;
    private String native_1;
    private String native_show;
    private String drawl;
    private String drawl_show;

}
