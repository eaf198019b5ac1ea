package com.quateno.h5.droidpluginapi;

import android.content.Intent;
import android.webkit.WebView;

import org.json.JSONArray;

/**
 * Contract every bridge plugin implements. execute gets the action name, its arguments and the
 * callback ID, and returns the result for that callback.
 */
public interface IPlugin {

    /**
     * Executes the request.
     *
     * @param action the action to execute.
     * @param args the exec() arguments.
     * @param callbackId the callback ID to be invoked upon complete.
     * @return the result of the action.
     *///插件执行的结果
    PluginResult execute(String action, JSONArray args, String callbackId);
    //是不是同步的
    boolean isSynch(String action);
    //跟页面相关
    void setContext(QWJSBridgeFragment ctx);
    //webview
    void setView(WebView webView);
    //destroy
    void onDestroy();
    //用于拦截URL
    boolean onOverrideUrlLoading(String url);
    //生命周期
    void onPause(boolean multitasking);

    void onResume(boolean multitasking);

    void onNewIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent intent);
}
