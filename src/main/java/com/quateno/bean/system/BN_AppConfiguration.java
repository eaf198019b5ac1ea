/*
 * Adds four configuration values to BN_BaseObj: three strings and one int, each behind a plain
 * getter and setter with no checks.
 */
package com.quateno.bean.system;

import com.common.android.library_common.http.bean.BN_BaseObj;

public class BN_AppConfiguration extends BN_BaseObj {

    private String serviceTel;
    private String cosAppid;
    private String appid;
    /**
     * This is an int, so it reads 0 when never set, and nothing here checks its range or unit.
     */
    private int callbackRefreshSec;

    public String getServiceTel() {
        return serviceTel;
    }

    public void setServiceTel(String serviceTel) {
        this.serviceTel = serviceTel;
    }

    public String getCosAppid() {
        return cosAppid;
    }

    public void setCosAppid(String cosAppid) {
        this.cosAppid = cosAppid;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public int getCallbackRefreshSec() {
        return callbackRefreshSec;
    }

    public void setCallbackRefreshSec(int callbackRefreshSec) {
        this.callbackRefreshSec = callbackRefreshSec;
    }
}
