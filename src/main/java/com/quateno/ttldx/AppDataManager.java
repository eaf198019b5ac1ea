package com.quateno.ttldx;

import com.quateno.bean.clean.BN_AppInfo;
import com.quateno.bean.clean.CacheAppData;
import com.quateno.bean.clean.RunningAppData;
import com.qb.adsdk.AdSdk;
import com.qb.adsdk.callback.AdFullVideoResponse;
import com.qb.adsdk.callback.AdInterstitialResponse;
import com.qb.adsdk.callback.AdNativeExpressResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Single holder of the running-app and cache lists shown by the cleaner screens, plus the ad
 * responses and UI flags shared between them.
 */
public class AppDataManager {
    private CacheAppData mCacheAppData;
    private RunningAppData mRunningAppData;
    private List<BN_AppInfo> mInstalledAppList;//已经安装的App
    private AdNativeExpressResponse mNativeExpressAd;
    private boolean showOuterUI;
    private boolean pauseHotStartFlag;
    private Map<Integer, AdInterstitialResponse> mAdInterstitialResponse;
    private AdFullVideoResponse adFullVideoResponse;


    private AppDataManager() {
    }

    public static AppDataManager getInstance() {
        return InstanceHolder.instance;
    }

    public boolean isAdOpen() {
        return AdSdk.getInstance().isAdEnable();
    }

    public AdNativeExpressResponse getNativeExpressAd() {
        return mNativeExpressAd;
    }

    public void setNativeExpressAd(AdNativeExpressResponse nativeExpressAd) {
        mNativeExpressAd = nativeExpressAd;
    }

    public boolean isPauseHotStartFlag() {
        return pauseHotStartFlag;
    }

    public void setPauseHotStartFlag(boolean pauseHotStartFlag) {
        this.pauseHotStartFlag = pauseHotStartFlag;
    }


    public Map<Integer, AdInterstitialResponse> getAdInterstitialResponse() {
        return mAdInterstitialResponse;
    }

    public void setAdInterstitialResponse(Map<Integer, AdInterstitialResponse> adInterstitialResponse) {
        mAdInterstitialResponse = adInterstitialResponse;
    }

    public AdFullVideoResponse getAdFullVideoResponse() {
        return adFullVideoResponse;
    }

    public void setAdFullVideoResponse(AdFullVideoResponse adFullVideoResponse) {
        this.adFullVideoResponse = adFullVideoResponse;
    }

    public boolean isShowOuterUI() {
        return showOuterUI;
    }

    public void setShowOuterUI(boolean showOuterUI) {
        this.showOuterUI = showOuterUI;
    }

    public void updateRunningAppData(RunningAppData appData) {
        mRunningAppData = appData;
    }

    public RunningAppData getRunningAppData() {
        // Created on demand so callers never get null.
        if (mRunningAppData == null) {
            mRunningAppData = new RunningAppData();
        }
        return mRunningAppData;
    }

    public void addCacheAppData(BN_AppInfo info) {
        if (mCacheAppData == null) {
            mCacheAppData = new CacheAppData();
        }
        mCacheAppData.mCacheList.add(info);
    }

    public CacheAppData getCacheAppData() {
        if (mCacheAppData == null) {
            mCacheAppData = new CacheAppData();
        }
        return mCacheAppData;
    }

    public void updateRunningAppList(List<BN_AppInfo> installedAppList, long totalMemory, long availMemory) {
        mInstalledAppList = installedAppList;
        // nextInt(12) gives 0..11 and the max lifts it to 6..11 apps.
        int appSize = new Random().nextInt(12);
        appSize = Math.max(6, appSize);
        int rcSize = installedAppList.size();
        // With rcSize or fewer installed apps the count becomes a random 0..rcSize-1 lifted to at
        // least 1, so the memory division below never divides by zero. The start p then falls in
        // 0..rcSize-appSize-1.
        if (appSize >= rcSize) {
            appSize = Math.max(1, rcSize > 0 ? new Random().nextInt(rcSize) : 0);
        }
        //随机取一个位置
        int p = rcSize > appSize ? new Random().nextInt(rcSize - appSize) : 0;
        RunningAppData appData = new RunningAppData();
        appData.mInstalledIndex = p;
        appData.mRunningAppSize = appSize;
        appData.mAppList = getIntervalList(p, p + appSize);
        // Example: total 4000 and avail 1000 give used 3000; nextInt 5 gives 25%, so memory is 750
        // and, with 6 apps, averageMemory is 125.
        float percent = (new Random().nextInt(10) + 20) / 100f;
        long useMemorySize = totalMemory - availMemory;
        long memory = (long) (percent * useMemorySize);
        //分配每个应用的内存
        long averageMemory = memory / appSize;
        long lessTotal = memory;

        appData.mMemorySize = memory;
        appData.mTotalMemorySize = totalMemory;
        appData.mMemoryPercent = percent;
        appData.mUsedMemorySize = useMemorySize;

        for (int i = 0; i < appData.mAppList.size(); i++) {
            // Each app gets average times 0.5..1.5, e.g. 62..187 for 125, so the per-app sizes
            // need not add up to memory.
            long m = (long) (averageMemory * (new Random().nextFloat() + 0.5f));
            appData.mAppList.get(i).memorySize = m;
            lessTotal -= m;
        }
        updateRunningAppData(appData);
    }

