/*
 * Request parameters for a log report: one key and one value on top of the BN_ParamsBase fields.
 * Both have setters only.
 */
package com.quateno.bean.my.hm;

import com.quateno.bean.httpparams.BN_ParamsBase;

/**
 * 上报日志参数:key/value
 */
public class HM_ReportLog extends BN_ParamsBase {
    private String key;
    private String value;

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
