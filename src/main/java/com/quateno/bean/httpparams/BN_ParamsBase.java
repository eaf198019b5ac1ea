/*
 * Empty base type extended by parameter classes such as HM_Follow and HM_Login.
 */
package com.quateno.bean.httpparams;

public class BN_ParamsBase {
}