    private void mockCacheAndRunningAppList(long useMemorySize, long cleanMemory, long cacheSize) {
        int appSize = new Random().nextInt(12);
        appSize = Math.max(6, appSize);
        int rcSize = mInstalledAppList.size();
        if (appSize >= rcSize) {
            appSize = Math.max(1, rcSize > 0 ? new Random().nextInt(rcSize) : 0);
        }
        //随机取一个位置
        int p = rcSize > appSize ? new Random().nextInt(rcSize - appSize) : 0;
        RunningAppData appData = new RunningAppData();
        appData.mInstalledIndex = p;
        appData.mRunningAppSize = appSize;
        appData.mAppList = getIntervalList(p, p + appSize);
        float percent = (new Random().nextInt(10) + 20) / 100f;
        long memory = (long) (percent * useMemorySize);
        //分配每个应用的内存
        long averageMemory = memory / appSize;
        long lessTotal = memory;

        appData.mMemorySize = memory;
        appData.mMemoryPercent = percent;
        appData.mUsedMemorySize = useMemorySize;
        appData.mCleanMemorySize = cleanMemory;

        for (int i = 0; i < appData.mAppList.size(); i++) {
            long m = (long) (averageMemory * (new Random().nextFloat() + 0.5f));
            appData.mAppList.get(i).memorySize = m;
            lessTotal -= m;
        }
        updateRunningAppData(appData);

        // Five to nine cache entries, capped at size-1 so that the bound passed to nextInt below
        // stays at least 1.
        int cacheCount = Math.min(new Random().nextInt(5) + 5, mInstalledAppList.size() - 1);
        // Replaces the whole cache set, unlike addCacheAppData, which appends.
        mCacheAppData = new CacheAppData();
        mCacheAppData.mCleanSize = cacheSize;
        p = new Random().nextInt(mInstalledAppList.size() - cacheCount);
        mCacheAppData.mCacheList = getIntervalList(p, p + cacheCount);
    }

    /**
     * Copies entries s..e-1 only when the list is strictly longer than e and e > s; otherwise
     * returns an empty list.
     */
    private List<BN_AppInfo> getIntervalList(int s, int e) {
        List<BN_AppInfo> list = new ArrayList<>();
        if (mInstalledAppList != null && mInstalledAppList.size() > e && e > s) {
            for (int i = s; i < e; i++) {
                list.add(mInstalledAppList.get(i));
            }
        }
        return list;

    }

    /**
     * Keeps the previous used, clean and cache sizes and re-picks which apps are shown.
     */
    public void genNextData() {
        if (mInstalledAppList != null) {
            mockCacheAndRunningAppList(mRunningAppData.mUsedMemorySize, mRunningAppData.mCleanMemorySize, mCacheAppData.mCleanSize);
        }
    }


    /**
     * Sums running-app memory and cache sizes; a missing part adds nothing, so it returns 0 when
     * neither is set.
     */
    public long getTotalRubbish() {
        long t = 0;
        if (mRunningAppData != null && mRunningAppData.mAppList != null) {
            for (BN_AppInfo info : mRunningAppData.mAppList) {
                t += info.memorySize;
            }
        }
        if (mCacheAppData != null && mCacheAppData.mCacheList != null) {
            for (BN_AppInfo info : mCacheAppData.mCacheList) {
                t += info.cacheSize;
            }
        }
        return t;
    }

    /**
     * The instance is built when getInstance first loads this holder class.
     */
    private static class InstanceHolder {
        private static AppDataManager instance = new AppDataManager();
    }

}
