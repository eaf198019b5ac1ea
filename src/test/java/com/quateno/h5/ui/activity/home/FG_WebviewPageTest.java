/*
 * Builds AC_Main_New for a user who has not agreed yet, waits until the user token and app config
 * are stored, and then taps the privacy dialog's first link. The H5 screen that opens must load
 * the user agreement page from the test server. The test then calls the page's QWJSBridge
 * interface by reflection and reads the answer from the last JavaScript the WebView evaluated. The
 * token fields in that answer are compared with the stored user preferences and app strings.
 */
package com.quateno.h5.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.briveno.cxdtbz.AppDriver;
import com.briveno.cxdtbz.AppTestRunner;
import com.briveno.cxdtbz.R;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.quateno.activity.AC_Main_New;

import java.lang.reflect.Method;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** An H5 page opened from the privacy dialog's link, and a page's call to the Token plugin. */
@RunWith(AppTestRunner.class)
public class FG_WebviewPageTest {

    @Test
    public void pageCallToTokenGetsTheStoredUser() throws Exception {
        Activity main = Robolectric.buildActivity(AC_Main_New.class).setup().get();
        SharedPreferences user = main.getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
        SharedPreferences config = main.getSharedPreferences("APP_CONFIG_INFO", Context.MODE_PRIVATE);
        // The token answer is compared with the stored user, so both preferences must be filled
        // before the bridge is called.
        assertTrue(AppDriver.waitFor(() -> !user.getString("S_USER_TOKEN", "").isEmpty()
                && !config.getString("SP_APP_CONFIG_KEY", "").isEmpty(), 10000));

        // The privacy dialog of a user who has not agreed yet: tap its "用户协议" link.
        Dialog privacy = ShadowDialog.getLatestDialog();
        TextView content = AppDriver.decor(privacy).findViewById(R.id.tv_private_content);
        // The spans are collected over the whole text, and links[0] is the first clickable link in
        // it.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.getText().length(), ClickableSpan.class);
        links[0].onClick(content);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AC_ContainFGBase.class.getName(), intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(AC_ContainFGBase.class, intent).setup().get();
        AppDriver.settle(200);
        assertTrue(AppDriver.texts(AppDriver.decor(page)).contains("用户协议"));
        WebView web = webView(AppDriver.decor(page));
        // The page loads from the test server's base URL, so the loaded URL must equal it followed
        // by the agreement path.
        assertEquals(AppDriver.server().baseUrl() + "/h5/user-agreement.html", shadowOf(web).getLastLoadedUrl());

        // The page calls QWJSBridge.exec("Token", ...) and gets its answer through window.qwjs.callbackSuccess.
        Object bridge = shadowOf(web).getJavascriptInterface("QWJSBridge");
        // The bridge's class is not known when the test is compiled, so exec is found by its four
        // String parameters and made accessible before it is invoked.
        Method exec = bridge.getClass().getMethod("exec", String.class, String.class, String.class, String.class);
        exec.setAccessible(true);
        // exec returns an empty string right away, and the real answer comes later through
        // evaluated JavaScript.
        assertEquals("", exec.invoke(bridge, "Token", "getToken", "cb7", "[]"));
        // The answer is wrapped in a try block that calls callbackSuccess with id cb7, and this
        // prefix is what marks the right call.
        String prefix = "try{window.qwjs.callbackSuccess(\"cb7\",";
        assertTrue(AppDriver.waitFor(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).startsWith(prefix), 3000));
        String js = shadowOf(web).getLastEvaluatedJavascript();
        // The JSON between the prefix and the closing ");}catch" is the result object.
        JSONObject result = new JSONObject(js.substring(prefix.length(), js.lastIndexOf(");}catch")));
        // Its message field is itself a JSON string, so it is parsed a second time.
        JSONObject token = new JSONObject(result.getString("message"));
        assertEquals(user.getString("S_USER_TOKEN", ""), token.getString("token"));
        assertEquals(user.getString("S_USER_PASSPORTID", ""), token.getString("passportId"));
        assertEquals("1.0.0", token.getString("version"));
        assertEquals(main.getString(R.string.app_type), token.getString("appCode"));
    }

    /**
     * Depth-first search that returns the first WebView found under v, or null if there is none.
     */
    private static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
