package com.qb.adsdk;

import android.content.Context;

import com.google.gson.Gson;
import com.qb.adsdk.bean.AdPolicyConfig;
import com.qb.adsdk.bean.ClickAdData;
import com.qb.adsdk.filter.QBAdLog;

/**
 * Keeps what a clicked vendor ad carried in the SDK database (table t_a_c), when the policy turns
 * click reporting on.
 */
public class ClickReporter {

    /**
     * The holder class is loaded on the first getInstance call, so the instance is built lazily
     * and once, under the JVM's class-init lock.
     */
    private static class Holder {
        private static final ClickReporter INSTANCE = new ClickReporter();
    }

    public static ClickReporter getInstance() {
        return Holder.INSTANCE;
    }

    private ClickReporter() {
    }

    /**
     * Nothing is kept when reporting is off or the ad gave no click data. realMode only shows in
     * the log; the row is stored either way.
     */
    public void reportClick(Context context, boolean reportActive, boolean realMode, AdPolicyConfig.VendorUnitConfig config, ClickAdData.ClickAdItem item) {
        if (!reportActive || item == null || config == null) {
            return;
        }
        // The whole item is serialized and stored as the row's content.
        String content = new Gson().toJson(item);
        if (QBAdLog.isDebug()) {
            QBAdLog.d("ClickReporter#reportClick real {} {} {} {}", realMode, config.getVendor(), config.getUnitId(), content);
        }
        // The row is keyed by ad type, current user id, vendor and unit id.
        AdDatabaseHelper.getInstance(context).insertClick(config.getAdType(), AdSdk.getInstance().getUserId(),
                config.getVendor(), config.getUnitId(), content);
    }
}
