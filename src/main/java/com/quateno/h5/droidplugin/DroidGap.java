/*
 * Hosts a WebView page and lets its scripts call native plugins. onCreateView builds the views and
 * the PluginManager. Until it has run, loadUrl, addService and the bridge do nothing, because each
 * checks for null. loadUrl records the host of the URL the app asked for. The bridge's exec
 * refuses calls unless the page's current URL has that same host. It runs synchronous plugins
 * inline and hands the rest to runPlugin, which runs them on the main thread and posts the result
 * back through sendJavascript. WebView callbacks update loadFinish and pageUrl, drive the progress
 * bar and post ET_WebviewPageSpecialLogic events on EventBus.
 */
package com.quateno.h5.droidplugin;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.quateno.h5.droidpluginapi.IPlugin;
import com.quateno.h5.droidpluginapi.PluginResult;
import com.quateno.h5.droidpluginapi.QWJSBridgeFragment;
import com.quateno.h5.plugin.PI_Android2JS;
import com.quateno.h5.plugin.PI_App;
import com.quateno.h5.plugin.PI_DatePicker;
import com.quateno.h5.plugin.PI_Login;
import com.quateno.h5.plugin.PI_SkipApp;
import com.quateno.h5.plugin.PI_Token;
import com.quateno.h5.plugin.PluginParams;
import com.quateno.h5.utils.ET_WebviewPageSpecialLogic;

import org.greenrobot.eventbus.EventBus;

/**
 * 承载WebView的页面基类,向页面注入两个JS对象:
 * <ul>
 * <li>QWJSBridge.exec(service, action, callbackId, argsJson):调用插件;同步插件直接返回结果JSON,
 * 异步插件在主线程执行,结果通过 window.qwjs.callbackSuccess/callbackError(callbackId, result) 回传</li>
 * <li>myInterfaceName.invokeShareContent(info):页面分享信息,交给getPageInfo</li>
 * </ul>
 * 插件服务名:PluginCommon(PI_Android2JS)、App、SkipApp、Token、Login、DatePicker
 */
public class DroidGap extends QWJSBridgeFragment {

    protected WebView appView;
    protected ViewGroup root;
    protected ProgressBar progressBar;
    public PluginManager pluginManager;
    /**
     * False from loadUrl or onPageStarted until onPageFinished sets it true; a failing load that
     * never finishes leaves it false.
     */
    protected boolean loadFinish = false;
    protected String h5PayData;

    /**
     * Holds a single plugin; a later startActivityForResult or setActivityResultCallback replaces
     * the earlier one, so only the latest registrant hears onActivityResult.
     */
    private IPlugin activityResultCallback;
    /**
     * Bound to the main looper, so Runnables posted from the JavaScript bridge's background thread
     * run on the UI thread, where the WebView and plugins are touched.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Host of the page the app itself loaded; only pages on it may call the plugins. */
    private volatile String trustedHost;
    /**
     * Volatile because loadUrl and onPageStarted write it on the UI thread while
     * BridgeInterface.exec reads it on the WebView's bridge thread.
     */
    private volatile String pageUrl;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout built below is kept in root; the method returns the view from the superclass.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Max 100 matches the 0 to 100 progress WebChromeClient reports. The bar starts GONE, and
        // onPageFinished hides it again after a subclass shows it.
        progressBar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setVisibility(View.GONE);
        layout.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        appView = new WebView(getActivity());
        WebSettings settings = appView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        appView.setWebViewClient(new GapViewClient());
        appView.setWebChromeClient(new GapChromeClient());
        // Height 0 with weight 1 lets the WebView take all the space left under the progress bar.
        layout.addView(appView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        root = layout;

        // Must come before the addService calls, because addService drops any service while
        // pluginManager is null.
        pluginManager = new PluginManager(appView, this);
        addService(PluginParams.PLUGIN_COMMON_NAME, PI_Android2JS.class.getName());
        addService("App", PI_App.class.getName());
        addService("SkipApp", PI_SkipApp.class.getName());
        addService("Token", PI_Token.class.getName());
        addService("Login", PI_Login.class.getName());
        addService("DatePicker", PI_DatePicker.class.getName());

        // These names become globals in page script: QWJSBridge.exec and
        // myInterfaceName.invokeShareContent.
        appView.addJavascriptInterface(new BridgeInterface(), "QWJSBridge");
        appView.addJavascriptInterface(new ShareInterface(), "myInterfaceName");
        return view;
    }

    @Override
    public void addService(String serviceType, String className) {
        if (pluginManager != null) {
            pluginManager.addService(serviceType, className);
        }
    }

    @Override
    public void loadUrl(String url) {
        // A null URL, or a call before onCreateView, is ignored, leaving trustedHost and pageUrl
        // as they were.
        if (appView != null && url != null) {
            loadFinish = false;
            // Only here is trustedHost set. Redirects change pageUrl through onPageStarted but not
            // trustedHost. For example, after loadUrl on host h1, a navigation to host h2 makes
            // exec return "" until the app loads a URL on h2 itself.
            trustedHost = Uri.parse(url).getHost();
            pageUrl = url;
            appView.loadUrl(url);
        }
    }

