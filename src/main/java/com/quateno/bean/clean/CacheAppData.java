/*
 * Serializable bundle: a BN_AppInfo list that starts empty, and a clean size that starts at 0.
 */
package com.quateno.bean.clean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CacheAppData implements Serializable {
    public List<BN_AppInfo> mCacheList = new ArrayList<>();
    public long mCleanSize = 0L;
}
