/*
 * Bridges a login request from the page to a native login flow. execute stores the callback id,
 * calls login(), and at once returns a plain OK that closes the callback. A token reaches the page
 * later through onActivityResult.
 */
package com.quateno.h5.plugin;

import android.app.Activity;
import android.content.Intent;

import com.common.android.library_common.logutil.DebugLog;
import com.quateno.h5.droidpluginapi.Plugin;
import com.quateno.h5.droidpluginapi.PluginResult;

import org.json.JSONArray;

public class PI_Login extends Plugin {

    private String callbackId;
    /**
     * Holds the result from the latest execute call.
     */
    PluginResult r = null;

    @Override
    public PluginResult execute(String action, JSONArray args, String callbackId) {
        this.callbackId = callbackId;
        DebugLog.i("login plugin");
        login();

        r = new PluginResult(PluginResult.Status.OK);
        r.setKeepCallback(false);
        return r;
    }


    public void login() {
    }

    public void logout() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request code 200 with RESULT_OK is handled; a cancelled result or any other code is
        // ignored, and the page gets no reply.
        if (resultCode == Activity.RESULT_OK && requestCode == 200) {
            String token = intent.getStringExtra("token");
            PluginResult r = new PluginResult(PluginResult.Status.OK, token);
            // Sent with keep set to true, so it goes to the callback id stored by the latest
            // execute.
            r.setKeepCallback(true);
            success(r, callbackId);
        }
    }
}
