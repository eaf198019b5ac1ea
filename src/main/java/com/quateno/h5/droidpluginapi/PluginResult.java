/*
 * Holds a status and a message for one plugin call and writes them as the JSON object that the
 * page's callback functions receive. The callback scripts are wrapped in try/catch, so a missing
 * window.qwjs raises no error on the page.
 */
package com.quateno.h5.droidpluginapi;

import org.json.JSONObject;

/**
 * 插件执行结果,以JSON形式回传给页面
 */
public class PluginResult {

    public enum Status {
        NO_RESULT,
        OK,
        CLASS_NOT_FOUND_EXCEPTION,
        ILLEGAL_ACCESS_EXCEPTION,
        INSTANTIATION_EXCEPTION,
        MALFORMED_URL_EXCEPTION,
        IO_EXCEPTION,
        INVALID_ACTION,
        JSON_EXCEPTION,
        ERROR
    }

    /**
     * Indexed by Status ordinal, so this array must keep the same order and count as the enum. A
     * status added without a message here makes the one-argument constructor throw
     * ArrayIndexOutOfBoundsException.
     */
    public static final String[] StatusMessages = new String[]{
            "No result",
            "OK",
            "Class not found",
            "Illegal access",
            "Instantiation error",
            "Malformed url",
            "IO error",
            "Invalid action",
            "JSON error",
            "Error"
    };

    private final Status status;
    private final String message;
    private boolean keepCallback = false;

    public PluginResult(Status status) {
        this(status, StatusMessages[status.ordinal()]);
    }

    public PluginResult(Status status, String message) {
        this.status = status;
        // The message is stored already quoted as a JSON string literal, so getJSONString can
        // insert it as it is.
        this.message = JSONObject.quote(message);
    }


    public void setKeepCallback(boolean b) {
        this.keepCallback = b;
    }


    public Status getStatus() {
        return status;
    }


    public String getJSONString() {
        // The status goes out as its ordinal number, not its name. For example, new
        // PluginResult(Status.OK) gives {"status":1,"message":"OK","keepCallback":false}.
        return "{\"status\":" + status.ordinal() + ",\"message\":" + message + ",\"keepCallback\":" + keepCallback + "}";
    }

    /**
     * 成功回调脚本:页面的 window.qwjs.callbackSuccess(callbackId, result)
     */
    public String toSuccessCallbackString(String callbackId) {
        // The callback id is quoted as well, so an id containing quotes cannot break out of the
        // script.
        return "try{window.qwjs.callbackSuccess(" + JSONObject.quote(callbackId) + "," + getJSONString() + ");}catch(e){}";
    }

    /**
     * 失败回调脚本:页面的 window.qwjs.callbackError(callbackId, result)
     */
    public String toErrorCallbackString(String callbackId) {
        return "try{window.qwjs.callbackError(" + JSONObject.quote(callbackId) + "," + getJSONString() + ");}catch(e){}";
    }
}
