/*
 * Routes calls from a web page to native plugins. addService records a service name against a
 * class name, getPlugin creates that class by reflection on first use and caches the instance, and
 * exec turns the JSON argument text into an array and runs the plugin's action. Pause, resume,
 * destroy and URL-override calls reach only plugins already created, so a registered service that
 * was never called gets none of them. After onDestroy the cache is empty, and a later call creates
 * a fresh instance.
 */
package com.quateno.h5.droidplugin;

import android.webkit.WebView;

import com.quateno.h5.droidpluginapi.IPlugin;
import com.quateno.h5.droidpluginapi.PluginResult;
import com.quateno.h5.droidpluginapi.QWJSBridgeFragment;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.HashMap;
import java.util.Map;

/**
 * 插件管理:按服务名登记插件类,首次调用时创建实例,把页面的调用分发给插件
 */
public class PluginManager {

    /**
     * Maps a service name to a fully qualified class name. A second addService for the same name
     * replaces the class, but a plugin already created for that name stays cached and keeps being
     * used.
     */
    private final Map<String, String> services = new HashMap<>();
    /**
     * Holds the plugins created so far, keyed by service name.
     */
    private final Map<String, IPlugin> plugins = new HashMap<>();

    private final QWJSBridgeFragment ctx;
    private final WebView webView;

    public PluginManager(WebView webView, QWJSBridgeFragment ctx) {
        this.webView = webView;
        this.ctx = ctx;
    }

    public void addService(String service, String className) {
        services.put(service, className);
    }

    /**
     * 取已登记的插件(没有实例时创建),未登记返回null
     */
    public IPlugin getPlugin(String service) {
        IPlugin plugin = plugins.get(service);
        if (plugin != null) {
            return plugin;
        }
        String className = services.get(service);
        if (className == null) {
            return null;
        }
        try {
            // The class needs a public no-argument constructor. Any failure, including a class
            // that is not an IPlugin, is printed and returns null, so exec answers
            // CLASS_NOT_FOUND_EXCEPTION and the next call tries to create it again.
            plugin = (IPlugin) Class.forName(className).newInstance();
            plugin.setContext(ctx);
            plugin.setView(webView);
            // The instance is cached only after its context and view are set, so a cached plugin
            // is always wired.
            plugins.put(service, plugin);
            return plugin;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean isSynch(String service, String action) {
        IPlugin plugin = getPlugin(service);
        return plugin != null && plugin.isSynch(action);
    }

    /**
     * 执行插件方法,返回结果(未登记的服务返回CLASS_NOT_FOUND_EXCEPTION)
     */
    public PluginResult exec(String service, String action, String callbackId, String jsonArgs) {
        IPlugin plugin = getPlugin(service);
        if (plugin == null) {
            return new PluginResult(PluginResult.Status.CLASS_NOT_FOUND_EXCEPTION);
        }
        try {
            // Null or empty argument text becomes an empty array. Text that is not a JSON array
            // throws JSONException, which is reported as JSON_EXCEPTION.
            JSONArray args = new JSONArray(jsonArgs == null || jsonArgs.length() == 0 ? "[]" : jsonArgs);
            PluginResult result = plugin.execute(action, args, callbackId);
            // A plugin that returns null is answered with NO_RESULT, so callers never receive
            // null.
            return result != null ? result : new PluginResult(PluginResult.Status.NO_RESULT);
        } catch (JSONException e) {
            e.printStackTrace();
            return new PluginResult(PluginResult.Status.JSON_EXCEPTION);
        }
    }

    public boolean onOverrideUrlLoading(String url) {
        // The first plugin that returns true stops the loop. HashMap order is not defined, so when
        // several plugins would claim a URL, which one wins is not fixed.
        for (IPlugin plugin : plugins.values()) {
            if (plugin.onOverrideUrlLoading(url)) {
                return true;
            }
        }
        return false;
    }

    public void onPause(boolean multitasking) {
        for (IPlugin plugin : plugins.values()) {
            plugin.onPause(multitasking);
        }
    }

    public void onResume(boolean multitasking) {
        for (IPlugin plugin : plugins.values()) {
            plugin.onResume(multitasking);
        }
    }

    public void onDestroy() {
        for (IPlugin plugin : plugins.values()) {
            plugin.onDestroy();
        }
        // Emptying the cache means getPlugin will create new instances, which are set up again
        // with the same fragment and web view.
        plugins.clear();
    }
}
