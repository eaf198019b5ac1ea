/*
 * Request body carrying the app version for an update check.
 */
package com.quateno.bean;

/**
 * 版本检查参数
 */
public class HM_Version {
    private String appVersion;

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
