package com.quateno.bean.my;

import java.io.Serializable;

/**
 * 登录返回的用户信息
 */
public class BN_Person implements Serializable {
    private String uid;
    private String token;
    private String createTime;
    private boolean register;
    private String loginType;
    private String wxHeadImage;
    private String wxNickName;
    private boolean memberEffective;

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getCreateTime() {
        return createTime;
    }

    public boolean isRegister() {
        return register;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setWxHeadImage(String wxHeadImage) {
        this.wxHeadImage = wxHeadImage;
    }

    public void setWxNickName(String wxNickName) {
        this.wxNickName = wxNickName;
    }

    public boolean isMemberEffective() {
        return memberEffective;
    }
}
