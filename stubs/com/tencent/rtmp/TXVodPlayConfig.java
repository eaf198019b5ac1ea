// Stand-in for the Tencent LiteAV player SDK (not served by any registry): TXVodPlayConfig.
package com.tencent.rtmp;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings of a TXVodPlayer. The headers go with every request for the video; the cache
 * settings are kept but this stand-in does not cache.
 */
public class TXVodPlayConfig {
    private String mCacheFolderPath;
    private String mCacheMp4ExtName = "mp4";
    private int mMaxCacheItems;
    private int mProgressInterval;
    private Map<String, String> mHeaders = new HashMap<>();

    public TXVodPlayConfig() {
    }

    public void setCacheFolderPath(String path) {
        mCacheFolderPath = path;
    }

    public String getCacheFolderPath() {
        return mCacheFolderPath;
    }

    public void setCacheMp4ExtName(String extName) {
        mCacheMp4ExtName = extName;
    }

    public String getCacheMp4ExtName() {
        return mCacheMp4ExtName;
    }

    public void setMaxCacheItems(int maxCacheItems) {
        mMaxCacheItems = maxCacheItems;
    }

    public int getMaxCacheItems() {
        return mMaxCacheItems;
    }

    public void setProgressInterval(int intervalMs) {
        mProgressInterval = intervalMs;
    }

    public int getProgressInterval() {
        return mProgressInterval;
    }

    public void setHeaders(Map<String, String> headers) {
        mHeaders = headers == null ? new HashMap<String, String>() : headers;
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }
}