    @Override
    public void sendJavascript(final String statement) {
        // Posting makes the method callable from any thread. appView is checked inside the
        // Runnable because the fragment may be destroyed between posting and running.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (appView != null) {
                    appView.evaluateJavascript(statement, null);
                }
            }
        });
    }

    @Override
    public void startActivityForResult(IPlugin command, Intent intent, int requestCode) {
        // The plugin is stored before the activity starts, so onActivityResult can hand it the
        // result whatever the request code.
        this.activityResultCallback = command;
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void setActivityResultCallback(IPlugin plugin) {
        this.activityResultCallback = plugin;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Read once into a local so a concurrent replacement cannot change the callback between
        // the null check and the call.
        IPlugin callback = activityResultCallback;
        if (callback != null) {
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 进度条可见性
     */
    public void showProgress(int visibility) {
        if (progressBar != null) {
            progressBar.setVisibility(visibility);
        }
    }

    /**
     * 返回键:子类处理(FG_WebviewPage.handleBackEvent 后退或关闭),这里不再后退
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false leaves the key unconsumed; back handling is up to subclasses.
        return false;
    }

    /**
     * 页面加载出错时的处理,子类覆盖
     */
    protected void receivedErrorLogic() {
    }

    /**
     * 页面通过myInterfaceName.invokeShareContent回传的分享信息,子类覆盖
     */
    public void getPageInfo(String title) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Plugins pause before the WebView; onResume reverses this, resuming the WebView before
        // the plugins.
        if (pluginManager != null) {
            pluginManager.onPause(false);
        }
        if (appView != null) {
            appView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (appView != null) {
            appView.onResume();
        }
        if (pluginManager != null) {
            pluginManager.onResume(false);
        }
    }

    @Override
    public void onDestroy() {
        // Plugins go first. Then the WebView is stopped, emptied, destroyed and set to null, so
        // later posted sendJavascript Runnables skip it. super.onDestroy runs last.
        if (pluginManager != null) {
            pluginManager.onDestroy();
        }
        if (appView != null) {
            appView.stopLoading();
            appView.removeAllViews();
            appView.destroy();
            appView = null;
        }
        super.onDestroy();
    }

    private void runPlugin(final String service, final String action, final String callbackId, final String args) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked again inside the Runnable because the fragment may have been torn down
                // since exec posted it.
                if (pluginManager == null) {
                    return;
                }
                PluginResult result = pluginManager.exec(service, action, callbackId, args);
                // OK sends the success callback. NO_RESULT sends nothing, so the page waits for a
                // later answer. Any other status sends the error callback with the same
                // callbackId.
                if (result.getStatus() == PluginResult.Status.OK) {
                    sendJavascript(result.toSuccessCallbackString(callbackId));
                } else if (result.getStatus() != PluginResult.Status.NO_RESULT) {
                    sendJavascript(result.toErrorCallbackString(callbackId));
                }
            }
        });
    }

    private class BridgeInterface {
        @JavascriptInterface
        public String exec(String service, String action, String callbackId, String args) {
            // Runs on the WebView's JavaScript thread. The host of the page now shown must equal
            // the one recorded by loadUrl; TextUtils.equals counts two null hosts as equal. A
            // refused call, like an asynchronous one, returns "".
            if (pluginManager == null || !TextUtils.equals(trustedHost, Uri.parse(pageUrl).getHost())) {
                return "";
            }
            // Synchronous plugins run right here on the bridge thread, and their result JSON goes
            // straight back to the script as exec's return value.
            if (pluginManager.isSynch(service, action)) {
                return pluginManager.exec(service, action, callbackId, args).getJSONString();
            }
            runPlugin(service, action, callbackId, args);
            return "";
        }
    }

    private class ShareInterface {
        @JavascriptInterface
        public void invokeShareContent(final String info) {
            // Posted so getPageInfo overrides run on the UI thread rather than the bridge thread.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    getPageInfo(info);
                }
            });
        }
    }

    private class GapViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // True means the PluginManager took the URL and the WebView does not load it; with no
            // manager, every URL loads normally.
            return pluginManager != null && pluginManager.onOverrideUrlLoading(url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            loadFinish = false;
            // Updated on every navigation so exec checks the host of the page actually shown.
            pageUrl = url;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            loadFinish = true;
            showProgress(View.GONE);
            // Posted after loadFinish is set, so subscribers that read it see true.
            EventBus.getDefault().post(new ET_WebviewPageSpecialLogic(ET_WebviewPageSpecialLogic.TASKID_WEBVIEW_LOAD_FINISH));
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The subclass hook runs before the error event is posted.
            receivedErrorLogic();
            EventBus.getDefault().post(new ET_WebviewPageSpecialLogic(ET_WebviewPageSpecialLogic.TASKID_LOADING_WEBVIEWPAGE_ERROE));
        }
    }

    private class GapChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Guarded because onDestroy does not clear progressBar, and a view removed from the
            // layout can still receive progress here.
            if (progressBar != null) {
                progressBar.setProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            EventBus.getDefault().post(new ET_WebviewPageSpecialLogic(ET_WebviewPageSpecialLogic.TASKID_WEBVIEW_GET_PAGE_TITLE, title));
        }
    }
}
