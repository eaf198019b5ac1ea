/*
 * Runs one ad request for a placement by trying its vendor units one at a time until a unit
 * reaches onAdRequest, the list runs out, or a placement-wide timeout fires. loadAd defers to SDK
 * initialisation, then startLoading validates and orders the candidate units, arms the timeout and
 * calls loadActual, which sets up an adapter for the unit at the cursor. A skipped unit moves on
 * through onAdClear, which advances the cursor and calls loadActual again. Subclasses supply the
 * ad type and wrap the caller's listener per unit in createListener, receiving this controller as
 * the AdReportCallback for reporting. The cursor, timeout flag, session id and both unit lists are
 * shared by these calls and rebuilt on each load.
 */
package com.qb.adsdk;

import android.content.Context;

import com.qb.adsdk.bean.AdPolicyConfig.UnitConfig;
import com.qb.adsdk.bean.AdPolicyConfig.VendorUnitConfig;
import com.qb.adsdk.bean.ReportDatas.ReportData;
import com.qb.adsdk.callback.AdLoadListener;
import com.qb.adsdk.constant.Err;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.adapter.AdAdapter;
import com.qb.adsdk.internal.adapter.AdAdapterFactory;
import com.qb.adsdk.internal.adapter.AdPlatform;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 功能：请求入口
 */
public abstract class AdController<T> implements AdReportCallback {

    /**
     * Stored by loadAd and read later, after initialisation, by startLoading, every report and
     * each adapter.
     */
    private Context context;
    private String placementId;
    private AdLoadListener<T> loadListener;

    /**
     * maxIndex is the size of orderedConfigs, and index is the cursor into it; loadActual reports
     * no-fill once index reaches maxIndex.
     */
    private int maxIndex;
    private int index;

    /**
     * Generated anew in each startLoading and attached to every report of that load, so all events
     * of one load share it.
     */
    private String sessionId;
    private AdParam adParam;
    /**
     * Read once when the controller is constructed, not at each load.
     */
    private AdPolicyManager adPolicyManager = AdSdk.getInstance().getAdPolicyManager();

    /**
     * Set only by timeoutTask; once true, loadActual returns at once, so no further unit is tried
     * in this load.
     */
    private boolean timedOut;
    /**
     * Posted in startLoading and removed on no-fill or in onAdRequest, whichever comes first.
     */
    private Runnable timeoutTask;
    //配置的下发
    private List<VendorUnitConfig> orderedConfigs;
    /**
     * Units in their configured order, each stamped with its position; checkAllCondition,
     * saveReqInterval and saveImpressionTime receive this list with a unit's stamped index, while
     * orderedConfigs only decides the order of trying.
     */
    private List<VendorUnitConfig> vendorUnitConfigs;

    /**
     * Returns the listener given to one unit's adapter; it receives the caller's listener, the
     * per-unit timeout and this controller as the callback for reports and advancing.
     */
    public abstract AdLoadListener<T> createListener(AdLoadListener<T> listener, VendorUnitConfig vendorUnitConfig, long timeout, AdReportCallback callback);

    /**
     * Used as the report type, matched against the placement's configured type, and used as the
     * prefix of the adapter type.
     */
    public abstract String getAdType();

    public void setLoadListener(AdLoadListener<T> listener) {
        this.loadListener = listener;
    }

    /**
     * 功能：加载广告
     */
    public void loadAd(final Context context, final String placementId) {
        this.context = context;
        this.placementId = placementId;
        if (QBAdLog.isDebug()) {
            QBAdLog.d("AdLoadListener#onStartLoad: phy {}", placementId);
        }
        // Routes initialisation errors to loadListener; every error path calls loadListener
        // directly, so setLoadListener must be called before loadAd.
        final AdSdk.BaseListener listener = new AdSdk.BaseListener() {
            @Override
            public void onError(String id, int code, String message) {
                if (QBAdLog.isDebug()) {
                    QBAdLog.d("Error {} ({}): {}", placementId, code, message);
                }
                loadListener.onError(placementId, code, message);
            }
        };
        // Loading runs only inside this Runnable; when the SDK is disabled it reports AD_DISABLE
        // instead of loading.
        AdSdk.getInstance().checkInit(context, placementId, listener, new Runnable() {
            @Override
            public void run() {
                if (AdSdk.getInstance().isAdEnable()) {
                    startLoading();
                } else {
                    listener.onError(placementId, Err.AD_DISABLE.code, Err.AD_DISABLE.msg);
                }
            }
        });
    }

