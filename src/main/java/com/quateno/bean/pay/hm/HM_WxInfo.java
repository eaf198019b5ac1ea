/*
 * Plain data holder for WeChat user profile fields, all stored as strings, including sex.
 */
package com.quateno.bean.pay.hm;

public class HM_WxInfo {

    public String openid;


    public String city;
    public String province;
    public String country;
    public String headimgurl;
    public String nickname;
    public String sex;
    public String unionid;


}
