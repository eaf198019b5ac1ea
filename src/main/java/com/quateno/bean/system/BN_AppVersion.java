/*
 * Update information for the app: whether an update is enabled, the target version, release notes,
 * the download link, a forced-upgrade flag, and the size as text.
 */
package com.quateno.bean.system;

import java.io.Serializable;

/**
 * 版本升级信息
 */
public class BN_AppVersion implements Serializable {
    /**
     * enabled is read-only, while every other field also has a setter, so the record can be built
     * or edited locally.
     */
    private boolean enabled;
    private String version;
    private String remark;
    private String downloadUrl;
    /**
     * forcedUpgrade is held separately from enabled; the two flags do not depend on each other
     * here.
     */
    private boolean forcedUpgrade;
    private String size;

    public boolean isEnabled() {
        return enabled;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public boolean isForcedUpgrade() {
        return forcedUpgrade;
    }

    public void setForcedUpgrade(boolean forcedUpgrade) {
        this.forcedUpgrade = forcedUpgrade;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
