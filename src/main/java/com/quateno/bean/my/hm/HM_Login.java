/*
 * Login parameters: the device fields stay null until assigned, and appType is preset to
 * "ANDROID".
 */
package com.quateno.bean.my.hm;

import com.quateno.bean.httpparams.BN_ParamsBase;

public class HM_Login extends BN_ParamsBase {
    public String guid;
    public String osVersion;
    public String model;
    public String appType = "ANDROID";
}
