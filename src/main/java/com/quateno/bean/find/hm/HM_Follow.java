/*
 * Parameter holder with one public content element code, extending the empty base.
 */
package com.quateno.bean.find.hm;

import com.quateno.bean.httpparams.BN_ParamsBase;

public class HM_Follow extends BN_ParamsBase {
    public String contentElementCode;
}
