/*
 * Answers every execute call with the same fixed OK string and does not keep the callback, so the
 * page gets exactly one reply per call.
 */
package com.quateno.h5.plugin;

import com.quateno.h5.droidpluginapi.Plugin;
import com.quateno.h5.droidpluginapi.PluginResult;

import org.json.JSONArray;

public class PI_DatePicker extends Plugin {

	private static final String ACTION_SHOW_DTPICKER = "showdtpicker";
	private String callbackID = null;

	@Override
	public PluginResult execute(String action, JSONArray data, String callbackId) {
		callbackID = callbackId;
		PluginResult	result = new PluginResult(PluginResult.Status.OK, "1234567890ngjhg");
		result.setKeepCallback(false);
		return result;
	}
}
