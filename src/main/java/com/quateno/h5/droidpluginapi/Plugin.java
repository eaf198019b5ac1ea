/*
 * Serves as the base class for bridge plugins. It keeps the fragment and web view that
 * PluginManager sets after creating the instance, reports isSynch false for every action, and
 * ignores every lifecycle and URL callback, so a subclass only has to write execute. success turns
 * a result into a script and sends it to the page through the fragment.
 */
package com.quateno.h5.droidpluginapi;

import android.content.Intent;
import android.webkit.WebView;

import org.json.JSONArray;

/**
 * 插件基类:execute由子类实现,其余生命周期回调默认不处理
 */
public abstract class Plugin implements IPlugin {

    public WebView webView;
    public QWJSBridgeFragment ctx;

    @Override
    public abstract PluginResult execute(String action, JSONArray args, String callbackId);

    @Override
    public boolean isSynch(String action) {
        return false;
    }

    @Override
    public void setContext(QWJSBridgeFragment ctx) {
        this.ctx = ctx;
    }

    @Override
    public void setView(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public boolean onOverrideUrlLoading(String url) {
        return false;
    }

    @Override
    public void onPause(boolean multitasking) {
    }

    @Override
    public void onResume(boolean multitasking) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    /**
     * 向页面发送脚本
     */
    public void sendJavascript(String statement) {
        // Until setContext has run, ctx is null and the script is dropped without any error.
        if (ctx != null) {
            ctx.sendJavascript(statement);
        }
    }

    /**
     * 回传成功结果
     */
    public void success(PluginResult pluginResult, String callbackId) {
        // Builds the script for the page's success callback. Nothing here sends to the error
        // callback.
        sendJavascript(pluginResult.toSuccessCallbackString(callbackId));
    }
}