    public void setAdParam(AdParam adParam) {
        this.adParam = adParam;
    }

    /**
     * 功能：开始加载
     */
    private void startLoading() {
        sessionId = Md5Utils.generateUniqueId();
        AdReporter.getInstance().reportEventReq(sessionId, getAdType(), placementId);
        try {
            // A new list is built, but its items are the same objects that getVendorUnitConfigs
            // has just stamped.
            vendorUnitConfigs = new ArrayList<>(getVendorUnitConfigs(getAdType(), placementId));
            //针对每个物理位进行修改配置排序
            orderedConfigs =AdSdk.getInstance().modifyOrder(placementId,vendorUnitConfigs);
        } catch (AdException e) {
            if (QBAdLog.isDebug()) {
                QBAdLog.d("Error {} ({}): {}", placementId, e.getCode(), e.getMessage());
            }
            // This return happens before the timeout is armed, so configuration errors leave no
            // timeout pending.
            AdReporter.getInstance().reportEventError(sessionId, getAdType(), placementId, e.getCode(), e.getMessage());
            loadListener.onError(placementId, e.getCode(), e.getMessage());
            return;
        }
        // The cursor and timed-out flag are reset so one controller can be reused for another load.
        index = 0;
        timedOut = false;
        // For three units, indexes 0, 1 and 2 are tried, and reaching 3 reports no-fill; an empty
        // unit list reports no-fill on the first loadActual.
        maxIndex = orderedConfigs.size();
        // The whole-placement timeout; each unit separately gets getUnitTimeout in loadActual.
        long timeout = adPolicyManager.getAdTimeout(placementId);
        if (QBAdLog.isDebug()) {
            QBAdLog.d("_load ad start {} maxIndex: {} timeout: {}", placementId, maxIndex, timeout);
        }
        timeoutTask = new Runnable() {
            @Override
            public void run() {
                if (QBAdLog.isDebug()) {
                    QBAdLog.d("_load ad timeout {} maxIndex: {} timeout: {}", placementId, maxIndex, timeout);
                }
                // The flag is set before reporting, so a loadActual that runs after this stops
                // without trying another unit.
                timedOut = true;
                AdReporter.getInstance().reportEventError(sessionId, getAdType(), placementId, Err.AD_PHY_TIMEOUT.code, Err.AD_PHY_TIMEOUT.msg);
                loadListener.onError(placementId, Err.AD_PHY_TIMEOUT.code, Err.AD_PHY_TIMEOUT.msg);
            }
        };
        // Armed before the first unit starts, so the timeout covers the whole walk through the
        // list.
        AdSdk.getInstance().postDelayed(timeoutTask, timeout);
        loadActual();
    }

    /**
     * 功能：获取候选的的广告单元
     *
     * @param type       广告类型
     * @param placementId 广告物理位
     */
    private List<VendorUnitConfig> getVendorUnitConfigs(String type, String placementId) throws AdException {
        // Checks run in order: unknown placement, type mismatch, disabled placement, no vendor
        // list; each throws an AdException carrying the matching Err code, which startLoading
        // reports.
        UnitConfig unitConfig = adPolicyManager.getUnitConfig(placementId);
        if (unitConfig == null) {
            throw new AdException(Err.AD_PHY_NOT_FOUND.code, Err.AD_PHY_NOT_FOUND.msg);
        }
        if (QBAdLog.isDebug()) {
            QBAdLog.d("AdController#getVendorUnitIds: {}", unitConfig.toString());
        }

        if (!type.equals(unitConfig.getType())) {
            throw new AdException(Err.AD_PHY_TYPE_NOT_MATCH.code, Err.AD_PHY_TYPE_NOT_MATCH.msg);
        }
        if (!unitConfig.isEnable()) {
            throw new AdException(Err.AD_PHY_DISABLE.code, Err.AD_PHY_DISABLE.msg);
        }
        List<VendorUnitConfig> list = adPolicyManager.getValidVendorUnits(placementId);
        // Only a null list is an error; an empty list passes and ends later as no-fill.
        if (list == null) {
            throw new AdException(Err.AD_PHY_VENDOR_NOT_FOUND.code, Err.AD_PHY_VENDOR_NOT_FOUND.msg);
        }
        // Stamps each unit with its position before modifyOrder runs: [A, B, C] get 0, 1, 2, and
        // if reordered to [C, A, B], the first unit tried still has getIndex() 2.
        int index = 0;
        for (VendorUnitConfig item : list) {
            String reqId = Md5Utils.generateUniqueId();
            item.setAdType(placementId);
            item.setReqId(reqId);
            item.setIndex(index++);
        }
        return list;
    }

