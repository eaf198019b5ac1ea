package com.common.android.library_common.http.bean;

import java.io.Serializable;

/**
 * Envelope of every API answer: {"code": 0, "msg": "...", "data": ...}. Code 0 is success; any
 * other code is an error that ServiceFactory.handleResult turns into a BN_Exception.
 */
public class HttpResult<T> implements Serializable {
    public static final int CODE_SUCCESS = 0;

    private int code;
    private String msg;
    private T data;

    /**
     * Only code 0 counts as success; every other value, negative ones included, is an error.
     */
    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
