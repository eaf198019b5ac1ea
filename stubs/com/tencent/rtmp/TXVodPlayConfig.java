// Stand-in for the Tencent LiteAV player SDK (not served by any registry): TXVodPlayConfig.
package com.tencent.rtmp;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings of a TXVodPlayer. The headers go with every request for the video; the cache
 * settings are taken but this stand-in does not cache.
 */
public class TXVodPlayConfig {
    private Map<String, String> mHeaders = new HashMap<>();

    public TXVodPlayConfig() {
    }

    public void setCacheFolderPath(String path) {
    }

    public void setCacheMp4ExtName(String extName) {
    }

    public void setMaxCacheItems(int maxCacheItems) {
    }

    /**
     * Ignored in this stub, which sends no progress events. The SDK sends them at this interval.
     */
    public void setProgressInterval(int intervalMs) {
    }

    public void setHeaders(Map<String, String> headers) {
        mHeaders = headers == null ? new HashMap<String, String>() : headers;
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }
}
