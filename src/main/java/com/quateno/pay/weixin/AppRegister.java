/*
 * Broadcast receiver that registers the app with the WeChat SDK, looking up the app id string
 * resource by name at runtime.
 */
package com.quateno.pay.weixin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.common.android.library_common.app.AppContext;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The API is created without an app id; the id is supplied to registerApp below.
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        // getIdentifier returns 0 if no such string resource exists, and getString(0) then throws
        // Resources.NotFoundException.
        int weixin_app_id = AppContext.getContext().getResources().getIdentifier("weixin_app_id", "string",
                AppContext.getContext().getPackageName());
        api.registerApp(AppContext.getContext().getResources().getString(weixin_app_id));
    }

}