    /**
     * 功能：加载广告
     */
    private void loadActual() {
        // Callbacks that arrive after the timeout and call onAdClear stop here.
        if (timedOut) {
            return;
        }
        // All units are used up: the pending timeout is removed so it does not fire too, and the
        // report uses -99 while the listener receives AD_PHY_NO_FILL.
        if (index >= maxIndex) {
            AdSdk.getInstance().removeRunnable(timeoutTask);
            AdReporter.getInstance().reportEventError(sessionId, getAdType(), placementId, -99, "没有广告");
            loadListener.onError(placementId, Err.AD_PHY_NO_FILL.code, Err.AD_PHY_NO_FILL.msg);
            return;
        }

        VendorUnitConfig vendorUnitConfig = orderedConfigs.get(index);
        final long unitTimeout = adPolicyManager.getUnitTimeout(placementId);
        if (QBAdLog.isDebug()) {
            QBAdLog.d("AdController#loadActual {}-{} index({}) {} {}", getAdType(), placementId, index, unitTimeout, vendorUnitConfig.toString());
        }
        // Recorded with result 1 before any check, so units that are skipped still have a request
        // event.
        AdReporter.getInstance().reportVideoEvent(sessionId, vendorUnitConfig.getReqId(), getAdType(), placementId, vendorUnitConfig.getVendor(), vendorUnitConfig.getUnitId(), 1, 0, null, 0L);
        // A non-zero status skips the unit without an adapter; each skip calls loadActual again
        // through onAdClear on the same stack, one level deeper per skipped unit.
        int statusCode = AdSdk.getInstance().checkAllCondition(placementId, vendorUnitConfig.getIndex(), vendorUnitConfigs);
        if (statusCode != 0) {
            AdSdk.getInstance().reportAdEventByErr(sessionId, vendorUnitConfig.getReqId(), getAdType(), placementId,
                    vendorUnitConfig.getVendor(), vendorUnitConfig.getUnitId(), statusCode, 0);
            onAdClear();
            return;
        }

        // Missing platform, uninitialised platform and unsupported type each report with result 0
        // and move to the next unit.
        AdPlatform adPlatform = AdAdapterFactory.getAdPlatform(vendorUnitConfig.getVendor());
        if (adPlatform == null) {
            onAdError(vendorUnitConfig, 0, Err.AD_CODE_VENDOR_NOT_FOUND.code, Err.AD_CODE_VENDOR_NOT_FOUND.msg, 0);
            onAdClear();
            return;
        }
        if (!adPlatform.initSuccess()) {
            onAdError(vendorUnitConfig, 0, Err.AD_CODE_VENDOR_NOT_INIT.code, Err.AD_CODE_VENDOR_NOT_INIT.msg, 0);
            onAdClear();
            return;
        }
        // type==0 继承广告类型
        int subType = vendorUnitConfig.getType();
        // With an ad type of X, a subType of 2 gives the adapter type X2, and a subType of 0 gives
        // X.
        String type = subType != 0 ? (getAdType() + subType) : getAdType();
        AdAdapter adapter = adPlatform.createAdapter(type);
        if (adapter == null) {
            onAdError(vendorUnitConfig, 0, Err.AD_CODE_TYPE_NOT_SUPPORT.code, Err.AD_CODE_TYPE_NOT_SUPPORT.msg, 0);
            onAdClear();
            return;
        }

        // Recorded only after the adapter was created, so skipped units store no request interval.
        AdSdk.getInstance().saveReqInterval(placementId, vendorUnitConfig.getIndex(),vendorUnitConfigs);
        adapter.setContext(context);
        adapter.setAdParam(adParam);
        adapter.setVendorUnit(vendorUnitConfig);
        // The listener is set before load, so callbacks from load reach it.
        adapter.setAdListener(createListener(loadListener, vendorUnitConfig, unitTimeout, this));
        adapter.load();
    }


