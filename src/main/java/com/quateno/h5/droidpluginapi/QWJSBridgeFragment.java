/*
 * Abstract fragment contract that plugins use to reach their page: registering a service by type
 * and class name, loading URLs, pushing JavaScript statements, and launching activities whose
 * results go back to a plugin.
 */
package com.quateno.h5.droidpluginapi;

import android.content.Intent;

import com.quateno.activity.FG_BtBase;

/**
 * 这是接口类，具体实现放在了FG_WebviewPage类中实现
 */
public abstract class QWJSBridgeFragment extends FG_BtBase {

    public abstract void addService(String serviceType, String className);

    public abstract void loadUrl(String url);

    public abstract void sendJavascript(String statement);

    public abstract void startActivityForResult(IPlugin command, Intent intent, int requestCode);
    public abstract void setActivityResultCallback(IPlugin plugin);

}
