/*
 * Central singleton: init stores the app's AdConfig, prepares logging, device info, reporting,
 * HTTP settings, the image loader and vendor platforms, then starts the policy load. A small state
 * machine in loadPolicy, made of initState and the initListeners queue, makes every caller that
 * arrives while a load is in flight wait for that one load and hear its result once. The load*Ad
 * methods wrap the app's listener in a format-specific load listener and hand it to QBAdSDK, and
 * those wrappers relay events back. Limit checks and vendor ordering go to PolicyChecker for
 * single vendor entries and to PrefApi for vendor lists.
 */
package com.qb.adsdk;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;

import com.linkin.common.net.AsyncHttpClient;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.linkin.common.util.Logger;
import com.qb.adsdk.bean.AdPolicyConfig;
import com.qb.adsdk.constant.Err;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.adapter.AdAdapterFactory;
import com.qb.adsdk.internal.adapter.AdPlatform;
import com.qb.adsdk.internal.adapter.AdPlatformConfig;
import com.qb.adsdk.util.DeviceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The only instance is built by InstanceHolder; the private constructor keeps other code from
 * creating a second one with its own state.
 */
public class AdSdk {

    public static final String TAG = "AD_SDK";
    public static final String TAG_REPORT = TAG + "_REPORT";
    /**
     * Null until init runs. getDeviceId, setHttpClientHeader, isDebug and getUserId fall back when
     * it is null, checkInit reports NOT_INIT, and setMap and setUserId reject the call.
     */
    private AdConfig config;
    private Context appContext;
    /**
     * Bound to the main looper in init, so postDelayed, removeRunnable and reportAdClick need init
     * to have run first; runnables posted through it execute on the main thread.
     */
    private Handler mainHandler;
    /**
     * Answers the single-entry checkAllCondition, saveImpressionTime and saveReqInterval
     * overloads, backed by AdFilterPrefsStore on the application context.
     */
    private PolicyChecker policyChecker;
    /**
     * Answers modifyOrder and the list-based overloads, backed by AdFilterPrefs on the application
     * context.
     */
    private PrefApi vendorOrderer;
    // 0 = not initialized, 1 = loading policy, 2 = initialized
    private int initState = 0;
    // Set for paying users; no ads are loaded for them.
    private boolean paid;
    /**
     * Created with the instance rather than in init, so the policy getters never dereference a
     * null manager, even before init.
     */
    private AdPolicyManager policyManager = new AdPolicyManager();
    /**
     * Listeners waiting on the policy load in flight; loadPolicy adds to it only while initState
     * is not 2, and the load callback empties it before notifying anyone.
     */
    private List<InitListener> initListeners = new ArrayList<>();
    /**
     * Click resolvers keyed by vendor prefix, "ylh" or "csj". registerVendors fills it after each
     * successful policy load and getVendorPlatform reads it, so it is empty until the first load
     * succeeds.
     */
    private Map<String, ClickAdItemFinder> vendorPlatforms = new HashMap<>();

    public static AdSdk getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Checks the limits for one vendor entry through policyChecker; the overload taking a list
     * goes to vendorOrderer instead.
     */
    public int checkAllCondition(String unitId, int vendorIndex, AdPolicyConfig.VendorUnitConfig item) {
        return policyChecker.checkAllCondition(unitId, vendorIndex, item);
    }

    /**
     * Runs r once the policy is ready, so r must be non-null. Without init it reports Err.NOT_INIT
     * and never runs r. Otherwise it joins loadPolicy: if the SDK is already initialized, success
     * runs at once on this thread; if a load is in flight it waits for that load; a failed load
     * reports Err.AD_CONFIG_ERR. A null listener makes errors silent.
     */
    public void checkInit(final Context context, final String id, final BaseListener listener, final Runnable r) {
        if (config == null) {
            if (null != listener) {
                Err err = Err.NOT_INIT;
                listener.onError(id, err.code, err.msg);
            }
            return;
        }
        loadPolicy(context.getApplicationContext(), new InitListener() {
            @Override
            public void onSuccess() {
                // InitNotifier.onReady is called before r on each success, including repeat calls
                // after initialization.
                InitNotifier.onReady();
                r.run();
            }

            @Override
            public void onFailure() {
                if (null != listener) {
                    Err err = Err.AD_CONFIG_ERR;
                    listener.onError(id, err.code, err.msg);
                }
            }
        });
    }

