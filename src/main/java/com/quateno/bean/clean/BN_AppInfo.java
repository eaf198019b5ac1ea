/*
 * Installed-app sizes for cleaning. cacheSize and memorySize are public fields, while the last
 * update time is read-only.
 */
package com.quateno.bean.clean;

import java.io.Serializable;

/**
 * 已安装应用信息(清理用):缓存大小、内存占用、最后更新时间
 */
public class BN_AppInfo implements Serializable {
    public long cacheSize;
    public long memorySize;
    private long lastUpdateTime;

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }
}
