package com.qb.adsdk;

import android.text.TextUtils;

import com.qb.adsdk.bean.AdPolicyConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Request-frequency and impression limits of one vendor unit, kept in a preference store.
 * reqInterval is the least number of seconds between two requests of the unit, maxImpression the
 * most impressions of the unit per day; a missing or non-positive value means no limit.
 */
public class PolicyChecker {
    /** Status of {@link #checkAllCondition}: the unit may be requested. */
    public static final int OK = 0;
    /** Status: the unit was requested too recently. */
    public static final int REQ_INTERVAL = -1;
    /** Status: the unit reached its impressions for today. */
    public static final int IMPRESSION_LIMIT = -2;

    private final PrefApi.PrefAccessor prefs;

    public PolicyChecker(PrefApi.PrefAccessor prefs) {
        this.prefs = prefs;
    }

    /**
     * The impression limit is checked before the interval, so a unit over both returns
     * IMPRESSION_LIMIT. A null config always passes.
     */
    public int checkAllCondition(String unitId, int vendorIndex, AdPolicyConfig.VendorUnitConfig config) {
        if (config == null) {
            return OK;
        }
        String key = key(unitId, config);
        long maxImpression = parse(config.getMaxImpression());
        if (maxImpression > 0) {
            String day = prefs.get(key + "_day", "");
            // A stored day other than today means the count is from an earlier day and counts as
            // 0, so the limit resets at local midnight.
            long count = today().equals(day) ? prefs.get(key + "_imp", 0L) : 0L;
            if (count >= maxImpression) {
                return IMPRESSION_LIMIT;
            }
        }
        long reqInterval = parse(config.getReqInterval());
        if (reqInterval > 0) {
            long last = prefs.get(key + "_req", 0L);
            // Example: reqInterval "30" and a last request 12 s ago gives 12000 < 30000, so
            // REQ_INTERVAL. No saved request reads as 0 and passes.
            if (System.currentTimeMillis() - last < reqInterval * 1000L) {
                return REQ_INTERVAL;
            }
        }
        return OK;
    }

    public void saveImpressionTime(String unitId, int vendorIndex, AdPolicyConfig.VendorUnitConfig config) {
        if (config == null) {
            return;
        }
        String key = key(unitId, config);
        String today = today();
        // The same day rule applies: the first impression on a new day stores 1.
        long count = today.equals(prefs.get(key + "_day", "")) ? prefs.get(key + "_imp", 0L) : 0L;
        prefs.put(key + "_day", today);
        prefs.put(key + "_imp", count + 1);
    }

    public void saveReqInterval(String unitId, int vendorIndex, AdPolicyConfig.VendorUnitConfig config) {
        if (config == null) {
            return;
        }
        prefs.put(key(unitId, config) + "_req", System.currentTimeMillis());
    }

    /**
     * Keys join placement id, vendor and vendor unit id, e.g. "p1_gdt_123", with a suffix such as
     * "_imp".
     */
    private static String key(String unitId, AdPolicyConfig.VendorUnitConfig config) {
        return unitId + "_" + config.getVendor() + "_" + config.getUnitId();
    }

    private static long parse(String value) {
        // Empty, blank, non-numeric or non-positive values all end up as no limit.
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
