package com.qb.adsdk;

import com.qb.adsdk.bean.AdPolicyConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The limits of {@link PolicyChecker} applied to a placement's list of vendor units, where a unit
 * is named by its index in the list, and the order in which the units are tried.
 */
public class PrefApi {

    public interface PrefAccessor {
        <T> T get(String key, T defaultValue);

        void put(String key, Object item);
    }

    private final PolicyChecker checker;

    public PrefApi(PrefAccessor prefs) {
        this.checker = new PolicyChecker(prefs);
    }

    /**
     * The unit is found by its getIndex value; no match or a null list gives a null config, which
     * checks as OK.
     */
    public int checkAllCondition(String unitId, int vendorIndex, List<AdPolicyConfig.VendorUnitConfig> configs) {
        return checker.checkAllCondition(unitId, vendorIndex, find(vendorIndex, configs));
    }

    /**
     * A copy of origin ordered by the units' sort value; equal values keep their order.
     */
    public List<AdPolicyConfig.VendorUnitConfig> modifyOrder(String unitId, List<AdPolicyConfig.VendorUnitConfig> origin) {
        // origin itself is left unchanged; a null origin throws.
        List<AdPolicyConfig.VendorUnitConfig> ordered = new ArrayList<>(origin);
        Collections.sort(ordered, new Comparator<AdPolicyConfig.VendorUnitConfig>() {
            @Override
            public int compare(AdPolicyConfig.VendorUnitConfig a, AdPolicyConfig.VendorUnitConfig b) {
                return Integer.compare(a.getSort(), b.getSort());
            }
        });
        return ordered;
    }

    /**
     * With no matching unit nothing is saved.
     */
    public void saveImpressionTime(String unitId, int vendorIndex, List<AdPolicyConfig.VendorUnitConfig> configs) {
        checker.saveImpressionTime(unitId, vendorIndex, find(vendorIndex, configs));
    }

    public void saveReqInterval(String unitId, int vendorIndex, List<AdPolicyConfig.VendorUnitConfig> configs) {
        checker.saveReqInterval(unitId, vendorIndex, find(vendorIndex, configs));
    }

    /**
     * When indexes repeat the first config wins; a null entry in the list throws.
     */
    private static AdPolicyConfig.VendorUnitConfig find(int vendorIndex, List<AdPolicyConfig.VendorUnitConfig> configs) {
        if (configs == null) {
            return null;
        }
        for (AdPolicyConfig.VendorUnitConfig config : configs) {
            if (config.getIndex() == vendorIndex) {
                return config;
            }
        }
        return null;
    }
}
