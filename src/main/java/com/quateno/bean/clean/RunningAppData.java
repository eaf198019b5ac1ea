/*
 * Carries memory sizes, percentages, counts and two app lists in public mutable fields; being
 * Serializable, it serializes only if both lists and their BN_AppInfo elements are serializable.
 */
package com.quateno.bean.clean;

import java.io.Serializable;
import java.util.List;

public class RunningAppData implements Serializable {

    public int mBoostPercent;
    public long mTotalMemorySize;
    public long mUsedMemorySize;
    public int mRunningAppSize;
    public List<BN_AppInfo> mAppList;
    public int mInstalledIndex;
    public float mMemoryPercent;
    public long mMemorySize;
    public int mCleanAppSize;
    public long mCleanMemorySize;
    public List<BN_AppInfo> mCleanAppList;
}
