package com.qb.adsdk.bean;

/**
 * Response of the v2 endpoints: code 1 means success, data carries the payload.
 */
public class ApiV2Response<T> {
    /**
     * Getters only, so the fields can be set only through reflection.
     */
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
