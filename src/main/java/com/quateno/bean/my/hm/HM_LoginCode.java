/*
 * Holds a single public phone field; nothing here sets or checks it.
 */
package com.quateno.bean.my.hm;

public class HM_LoginCode {
    public String phone;
}
