/*
 * Opens other pages when a script asks for it. execute reads title, pageType, url, jumpType,
 * params and progressbar from the first argument object, and only the "startSkipApp" action leads
 * on to skipApp. skipApp opens an H5 page for jumpType 2, or for jumpType 1 with the pay page type
 * checks a stored login flag and sends a logged-out user to login. When a started activity returns
 * OK with request code 200, the plugin asks the shared PI_Android2JS plugin to notify the page.
 */
package com.quateno.h5.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.common.android.library_common.fragment.utils.FinalData;
import com.common.android.library_common.util_common.Utils_SharedPreferences;
import com.quateno.application.BtApplication;
import com.quateno.h5.droidpluginapi.Plugin;
import com.quateno.h5.droidpluginapi.PluginResult;
import com.quateno.h5.ui.activity.home.FG_WebviewPage;
import com.quateno.h5.utils.H5_PageForward;
import com.quateno.utils.Utils_Logic;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PI_SkipApp extends Plugin {


    public static final String COMMON_SUCCESS = "commonSuccess";
    private String callbackId;


    @Override
    public PluginResult execute(String action, JSONArray args, String callbackId) {

        // Defaults are set before parsing, so if getJSONObject fails they stay as empty strings,
        // 0, null and false.
        this.callbackId = callbackId;
        String title = "";
        int pageType = 0;
        String url = "";
        int jumpType = 0;
        JSONObject params = null;
        boolean progressbar = false;
        try {
            JSONObject jsonObject = args.getJSONObject(0);
            title = jsonObject.optString("title");
            pageType = jsonObject.optInt("pageType");
            url = jsonObject.optString("url");
            jumpType = jsonObject.optInt("jumpType");
            params = jsonObject.optJSONObject("params");
            progressbar = jsonObject.optBoolean("progressbar");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (action.equals("startSkipApp")) {
            // The check uses contains, not startsWith, so a url with "http:" anywhere is left as
            // is; "order/list" becomes FinalData.server_interface_api plus "order/list", and an
            // empty url becomes the base alone.
            if (!url.contains("http:") && !url.contains("https:")) {
                url = FinalData.server_interface_api + url;
            }
            // skipApp always gets progressbar true here, whatever the page sent.
            skipApp(title, url, pageType, jumpType, params, true);
        }
        // Every action, matched or not, returns a kept NO_RESULT.
        PluginResult r = new PluginResult(PluginResult.Status.NO_RESULT);
        r.setKeepCallback(true);
        return r;
    }


    public void skipApp(String title, String url, int pageType, int jumpType, JSONObject params, boolean progressbar) {

        //跳转页面
        Bundle bundle = new Bundle();
        // Any jumpType other than 1 or 2, including the default 0, does nothing.
        if (jumpType == 2) {
            H5_PageForward.h5ForwardToH5Page(ctx.getActivity(), url, title, pageType, progressbar,
                    "H5_HYBIRD");
        } else if (jumpType == 1) {
            if (pageType == PluginParams.PAY_PARAMS) {
                // Reads "isLogin" from the "USER_INFO" preferences; a missing value counts as
                // logged out.
                boolean ISLOGIN = new Utils_SharedPreferences(ctx.getActivity(), "USER_INFO").getBoolean("isLogin", false);
                if (!ISLOGIN) {
                    if (!ISLOGIN) {
                        BtApplication.getInstance().setLoginCreate(false);
                    }
                    //跳转登录页
                    Utils_Logic.toLogin(ctx.getActivity());
                }
            }
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_OK && requestCode == 200) {
            // The plugin registered under PluginParams.PLUGIN_COMMON_NAME must be a PI_Android2JS,
            // and ctx must be an FG_WebviewPage, or these casts throw.
            PI_Android2JS android2JS = (PI_Android2JS) ((FG_WebviewPage) ctx).pluginManager.getPlugin(PluginParams.PLUGIN_COMMON_NAME);
            android2JS.invokeJsFromAndroid(PluginParams.INVOKE_FROM_ANDROID_ORDER_FILTER);
        }
    }

}