    public AdPolicyConfig.ActCfg getActCfg() {
        return policyManager.getActCfg();
    }

    public AdPolicyConfig.AdCfg getAdCfg() {
        return policyManager.getAdCfg();
    }

    public AdPlatform getAdPlatform(String vendor) {
        return AdAdapterFactory.getAdPlatform(vendor);
    }

    public AdPolicyManager getAdPolicyManager() {
        return policyManager;
    }

    /**
     * Empty string before init; after init it is the configured id, or the one init derived from
     * DeviceIds when the config had none.
     */
    public String getDeviceId() {
        return null == config ? "" : config.getDeviceId();
    }

    public HashMap<String, String> getHttpClientHeader() {
        return HttpConfig.getInstance().getDeviceInfo(appContext);
    }

    /**
     * Empty string when the policy has no config for this unit.
     */
    public String getStrategyId(String unitId) {
        AdPolicyConfig.UnitConfig config = policyManager.getUnitConfig(unitId);
        return null == config ? "" : config.getStrategyId();
    }

    /**
     * Builds a new AdAdapterFactory for each call and asks that instance.
     */
    public boolean hasAdActivity(String name) {
        return new AdAdapterFactory().hasAdActivity(name);
    }

    /**
     * Order matters: config is stored before anything that calls isDebug, the application context,
     * handler and preference stores are set before use, and registerAdPlatforms runs before
     * loadPolicy and buildVendorConfig because both look platforms up in AdAdapterFactory. Vendor
     * platforms are initialized here from the app ids in AdConfig, and again from the policy's
     * vendor map once the policy arrives. When the debug flag is set, a misconfigured FileProvider
     * makes this method throw IllegalArgumentException.
     */
    public void init(final Context context, AdConfig config, InitListener listener) {
        final long start = System.currentTimeMillis();
        Logger.setLevel(config.isDebug() ? 3 : 6);
        Preconditions.checkNotNull(context, "context");
        this.config = Preconditions.checkNotNull(config, "config");
        if (QBAdLog.isDebug()) {
            QBAdLog.d("QBAdSDK init, appId[{}] channel[{}] qaMode[{}], version[{}]",
                    config.getAppId(),
                    config.getChannel(),
                    config.isQaMode(), getSdkVersion());
        }
        // Fills in a device id only when the app supplied none, so a caller-provided id wins.
        if (TextUtils.isEmpty(config.getDeviceId())) {
            config.setDeviceId(DeviceIds.getDeviceId(context));
        }

        // Only the application context is kept, so the long-lived singleton does not hold the
        // caller's Activity.
        final Context appContext = context.getApplicationContext();
        this.appContext = appContext;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.policyChecker = new PolicyChecker(new AdFilterPrefsStore(appContext));
        this.vendorOrderer = new PrefApi(new AdFilterPrefs(appContext));
        if (isDebug()) {
            checkFileProviders(appContext);
        }
        DeviceInfoHelper.initDeviceInfo(appContext);
        AdReporter.getInstance().setSink(new ReportHandler(appContext));
        HttpConfig.getInstance().init(appContext, this.config);
        initImageLoader(appContext);
        registerAdPlatforms();
        loadPolicy(appContext, listener);
        buildVendorConfig(appContext);
        CrashReporter crashReporter = new CrashReporter();
        crashReporter.install(appContext, this.config);
        if (QBAdLog.isDebug()) {
            QBAdLog.d("AdSDK init time {}", System.currentTimeMillis() - start);
        }
    }

