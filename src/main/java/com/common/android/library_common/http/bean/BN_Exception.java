package com.common.android.library_common.http.bean;

import java.io.Serializable;

/**
 * Error of a request: the server's code and text, or a local code (1001 no network, 1002 other).
 */
public class BN_Exception implements Serializable {
    private int errorCode;
    private String errorDesc;

    public BN_Exception() {
    }

    /**
     * errorDesc may be empty, as for the 1002 error built by handleResult.
     */
    public BN_Exception(int errorCode, String errorDesc) {
        this.errorCode = errorCode;
        this.errorDesc = errorDesc;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }
}
