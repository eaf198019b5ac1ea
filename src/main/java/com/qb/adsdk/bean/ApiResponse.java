package com.qb.adsdk.bean;

/**
 * Plain response of the SDK endpoints: a result code and a message.
 */
public class ApiResponse {
    /**
     * No accessors are declared; the fields are only reachable through reflection.
     */
    private int code;
    private String msg;
}