    /**
     * Paid users get false whatever the policy says; otherwise the policy manager decides.
     */
    public boolean isAdEnable() {
        return !paid && policyManager.isAdEnabled();
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    /**
     * Unknown units count as disabled: a missing unit config yields false.
     */
    public boolean isAdUnitEnable(String unitId) {
        AdPolicyConfig.UnitConfig config = policyManager.getUnitConfig(unitId);
        boolean enable = config != null && config.isEnable();
        if (isDebug()) {
            Logger.d(TAG, "类型【" + unitId + "】对应的广告位是否可用 = " + enable);
        }
        return enable;
    }

    /**
     * Each load method rejects a null listener through NullCheck, wraps it in a format-specific
     * load listener that shows the ad on load and relays its events, and hands the request to
     * QBAdSDK. Here the banner size is the caller's width and height.
     */
    public void loadBannerAd(Activity activity, String unitId, ViewGroup container, float width, float height, BannerAdListener listener) {
        listener = NullCheck.requireNonNull(listener, "loadBannerAd listener not null");
        BannerLoadListener bannerLoadListener = new BannerLoadListener(this, listener, unitId, container);
        AdParam p = AdParam.create().setSize(width, height).build();
        QBAdSDK.loadBanner(activity, unitId, p, bannerLoadListener);
    }

    /**
     * count goes through AdParam as the number of draw-video ads requested; DrawVideoLoadListener
     * delivers one DrawVideoAd per response.
     */
    public void loadDrawVideoAd(Activity activity, String unitId, int count, DrawVideoAdListener listener) {
        listener = NullCheck.requireNonNull(listener, "loadDrawVideoAd listener not null");
        DrawVideoLoadListener rewardLoadListener = new DrawVideoLoadListener(this, listener, unitId);
        AdParam p = AdParam.create().setCount(count).build();
        QBAdSDK.loadDrawVideo(activity, unitId, p, rewardLoadListener);
    }

    /**
     * No AdParam is sent for full-screen video; the load listener keeps the Activity and shows the
     * ad on it as soon as it loads.
     */
    public void loadFullVideoAd(Activity activity, String unitId, boolean showWhenCached, FullVideoAdListener listener) {
        listener = NullCheck.requireNonNull(listener, "loadFullVideoAd listener not null");
        FullVideoLoadListener fullVideoLoadListener = new FullVideoLoadListener(this, listener, unitId, activity);
        QBAdSDK.loadFullVideo(activity, unitId, null, fullVideoLoadListener);
    }

    public void loadInterstitialAd(Activity activity, String unitId, float width, InterstitialAdListener listener) {
        listener = NullCheck.requireNonNull(listener, "loadInterstitialAd listener not null");
        InterstitialLoadListener interLoadListener = new InterstitialLoadListener(this, listener, unitId, activity);
        AdParam p = AdParam.create().setSize(width, -2.0F).build();
        QBAdSDK.loadInter(activity, unitId, p, interLoadListener);
    }

    /**
     * onAdLoad receives one NativeExpressAd per response; later show, click and close events carry
     * an id derived from each response's hash code, not unitId.
     */
    public void loadNativeExpressAd(Activity activity, String unitId, float width, int count, NativeExpressAdListener listener) {
        listener = NullCheck.requireNonNull(listener, "loadNativeExpressAd listener not null");
        NativeExpressLoadListener nativeExpressLoadListener = new NativeExpressLoadListener(this, listener, unitId);
        AdParam p = AdParam.create().setSize(width, -2.0F).setCount(count).build();
        QBAdSDK.loadNativeExpress(activity, unitId, p, nativeExpressLoadListener);
    }

    public void loadRewardVideoAd(Activity activity, String unitId, boolean showWhenCached, RewardVideoAdListener listener) {
        listener = NullCheck.requireNonNull(listener, "loadRewardVideoAd listener not null");
        RewardLoadListener rewardLoadListener = new RewardLoadListener(this, listener, unitId, activity);
        QBAdSDK.loadReward(activity, unitId, null, rewardLoadListener);
    }

    /**
     * loadTimeout goes straight to QBAdSDK.loadSplash; the splash is shown into container as soon
     * as it loads.
     */
    public void loadSplashAd(Activity activity, String unitId, ViewGroup container, int loadTimeout, SplashAdListener listener) {
        listener = NullCheck.requireNonNull(listener, "loadSplashAd listener not null");
        SplashLoadListener splashLoadListener = new SplashLoadListener(this, listener, unitId, container);
        QBAdSDK.loadSplash(activity, unitId, loadTimeout, splashLoadListener);
    }

    public List<AdPolicyConfig.VendorUnitConfig> modifyOrder(String unitId, List<AdPolicyConfig.VendorUnitConfig> origin) {
        return vendorOrderer.modifyOrder(unitId, origin);
    }

    /**
     * Schedules r on the main thread; cancel it with removeRunnable using the same Runnable
     * instance.
     */
    public void postDelayed(Runnable r, long delay) {
        mainHandler.postDelayed(r, delay);
    }

    public void removeRunnable(Runnable r) {
        mainHandler.removeCallbacks(r);
    }

    /**
     * The resolver is looked up on the calling thread and the report is made on the main thread.
     * Nothing is reported when no objects are passed or the vendor has no resolver, which holds
     * before the first successful policy load and for vendors without the ylh or csj prefix. Only
     * objects[0] is used to find the clicked item.
     */
    public void reportAdClick(final Context context, final String unitId, final AdPolicyConfig.VendorUnitConfig config, final Object... objects) {
        final ClickAdItemFinder finder = getVendorPlatform(config.getVendor());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != objects && objects.length > 0 && null != finder) {
                    ClickReporter.getInstance().reportClick(context, policyManager.isReportActive(), policyManager.isRealReportMode(), config,
                            finder.findClickAdItem(objects[0], unitId));
                }
            }
        });
    }

    /**
     * Turns a local rejection into a reported event. err -2 becomes code -101, err 21 and a
     * message that the display count is used up; any other value, for example -1, becomes code
     * -100, err 20 and a message that requests came too close together. The report is sent with a
     * time of 0.
     */
    public void reportAdEventByErr(String groupId, String strategyId, String sdkVersion, String unitId, String vendor, String adUnitId, int err, long timeCost) {
        int code;
        String msg;
        if (err == -2) {
            code = -101;
            msg = "广告展示次数已满";
            err = 21;
        } else {
            code = -100;
            msg = "广告请求时间间隔太短";
            err = 20;
        }
        AdReporter.getInstance().reportVideoEvent(groupId, strategyId, sdkVersion, unitId, vendor, adUnitId, err, code, msg, 0L);
    }

    public void saveImpressionTime(String unitId, int vendorIndex, AdPolicyConfig.VendorUnitConfig item) {
        policyChecker.saveImpressionTime(unitId, vendorIndex, item);
    }

    public void saveReqInterval(String unitId, int vendorIndex, AdPolicyConfig.VendorUnitConfig vendorUnitConfig) {
        policyChecker.saveReqInterval(unitId, vendorIndex, vendorUnitConfig);
    }

    /**
     * Custom headers from AdConfig are added only after init; userCreateTime is added on every
     * call, from the first install date read through appContext.
     */
    public void setHttpClientHeader(AsyncHttpClient client) {
        if (null != config) {
            HashMap<String, String> map = config.getMap();
            if (map != null && !map.isEmpty()) {
                for (String key : map.keySet()) {
                    client.addHeader(key, map.get(key));
                }
            }
        }
        client.addHeader("userCreateTime", DeviceUtils.getFirstInstallDate(appContext));
    }

    @Deprecated
    public void setMap(HashMap<String, String> map) {
        // Fails through Preconditions when init has not run, since the map is stored on config.
        Preconditions.checkArgument(config != null, "AdSdk is not initialized");
        this.config.setMap(map);
    }

    public void setUserId(String userId) {
        Preconditions.checkArgument(config != null, "AdSdk is not initialized");
        this.config.setUserId(userId);
    }

    private AdSdk() {
    }

    /**
     * The local config shadows the field, so this.config supplies the debug flag. Worker threads
     * run at NORM_PRIORITY - 2, which is 3; the disk cache holds 50 * 1024 * 1024 = 52,428,800
     * bytes under MD5-derived file names; LIFO order serves the newest request first.
     */
    private void initImageLoader(Context context) {
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        config.threadPriority(Thread.NORM_PRIORITY - 2);
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        config.diskCacheSize(50 * 1024 * 1024);
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        if (this.config.isDebug()) {
            config.writeDebugLogs();
        }
        ImageLoader.getInstance().init(config.build());
    }

    /**
     * Maps every policy vendor key to a resolver by prefix, one per prefix: keys such as "ylh" and
     * "ylh_2" share a single ClickAdResolver, and keys with neither prefix get none. Existing
     * entries are kept, so repeated policy loads do not replace resolvers.
     */
    private void registerVendors() {
        Map<String, ?> map = policyManager.getVendors();
        for (String vendor : map.keySet()) {
            if (vendor.startsWith("ylh")) {
                if (!vendorPlatforms.containsKey("ylh")) {
                    vendorPlatforms.put("ylh", new ClickAdResolver());
                }
            } else if (vendor.startsWith("csj")) {
                if (!vendorPlatforms.containsKey("csj")) {
                    vendorPlatforms.put("csj", new CsjClickAdResolver());
                }
            }
        }
        if (isDebug()) {
            Logger.d(TAG, "init c success  " + vendorPlatforms.keySet().toString());
        }
    }

    /**
     * False before init, since config is null then.
     */
    protected boolean isDebug() {
        return config == null ? false : config.isDebug();
    }

    /**
     * Holder idiom: the JVM creates INSTANCE once, the first time getInstance touches this class,
     * under class-initialization locking.
     */
    private static class InstanceHolder {
        private static AdSdk INSTANCE = new AdSdk();
    }

    public interface BaseListener {
        void onError(String unitId, int code, String message);
    }

    public interface InitListener {
        void onSuccess();

        void onFailure();
    }

    /**
     * List-based counterparts of the single-entry methods; these go to vendorOrderer, not
     * policyChecker.
     */
    public int checkAllCondition(String unitId, int vendorIndex, List<AdPolicyConfig.VendorUnitConfig> origin) {
        return vendorOrderer.checkAllCondition(unitId, vendorIndex, origin);
    }

    public void saveImpressionTime(String unitId, int vendorIndex, List<AdPolicyConfig.VendorUnitConfig> config) {
        vendorOrderer.saveImpressionTime(unitId, vendorIndex, config);
    }

    public void saveReqInterval(String unitId, int vendorIndex, List<AdPolicyConfig.VendorUnitConfig> config) {
        vendorOrderer.saveReqInterval(unitId, vendorIndex, config);
    }

    /**
     * Builds vendor configs from the app ids in AdConfig: a non-empty ttAppId yields a "csj" entry
     * and a non-empty gdtAppId a "ylh" entry, both with appName. With only gdtAppId set the map is
     * {ylh}; with neither, map stays null and no platform is initialized. The locals named config
     * shadow the field.
     */
    private void buildVendorConfig(Context context) {
        String ttAppId = config.getTtAppId();
        String gdtAppId = config.getGdtAppId();
        String appName = config.getAppName();
        boolean hasCsj = !TextUtils.isEmpty(ttAppId);
        boolean hasGdt = !TextUtils.isEmpty(gdtAppId);
        Map<String, AdPolicyConfig.VendorConfig> map = null;
        if (hasCsj) {
            AdPolicyConfig.VendorConfig config = new AdPolicyConfig.VendorConfig();
            config.setAppName(appName);
            config.setUnionAppId(ttAppId);
            map = new HashMap<>();
            map.put("csj", config);
        }

        if (hasGdt) {
            AdPolicyConfig.VendorConfig config = new AdPolicyConfig.VendorConfig();
            config.setAppName(appName);
            config.setUnionAppId(gdtAppId);
            if (map == null) {
                map = new HashMap<>();
            }
            map.put("ylh", config);
        }
        if (map != null) {
            initVendorPlatforms(context, map);
        }
    }

    /**
     * Null before init; afterwards the user id stored on the AdConfig.
     */
    protected String getUserId() {
        String ret = null;
        if (config == null) {
            if (isDebug()) {
                Logger.d(TAG, "sdk is not initialized");
            }
        } else {
            ret = config.getUserId();
        }
        return ret;
    }

    /**
     * For each vendor it asks FileProvider for a URI of a test file under that vendor's download
     * directory, using an authority built from the package name. getUriForFile throws when the
     * authority or path is not declared; that is caught and leaves the URI null, and a null URI or
     * one whose path lacks the expected ending makes init throw IllegalArgumentException. The TT
     * check accepts either of two path names.
     */
    private void checkFileProviders(Context context) {
        File gdtCacheDir = new File(context.getExternalCacheDir() + "/com_qq_e_download/test");
        Uri ug = null;
        try {
            ug = FileProvider.getUriForFile(context, context.getPackageName() + ".GDTFileProvider", gdtCacheDir);
            if (isDebug()) Logger.d(TAG, "check file provider: uri = " + ug);
        } catch (Exception err) {
        }
        if (isDebug()) {
            Logger.d(TAG, "context = " + context.getPackageName() + " ug = " + ug + "\nfg = " + gdtCacheDir.getAbsolutePath());
        }
        if (null == ug || !ug.toString().endsWith("/gdt_sdk_download_path1/test")) {
            throw new IllegalArgumentException("FileProvider 未正确配置，请参照 AdSdk 接入文档【全局配置】之【provider 配置】进行配置");
        }
        File ttCacheDir = new File(context.getExternalFilesDir(null) + "/Download/test");
        Uri tg = null;
        try {
            tg = FileProvider.getUriForFile(context, context.getPackageName() + ".TTFileProvider",
                    ttCacheDir);
            if (isDebug()) Logger.d(TAG, "check file provider: uri = " + tg);
        } catch (Exception err) {
        }
        if (null == tg || !(tg.toString().endsWith("/tt_external_files_download/test") ||
                tg.toString().endsWith("/external_files_path/test"))) {
            throw new IllegalArgumentException("FileProvider 未正确配置，请联系 AdSdk 技术人员");
        }
    }

    /**
     * ylh and csj are registered directly. The other three are registered by class name, each in
     * its own try catching Throwable, so a class that is absent or fails to load is logged and the
     * rest still register.
     */
    private void registerAdPlatforms() {
        AdAdapterFactory.putAdPlatform("ylh", new GdtPlatform());
        AdAdapterFactory.putAdPlatform("csj", new CsjPlatform());
        try {
            AdAdapterFactory.putAdPlatform("com.qb.adsdk.internal.adapter.KsAdPlatform");
        } catch (Throwable e) {
            QBAdLog.e(e, "fillAdPlatform");
        }
        try {
            AdAdapterFactory.putAdPlatform("com.qb.adsdk.internal.adapter.BdAdPlatform");
        } catch (Throwable e) {
            QBAdLog.e(e, "fillAdPlatform");
        }
        try {
            AdAdapterFactory.putAdPlatform("com.qb.adsdk.internal.adapter.GroMoreAdPlatform");
        } catch (Throwable e) {
            QBAdLog.e(e, "fillAdPlatform");
        }
    }

    public String getSdkVersion() {
        return "1.3.6";
    }

    /**
     * When initialized, the listener hears success at once and the policy is refreshed with no
     * callback, so the refresh result changes neither state nor listeners. Otherwise the listener
     * is queued; if a load is in flight the call ends there, else state moves to 1 and one load
     * starts. Example: init plus two checkInit calls before the policy returns queue three
     * listeners but start a single load, and all three are notified once.
     */
    private void loadPolicy(final Context context, final InitListener listener) {
        if (2 == initState) {
            if (listener != null) {
                listener.onSuccess();
            }
            policyManager.loadPolicy(context, config, "1.3.6(1)", null);
        } else {
            if (listener != null) {
                initListeners.add(listener);
            }
            if (1 == initState) {
                return;
            }
            initState = 1;
            policyManager.loadPolicy(context, config, "1.3.6(1)", new AdPolicyManager.PolicyCallback() {
                @Override
                public void onPolicyLoaded(AdPolicyConfig config) {
                    // Listeners are copied and the queue cleared before any is notified, so a
                    // listener that calls checkInit again joins a fresh queue instead of changing
                    // the list being looped over.
                    final List<InitListener> pending = new ArrayList<>(initListeners);
                    initListeners.clear();
                    if (config != null) {
                        if (QBAdLog.isDebug()) {
                            QBAdLog.d("AdSdk#onLoad: ad is enable with channel [{}] = {}",
                                    AdSdk.this.config.getChannel(), isAdEnable());
                        }
                        // Vendors named in the policy are initialized and their click resolvers
                        // registered before any listener hears success.
                        initVendorPlatforms(context, config.getVendors());
                        registerVendors();
                        // Set before notifying, so a listener calling checkInit from onSuccess
                        // takes the immediate-success branch instead of queuing.
                        initState = 2;
                        if (QBAdLog.isDebug()) {
                            QBAdLog.d("AdSdk#onLoad: sdk init success");
                        }
                        for (InitListener listener : pending) {
                            listener.onSuccess();
                        }

                    } else {
                        // Back to 0 so the next checkInit or init starts a new load rather than
                        // being queued.
                        initState = 0;
                        if (QBAdLog.isDebug()) {
                            QBAdLog.d("AdSdk#onLoad: sdk init failure");
                        }
                        for (InitListener listener : pending) {
                            listener.onFailure();
                        }
                    }
                }
            });
        }
    }

    /**
     * Collapses vendor names to the keys registerVendors uses: "csj_x" becomes "csj". Other names,
     * and null, are looked up unchanged and find no resolver.
     */
    private ClickAdItemFinder getVendorPlatform(String vendor) {
        if (vendor != null && vendor.startsWith("ylh")) {
            vendor = "ylh";
        } else if (vendor != null && vendor.startsWith("csj")) {
            vendor = "csj";
        }
        return vendorPlatforms.get(vendor);
    }

    /**
     * One AdPlatformConfig, built from the channel, debug flag and multi-process flag, is shared
     * by every vendor. Vendors with no platform in AdAdapterFactory are skipped with a log;
     * platform versions are collected only for the debug summary.
     */
    private void initVendorPlatforms(Context context, Map<String, AdPolicyConfig.VendorConfig> vendors) {
        AdPlatformConfig config = new AdPlatformConfig.Builder()
                .setChannel(this.config.getChannel())
                .setDebug(this.config.isDebug())
                .setMultiProcess(this.config.isMultiProcess())
                .build();
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, AdPolicyConfig.VendorConfig> entry : vendors.entrySet()) {
            String vendor = entry.getKey();
            AdPlatform adPlatform = AdAdapterFactory.getAdPlatform(vendor);
            if (adPlatform != null) {
                if (QBAdLog.isDebug()) {
                    QBAdLog.d("init Ad Platform start {}", vendor);
                }
                adPlatform.init(context, entry.getValue(), config);
                if (QBAdLog.isDebug()) {
                    sb.append(vendor);
                    sb.append("[");
                    sb.append(adPlatform.getAdVersion());
                    sb.append("] ");
                    QBAdLog.d("init Ad Platform end {}", vendor);
                }

            } else {
                if (QBAdLog.isDebug()) {
                    QBAdLog.d("init Ad Platform not found {}", vendor);
                }
            }
        }
        if (QBAdLog.isDebug()) {
            QBAdLog.d("init Ad Platform Check {}", sb.toString());
        }
    }

    public interface SplashAdListener extends BaseListener {
        void onAdClick(String unitId);

        void onAdDismiss(String unitId);

        void onAdLoad(String unitId);

        void onAdShow(String unitId);

    }

    public interface RewardVideoAdListener extends BaseListener {
        void onAdClick(String unitId);

        void onAdClose(String unitId);

        void onAdLoad(String unitId);

        void onAdShow(String unitId);

        void onReward(String unitId);

        void onVideoCached(String unitId);

        void onVideoComplete(String unitId);
    }

    /**
     * Despite the parameter names, onAdClick, onAdClose and onAdShow receive the response
     * hash-code string built by NativeExpressInteractionListener.
     */
    public interface NativeExpressAdListener extends BaseListener {

        void onAdClick(String unitId);

        void onAdClose(String id);

        void onAdLoad(List<NativeExpressAd> ads);

        void onAdShow(String id);
    }

    public interface InterstitialAdListener extends BaseListener {
        void onAdClick(String unitId);

        void onAdClose(String unitId);

        void onAdLoad(String unitId);

        void onAdShow(String unitId);

    }

    public interface FullVideoAdListener extends BaseListener {
        void onAdClick(String unitId);

        void onAdClose(String unitId);

        void onAdLoad(String unitId);

        void onAdShow(String unitId);

        void onReward(String unitId);

        void onVideoCached(String unitId);

        void onVideoComplete(String unitId);
    }

    public interface BannerAdListener extends BaseListener {
        void onAdClick(String unitId);

        void onAdClose(String unitId);

        void onAdLoad(String unitId, BannerAd banner);

        void onAdShow(String unitId);
    }

    public interface DrawVideoAdListener extends BaseListener {

        void onAdClick(String unitId);

        void onAdLoad(List<DrawVideoAd> ads);

        void onAdShow(String unitId);

        void onVideoComplete(String unitId);

        void onVideoPause(String unitId);

        void onVideoResume(String unitId);

        void onVideoStart(String unitId);
    }

    /**
     * Handle given to the app by BannerLoadListener; both methods pass straight to the underlying
     * banner response.
     */
    public interface BannerAd {
        void destroy();

        void setRefreshInterval(int interval);
    }

    public interface NativeExpressAd {
        String getId();

        void destroy();

        void render(ViewGroup container);
    }

    public interface DrawVideoAd {
        String getId();

        void destroy();

        void pauseVideo();

        void render(ViewGroup container);

        void resumeVideo();

        void startVideo();

        void stopVideo();
    }
}
