/*
 * User data returned by login: uid and token, creation time, a register flag, the login type, and
 * whether membership is in effect. All fields are read-only.
 */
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

    public boolean isMemberEffective() {
        return memberEffective;
    }
}
