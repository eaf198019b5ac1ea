/*
 * Holds the ad policy as a tree of plain configuration objects: global switches and click limits
 * at the top, per-slot UnitConfig entries in the ads map, each listing its VendorUnitConfig
 * candidates, and per-vendor app data in the vendors map. Nothing here loads, validates or applies
 * the values. Every class only stores what setters or a field-based deserializer put in, with
 * field initializers as defaults. Nested AdCfg, ActCfg and SdkCfg expose public fields, while the
 * others use getters and setters.
 */
package com.qb.adsdk.bean;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class AdPolicyConfig {

    /**
     * Report mode and type constants are plain ints, and DataReportConfig stores any int in mode
     * and type without checking it against these values.
     */
    public static final int CLICK_REPORT_MODE_0 = 0;

    public static final int CLICK_REPORT_MODE_1 = 1;

    public static final int CLICK_REPORT_MODE_2 = 2;

    public static final int CLICK_REPORT_BATCH = 10;

    public static final int CLICK_REPORT_TYPE_0 = 0;

    public static final int CLICK_REPORT_TYPE_1 = 1;

    /**
     * UnitConfig's adTimeout and unitTimeout start at 0, not at these values, and nothing in this
     * class copies these constants into them.
     */
    public static final long AD_TIME_OUT = 4000L;

    public static final long AD_UNIT_TIME_OUT = 1600L;

    /**
     * The defaults of 6 and 30 stay in place unless setClickWarn or setClickKill, or a
     * deserializer writing the field, replaces them.
     */
    private int clickWarn = 6;

    private int clickKill = 30;

    private SdkCfg sdkCfg;
    private AdCfg adCfg;
    private ActCfg actCfg;

    /**
     * Keys of ads and vendors are strings whose meaning is set by whoever fills the maps; either
     * map is null until set.
     */
    private Map<String, UnitConfig> ads;

    /**
     * Exposed through isReport and setReport, so property-based tools see the name report while
     * field-based ones see rewardReport.
     */
    private boolean rewardReport;
    private DataReportConfig dataReport;

    private String latestVersion;
    private String appId;
    private String strategyId;
    private Map<String, VendorConfig> vendors;
    /**
     * Global on/off flag, false until set, read through isEnable and written through setEnable.
     */
    private boolean isEnable;


    public ActCfg getActCfg() {
        return actCfg;
    }

    public AdCfg getAdCfg() {
        return adCfg;
    }

    public Map<String, UnitConfig> getAds() {
        return ads;
    }

    public String getAppId() {
        return appId;
    }

    public int getClickKill() {
        return clickKill;
    }

    public int getClickWarn() {
        return clickWarn;
    }

    public DataReportConfig getDataReport() {
        return dataReport;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public SdkCfg getSdkCfg() {
        return sdkCfg;
    }

    public String getStrategyId() {
        return strategyId;
    }

    public Map<String, VendorConfig> getVendors() {
        return vendors;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public boolean isReport() {
        return rewardReport;
    }

    public void setActCfg(ActCfg actCfg) {
        this.actCfg = actCfg;
    }

    public void setAdCfg(AdCfg adCfg) {
        this.adCfg = adCfg;
    }

    public void setAds(Map<String, UnitConfig> ads) {
        this.ads = ads;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setClickKill(int clickKill) {
        this.clickKill = clickKill;
    }

    public void setClickWarn(int clickWarn) {
        this.clickWarn = clickWarn;
    }

    public void setDataReport(DataReportConfig dataReport) {
        this.dataReport = dataReport;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public void setReport(boolean report) {
        rewardReport = report;
    }

    public void setSdkCfg(SdkCfg sdkCfg) {
        this.sdkCfg = sdkCfg;
    }

    public void setStrategyId(String strategyId) {
        this.strategyId = strategyId;
    }

    public void setVendors(Map<String, VendorConfig> vendors) {
        this.vendors = vendors;
    }

    /**
     * Batch settings with public mutable fields; defaults are internal 10, batch 50 and open true,
     * and toString prints all three.
     */
    public static class AdCfg {
        public int internal = 10;
        public int batch = 50;
        public boolean open = true;

        @Override
        public String toString() {
            return "AdCfg{" +
                    "internal=" + internal +
                    ", batch=" + batch +
                    ", open=" + open +
                    '}';
        }
    }

    /**
     * Inherits the three AdCfg fields and their defaults and adds secret and realtime_event;
     * toString writes a null realtime_event as null through Arrays.toString.
     */
    public static class ActCfg extends AdCfg {
        public String secret;
        public String[] realtime_event;

        @Override
        public String toString() {
            return "ActCfg{" +
                    "internal=" + internal +
                    ", batch=" + batch +
                    ", open=" + open +
                    ", secret='" + secret + '\'' +
                    ", realtime_event=" + Arrays.toString(realtime_event) +
                    '}';
        }
    }


    /**
     * All three fields start at 0, which matches CLICK_REPORT_MODE_0 and CLICK_REPORT_TYPE_0 but
     * not CLICK_REPORT_BATCH, so an unset batch reads 0 rather than 10.
     */
    public static class DataReportConfig {
        private int mode;
        private int batch;
        private int type;

        public int getBatch() {
            return batch;
        }

        public int getMode() {
            return mode;
        }

        public int getType() {
            return type;
        }

        public void setBatch(int batch) {
            this.batch = batch;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Settings for one entry of the ads map: an on/off flag, a type string, two timeouts that
     * default to 0 and the list of vendor candidates, which is null until set.
     */
    public static class UnitConfig {
        private boolean isEnable;
        private String strategyId;
        private String type;
        private long adTimeout;
        private long unitTimeout;
        private List<VendorUnitConfig> vendors;

        public long getAdTimeout() {
            return adTimeout;
        }

        public String getStrategyId() {
            return strategyId;
        }

        public String getType() {
            return type;
        }

        public List<VendorUnitConfig> getVendors() {
            return vendors;
        }

        public boolean isEnable() {
            return isEnable;
        }

        public void setAdTimeout(long adTimeout) {
            this.adTimeout = adTimeout;
        }

        public void setEnable(boolean enable) {
            isEnable = enable;
        }

        public void setStrategyId(String strategyId) {
            this.strategyId = strategyId;
        }

        public void setType(String type) {
            this.type = type;
        }

        public long getUnitTimeout() {
            return unitTimeout;
        }

        public void setUnitTimeout(long unitTimeout) {
            this.unitTimeout = unitTimeout;
        }

        public void setVendors(List<VendorUnitConfig> vendors) {
            this.vendors = vendors;
        }
    }

    /**
     * One vendor candidate inside a UnitConfig; sort and index are ints stored as given, while
     * reqInterval and maxImpression stay as strings, and nothing here parses or range-checks them.
     */
    public static class VendorUnitConfig {
        private String vendor;
        private String unitId;
        private int sort;
        private String reqId;
        private String adType;
        private int index;
        private String reqInterval;
        private String maxImpression;

        /**
         * type starts at 0 and cycle at -1 when the source leaves them out.
         */
        private int type = 0;
        private int cycle = -1;

        /**
         * Equality looks only at vendor and unitId, so two entries with vendor a and unitId 1 but
         * different sort or cycle are equal, and List contains, indexOf and remove treat them as
         * the same entry.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            // The exact-class check means an instance of a subclass is never equal to a
            // VendorUnitConfig, even with matching fields.
            if (obj == null || VendorUnitConfig.class != obj.getClass()) return false;
            VendorUnitConfig other = (VendorUnitConfig) obj;

            // A null vendor or unitId on this object throws NullPointerException here, while nulls
            // on the other object only yield false.
            return vendor.equals(other.vendor) && unitId.equals(other.unitId);
        }

        public String getAdType() {
            return adType;
        }

        public int getCycle() {
            return cycle;
        }

        public int getIndex() {
            return index;
        }

        public String getMaxImpression() {
            return maxImpression;
        }

        public String getReqId() {
            return reqId;
        }

        public String getReqInterval() {
            return reqInterval;
        }

        public int getSort() {
            return sort;
        }

        public int getType() {
            return type;
        }

        public String getUnitId() {
            return unitId;
        }

        public String getVendor() {
            return vendor;
        }

        public void setAdType(String adType) {
            this.adType = adType;
        }

        public void setCycle(int cycle) {
            this.cycle = cycle;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setMaxImpression(String maxImpression) {
            this.maxImpression = maxImpression;
        }

        public void setReqId(String reqId) {
            this.reqId = reqId;
        }

        public void setReqInterval(String reqInterval) {
            this.reqInterval = reqInterval;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public void setVendor(String vendor) {
            this.vendor = vendor;
        }

        @Override
        public String toString() {
            return "VendorUnitConfig{" +
                    "vendor='" + vendor + '\'' +
                    ", unitId='" + unitId + '\'' +
                    ", sort=" + sort +
                    ", reqId='" + reqId + '\'' +
                    ", adType='" + adType + '\'' +
                    ", index=" + index +
                    ", reqInterval='" + reqInterval + '\'' +
                    ", maxImpression='" + maxImpression + '\'' +
                    ", type=" + type +
                    ", cycle=" + cycle +
                    '}';
        }
    }

    /**
     * Per-vendor app name and union app id, stored as the values of the vendors map.
     */
    public static class VendorConfig {
        private String appName;
        private String unionAppId;

        public String getAppName() {
            return appName;
        }

        public String getUnionAppId() {
            return unionAppId;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setUnionAppId(String unionAppId) {
            this.unionAppId = unionAppId;
        }
    }

    /**
     * Holds only internal, default 10, as a public mutable field.
     */
    public static class SdkCfg {
        public int internal = 10;

        @Override
        public String toString() {
            return "SdkCfg{" +
                    "internal=" + internal +
                    '}';
        }
    }

}
