/*
 * Base for an ad vendor integration. init runs vendor SDK setup once through initActual, after
 * filling in a default app name, and then registers ad-type fetchers once through registerAdType.
 * createAdapter later looks up those fetchers by ad type and builds a new adapter on each call.
 * Flags guard against repeated or nested init calls and record whether setup and registration have
 * already happened.
 */
package com.qb.adsdk.internal.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.qb.adsdk.bean.AdPolicyConfig;
import com.qb.adsdk.callback.AdResponse;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.util.DeviceUtils;

import java.util.HashMap;

public abstract class AdPlatform {

    public interface AdapterFetcher<T extends AdResponse.AdInteractionListener, R> {
        AdAdapter<T, R> get();
    }

    protected boolean initSuccess;
    protected boolean registerSuccess;
    /**
     * Keyed by ad type, such as "splash". Registering the same type again replaces the fetcher.
     */
    protected HashMap<String, AdapterFetcher<?, ?>> adapterFetchers = new HashMap<>();
    private boolean isInitializing = false;

    abstract public String platformName();

    /**
     * Once true, the value is cached; while false, each call asks the subclass again.
     */
    public boolean initSuccess() {
        if (!initSuccess) {
            initSuccess = initAdPlatformSuccess();
        }
        return initSuccess;
    }

    /**
     * 是否 初始化成功，该方法在初始化之后结果值才有意义
     */
    abstract public boolean initAdPlatformSuccess();

    public <T extends AdResponse.AdInteractionListener, R> void registerAdapterFetcher(String adType,
                                                                                      AdapterFetcher<T, R> fetcher) {
        adapterFetchers.put(adType, fetcher);
    }

    public AdAdapter createAdapter(String adType) {
        AdapterFetcher fetcher = adapterFetchers.get(adType);
        if (fetcher == null) return null;
        return fetcher.get();
    }

    public void init(Context context, AdPolicyConfig.VendorConfig vendorConfig, AdPlatformConfig adPlatformConfig) {
        // 不再初始化 adPlatform，直接return
        if(adPlatformConfig.isNotInitAdPlatform()){
            // In this mode no SDK setup happens, and fetchers are registered only on the first
            // call.
            if (registerSuccess) {
                return;
            }
            registerSuccess = true;

            registerAdType();
            return;
        }
        // 初始化 adPlatform，继续
        if (initSuccess || isInitializing) {
            return;
        }

        // Blocks a nested init call made while setup is still running. It is cleared in finally
        // whether setup returns normally or throws.
        isInitializing = true;
        try {
            if (android.text.TextUtils.isEmpty(vendorConfig.getAppName())) {
                String appName = DeviceUtils.getAppName(context);
                // Writes the fallback name back into vendorConfig, so initActual and later readers
                // see a non-empty app name.
                vendorConfig.setAppName(TextUtils.isEmpty(appName) ? "APP测试媒体" : appName);
            }
            initActual(context, vendorConfig, adPlatformConfig);
            initSuccess = true;
            QBAdLog.d("AdPlatform#init: AdPlatform {} success", platformName());
        } catch (Throwable throwable) {
            QBAdLog.e(throwable, "AdPlatform#init: AdPlatform {} failed", platformName());
        } finally {
            isInitializing = false;
        }

        // Registration runs even when setup failed, so adapters can still be created;
        // registerSuccess limits it to the first time.
        if (registerSuccess) {
            return;
        }
        registerSuccess = true;

        registerAdType();
    }

    public abstract void initActual(Context context, AdPolicyConfig.VendorConfig vendorConfig, AdPlatformConfig adPlatformConfig);

    abstract public String getAdVersion();

    public abstract void registerAdType();

    /**
     * 是否可以根据类名 加载该类
     */
    public abstract boolean hasAdActivity(String className);

}
