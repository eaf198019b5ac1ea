/*
 * Keeps one JavaScript callback open so native code can later push strings to the page.
 */
package com.quateno.h5.plugin;

import com.quateno.h5.droidpluginapi.Plugin;
import com.quateno.h5.droidpluginapi.PluginResult;

import org.json.JSONArray;

public class  PI_Android2JS extends Plugin {
	/**
	 * Static, so it is shared by every instance; the latest execute call wins, and before any call
	 * it is null.
	 */
	public static String CALLBACK_ID = null;
	
	@Override
	public PluginResult execute(String action, JSONArray data, String callbackId) {
		CALLBACK_ID = callbackId;
		
		PluginResult r = new PluginResult(PluginResult.Status.NO_RESULT);
        // Keeping the callback with NO_RESULT leaves it open for the later invokeJsFromAndroid
        // pushes.
        r.setKeepCallback(true);
        return r;
	}
	
	public void invokeJsFromAndroid(String invokeType) {
		PluginResult	result = new PluginResult(PluginResult.Status.OK,invokeType);
		// Kept again, so the same callback can receive more pushes.
		result.setKeepCallback(true);
	    success(result, CALLBACK_ID);
	}
}