    @Override
    public void onAdClear() {
        // Moves the cursor past the current unit and tries the next; it does nothing once timedOut
        // is set or the list is exhausted.
        index++;
        loadActual();
    }

    @Override
    public void onAdLoad(VendorUnitConfig config) {
        // Reported through onAdError with result 12; the cursor does not move.
        onAdError(config, 12, 0, null, 0L);
    }

    @Override
    public ReportData<Map<String, Object>> buildReport(VendorUnitConfig vendorUnitConfig, int result, int errorCode, String errorMessage, long costTime) {
        if (QBAdLog.isDebug()) {
            if (result == 0 || result == 4) {
                QBAdLog.e("AdController#loadActual onError {} {} {} {} [{} {}]", placementId, vendorUnitConfig.getVendor(), vendorUnitConfig.getUnitId(), result, errorCode, errorMessage);
            } else {
                QBAdLog.d("AdController#loadActual createAdEvent {} {} {} {} [{} {}]", placementId, vendorUnitConfig.getVendor(), vendorUnitConfig.getUnitId(), result, errorCode, errorMessage);
            }
        }
        //生成上报数据
        return AdReporter.getInstance().buildVideoData(sessionId, vendorUnitConfig.getReqId(), getAdType(), placementId, vendorUnitConfig.getVendor(),
                vendorUnitConfig.getUnitId(), result, errorCode, errorMessage, costTime);
    }

    @Override
    public void onAdError(VendorUnitConfig vendorUnitConfig, int result, int errorCode, String errorMessage, long costTime) {
        if (QBAdLog.isDebug()) {
            if (result == 0 || result == 4) {
                QBAdLog.e("AdController#loadActual onError {} {} {} {} [{} {}]", placementId, vendorUnitConfig.getVendor(), vendorUnitConfig.getUnitId(), result, errorCode, errorMessage);
            } else {
                QBAdLog.d("AdController#loadActual reportAdEvent {} {} {} {} [{} {}]", placementId, vendorUnitConfig.getVendor(), vendorUnitConfig.getUnitId(), result, errorCode, errorMessage);
            }
        }
        AdReporter.getInstance().reportVideoEvent(sessionId, vendorUnitConfig.getReqId(), getAdType(), placementId, vendorUnitConfig.getVendor(),
                vendorUnitConfig.getUnitId(), result, errorCode, errorMessage, costTime);
    }

    @Override
    public void onAdRequest(VendorUnitConfig config) {
        // Cancels the placement timeout, so after this timedOut stays false for this load.
        AdSdk.getInstance().removeRunnable(timeoutTask);
        AdReporter.getInstance().reportEventReqSuc(sessionId, getAdType(), placementId);
    }

    /**
     * onAdShow: 上报流水
     */
    @Override
    public void onAdShow(VendorUnitConfig config) {
        // Saves the impression under the unit's stamped index against the configured-order list.
        AdSdk.getInstance().saveImpressionTime(placementId, config.getIndex(),vendorUnitConfigs);
        AdReporter.getInstance().reportEventAndVideo(sessionId, config.getReqId(), getAdType(), placementId, config.getVendor(), config.getUnitId(), 3, 0, null, 0L);
    }

    @Override
    public void onAdClick(VendorUnitConfig config) {
        AdReporter.getInstance().reportEventAndVideo(sessionId, config.getReqId(), getAdType(), placementId, config.getVendor(), config.getUnitId(), 5, 0, null, 0L);
    }

    @Override
    public boolean isReady(){
        // Returns true only after the placement timeout has fired for the current load.
        return timedOut ;
    }


}
