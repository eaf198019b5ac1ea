/*
 * Runs page actions that a script requests through one JSON object in the first argument. Its int
 * "type" is matched against AppEnum codes, and each match calls a method on the hosting page with
 * "message" as input where the method takes one. The host context is cast to FG_WebviewPage, so
 * the plugin only works inside that page class. Every call, whether matched, unmatched or failed,
 * returns the same kept NO_RESULT, so the script gets no direct reply.
 */
package com.quateno.h5.plugin;

import com.quateno.h5.droidpluginapi.Plugin;
import com.quateno.h5.droidpluginapi.PluginResult;
import com.quateno.h5.ui.activity.home.FG_WebviewPage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * App操作插件
 */
public class PI_App extends Plugin {

	private String callbackId;
	@Override
	public PluginResult execute(String action, JSONArray args, String callbackId) {
		this.callbackId = callbackId;
		try {
			// An empty args array or a non-object first element throws JSONException here; the
			// catch below logs it and no action runs.
			JSONObject jsonObject = args.getJSONObject(0);
			// A missing or non-numeric type gives 0, which matches no AppEnum code, so nothing
			// happens.
			int type = jsonObject.optInt("type");
			String message = jsonObject.optString("message");
			String url = jsonObject.optString("url");
			if(type == AppEnum.Title.value()) {
				((FG_WebviewPage)ctx).setTitle(message);
			} else if(type == AppEnum.CallPhone.value()) {
				((FG_WebviewPage)ctx).callPhone(message);
			} else if(type == AppEnum.Toast.value()) {
				((FG_WebviewPage)ctx).showToast(message);
			} else if(type == AppEnum.HideShare.value()) {
				((FG_WebviewPage)ctx).hideShareBtn();
			} else if(type == AppEnum.ShowProgressDialog.value()) {
				((FG_WebviewPage)ctx).showProgressDialog();
			} else if(type == AppEnum.HideProgressDialog.value()) {
				((FG_WebviewPage)ctx).hideProgressDialog();
				((FG_WebviewPage)ctx).hidePayProgressDialog();
			} else if(type == AppEnum.FinshActivity.value()) {
				((FG_WebviewPage)ctx).getActivity().finish();
			} else if(type == AppEnum.ShowShareItem.value()) {
				((FG_WebviewPage)ctx).showShareItem();
			} else if(type == AppEnum.PayLoad.value()) {
				((FG_WebviewPage)ctx).showPayProgressDialog();
			} else if(type == AppEnum.SetTitle.value()) {
				((FG_WebviewPage)ctx).setTitleWithNull(message);
			} else if(type == AppEnum.OrderFilterName.value()){
				((FG_WebviewPage) ctx).setOrderFilterTitleName(message);
			} else if(type == AppEnum.HideOrderFilterName.value()){
				((FG_WebviewPage) ctx).hideOrderFilterTitleName();
			} else if(type == AppEnum.ForwardHomePage.value()){
				((FG_WebviewPage) ctx).forwardHomePage();
			} else if (type == AppEnum.CHANGE_PAGE_TYPE.value()) {
				// For code 22 the page type comes from a nested "params" object, for example
				// {"type":22,"params":{"pageType":3}} gives changePageType(3).
				JSONObject parms = jsonObject.optJSONObject("params");
				int pageType = parms.optInt("pageType");
				((FG_WebviewPage) ctx).changePageType(pageType);
			} else if (type == AppEnum.CUSTOM_IM.value()) {

			} else if(type == AppEnum.QD_PAY_SUCCESS.value()){

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The result is built after the try block, so a parsing failure still returns normally.
		PluginResult r = new PluginResult(PluginResult.Status.NO_RESULT);
        r.setKeepCallback(true);
        return r;
	}
}
