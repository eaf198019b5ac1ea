/*
 * Answers with one JSON string of session and device data, closing the callback after that one
 * reply. The fields are token, passport id, mobile, app version, channel meta-data, app code
 * resource, device id and brand.
 */
package com.quateno.h5.plugin;

import android.os.Build;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.util_common.Utils_Common;
import com.quateno.h5.droidpluginapi.Plugin;
import com.quateno.h5.droidpluginapi.PluginResult;
import com.quateno.h5.droidpluginapi.QWJSBridgeFragment;
import com.briveno.cxdtbz.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PI_Token extends Plugin {

	@Override
	public PluginResult execute(String action, JSONArray args, String callbackId) {

		JSONObject object = new JSONObject();

		// Runs before the static TOKEN, PASSPORTID and ACCOUNT_NAME fields on QWJSBridgeFragment
		// are read below.
		ctx.getUserInfo();
		try {
			object.put("token", QWJSBridgeFragment.TOKEN);
			object.put("passportId", QWJSBridgeFragment.PASSPORTID);
			object.put("mobile", QWJSBridgeFragment.ACCOUNT_NAME);
			object.put("version", Utils_Common.getVersionName(ctx.getContext()));
			// Reads the "UMENG_CHANNEL" meta-data entry of the app's context.
			object.put("channel", Utils_Common.getMetaData(ctx.getContext(), "UMENG_CHANNEL"));
			object.put("appCode", ctx.getResources().getString(R.string.app_type));
			object.put("deviceCode", Utils_Common.getDeviceId(SApplication.getContext()));
			object.put("brand", Build.BRAND);
		} catch (JSONException e) {
			// If one put fails, the keys set so far are still returned in an OK result.
			e.printStackTrace();
		}

		PluginResult r = new PluginResult(PluginResult.Status.OK, object.toString());
		r.setKeepCallback(false);
		return r;
	}
}
