/*
 * Public-field holder that pairs a phone number with a code value.
 */
package com.quateno.bean.my.hm;

public class HM_BindCode {
    public String phone;
    public String code;
}
