/*
 * Packs the outcome of a tested SDK call into a JSON string behind a fixed prefix. Every result
 * carries the method name, an isCallback value stored as the string true or false, and the app
 * version of the platform in the current login record. The three builders differ only in what else
 * they add: a plain return value, or a callback's flag, desc and platform together with its full
 * Gson form.
 */
package com.example.test.util;

import com.google.gson.Gson;
import com.tencent.msdk.api.CallbackRet;
import com.tencent.msdk.api.LoginRet;
import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.consts.EPlatform;
import com.tencent.msdk.tools.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultSeal {
	public static String methodNoCallback(String callMethod, String retValue) {
		JSONObject jobj = new JSONObject();
		String version = getWxQqVersion();

		try {
			jobj.put("CallMethod", callMethod);
			jobj.put("isCallback", "false");
			jobj.put("retValue", retValue);
			jobj.put("version", version);
		} catch (JSONException e) {
			// If a put fails, the string is still returned with whatever keys were added before
			// the failure.
			e.printStackTrace();
		}

		String returnStr = "msdk_test_panel_returnJson:" + jobj.toString();
		// 返回的内容固定前缀为“msdk_test_panel_returnJson:”
		return returnStr;
	}

	public static String methodHasCallback(String callMethod,
			String callBackMethod, CallbackRet callback) {
		JSONObject jobj = new JSONObject();
		String version = getWxQqVersion();

		try {
			jobj.put("CallMethod", callMethod);
			jobj.put("isCallback", "true");
			jobj.put("callBackMethod", callBackMethod);
			jobj.put("flag", callback.flag);
			jobj.put("desc", callback.desc);
			jobj.put("platform", callback.platform);
			jobj.put("version", version);

			// The whole callback is also stored under its runtime class name, so a LoginRet lands
			// under the key LoginRet. It is stored as a JSON text string, not as a nested object.
			Gson gson = new Gson();
			String retString = gson.toJson(callback);
			jobj.put(callback.getClass().getSimpleName(), retString);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String returnStr = "msdk_test_panel_returnJson:" + jobj.toString();
		// 返回的内容固定前缀为“msdk_test_panel_returnJson:”
		return returnStr;
	}

	public static String methodHasUpdateCallback(String callMethod,
			String callBackMethod, String info) {
		JSONObject jobj = new JSONObject();
		String version = getWxQqVersion();
		try {
			jobj.put("CallMethod", callMethod);
			jobj.put("isCallback", "true");
			jobj.put("callBackMethod", callBackMethod);
			jobj.put("retValue", info);
			jobj.put("version", version);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String returnStr = "msdk_test_panel_returnJson:" + jobj.toString();
		Logger.d("wegame_plugin", "returnStr:" + returnStr);
		return returnStr;
	}
	
	/**
	 * Fills a fresh LoginRet from the stored login record; its platform field decides which app
	 * version gets reported.
	 */
	private static int getLoginPlatform() {
		LoginRet lr = new LoginRet();
		WGPlatform.WGGetLoginRecord(lr);

		return lr.platform;
	}

	private static String getWxQqVersion() {
		int platform = getLoginPlatform();
		String version = "";
		// Only QQ and Weixin logins give a version; for any other platform the version stays an
		// empty string.
		if (platform == EPlatform.ePlatform_QQ.val()) {
			version = WGPlatform.WGGetPlatformAPPVersion(EPlatform.ePlatform_QQ);
		} else if (platform == EPlatform.ePlatform_Weixin.val()) {
			version = WGPlatform
					.WGGetPlatformAPPVersion(EPlatform.ePlatform_Weixin);
		}
		return version;
	}
}
