/*
 * Receives every SDK notification for the test panel and routes it back to the dialog. Most
 * callbacks wrap the result with ResultSeal and pass it to displayResult, while feedback and card
 * results go out as local broadcasts through sendResult. The constructor stores the dialog and the
 * broadcast manager in static fields, so sendResult works once any instance exists and only logs
 * before that. Login and wake-up callbacks also update the dialog's state: its platform, default
 * API name and title, and its login, logout or waiting views.
 */
package com.example.test.wegame;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.example.test.util.ResultSeal;
import com.tencent.msdk.api.CardRet;
import com.tencent.msdk.api.LocationRet;
import com.tencent.msdk.api.LoginRet;
import com.tencent.msdk.api.RealNameAuthInfo;
import com.tencent.msdk.api.ShareRet;
import com.tencent.msdk.api.TokenRet;
import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.api.WGPlatformObserver;
import com.tencent.msdk.api.WakeupRet;
import com.tencent.msdk.api.eIDType;
import com.tencent.msdk.consts.EPlatform;
import com.tencent.msdk.remote.api.RelationRet;
import com.tencent.msdk.tools.Logger;
import com.tencent.msdk.tools.T;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class MsdkCallback implements WGPlatformObserver {
	private static LocalBroadcastManager lbm;
	public static TestMainPanel.MSDKTestDialog testDialog;

	/**
	 * Each new instance replaces the shared dialog and broadcast manager that the static
	 * sendResult uses.
	 */
	MsdkCallback(TestMainPanel.MSDKTestDialog activity) {
		testDialog = activity;
		lbm = LocalBroadcastManager
				.getInstance(testDialog.gameActivity.getApplicationContext());
	}

	/**
	 * An observer whose notifications all do nothing and whose two crash hooks return null.
	 */
	private WGPlatformObserver nullObserver = new WGPlatformObserver() {
		@Override
		public void OnLoginNotify(LoginRet ret) {
		}

		@Override
		public void OnShareNotify(ShareRet ret) {
		}

		@Override
		public void OnWakeupNotify(WakeupRet ret) {
		}

		@Override
		public void OnAddWXCardNotify(CardRet ret) {
		}

		@Override
		public void OnRelationNotify(RelationRet relationRet) {
		}

		@Override
		public void OnLocationNotify(RelationRet relationRet) {
		}

		@Override
		public void OnLocationGotNotify(LocationRet locationRet) {

		}

		@Override
		public void OnFeedbackNotify(int flag, String desc) {
		}

		@Override
		public String OnCrashExtMessageNotify() {
			return null;
		}

		@Override
		public byte[] OnCrashExtDataNotify() {
			return null;
		}
	};

	/**
	 * The broadcast uses TestMainPanel.localLocation as its action and carries the text under the
	 * extra TestResult.
	 */
	public static void sendResult(String result) {
		if (lbm != null) {
			Intent sendResult = new Intent(TestMainPanel.localLocation);
			sendResult.putExtra("TestResult", result);
			Logger.d("wegame_plugin", "result2send:" + result);
			lbm.sendBroadcast(sendResult);
		} else {
			Logger.d("wegame_plugin", "lbm is null");
		}
	}

	@Override
	public void OnLoginNotify(LoginRet ret) {
		Logger.d("wegame_plugin", "OnLoginNotify");
		// The dialog handles the raw result first. The checks below fill callAPI and title only
		// while they are empty, so a value set by an earlier panel action is kept.
		testDialog.handleOnLoginNotify(ret);
        if (ret.platform == EPlatform.ePlatform_QQ.val() ){
            if(T.ckIsEmpty(testDialog.callAPI))
            {
                testDialog.callAPI = "WGLogin";
            }
            if(T.ckIsEmpty(testDialog.title))
            {
                testDialog.title = "QQ登录回调";
            }
        }
        if(ret.platform == EPlatform.ePlatform_Weixin.val()){
            if(T.ckIsEmpty(testDialog.callAPI))
            {
                testDialog.callAPI = "WGLogin";
            }
            if(T.ckIsEmpty(testDialog.title))
            {
                testDialog.title = "微信登录回调";
            }
        }

        // For Weixin, the dialog records that the callback arrived and hides its login progress.
        if(ret.platform == EPlatform.ePlatform_Weixin.val())
        {
            testDialog.WXCallBack=true;
            testDialog.hideWxLoginProgress();
        }
		Logger.d("plugin", "onLoginCallback.. ret.flag:" + ret.flag);
		switch (ret.flag) {
		case 0: { // 登录成功
			Logger.d("plugin", "onLoginCallback..succ");
			String open_id = ret.open_id;
			String pf = ret.pf;
			String pf_key = ret.pf_key;
            // Only a successful login updates the dialog's platform.
            testDialog.platform = ret.platform;

			for (TokenRet tr : ret.token) {
				switch (tr.type) {
				case 3: {
					String token = tr.value;
					long tokenExpire = tr.expiration;
					break;
				}
				case 5: {
					String token = tr.value;
					long tokenExpire = tr.expiration;
					break;
				}
				default:
					break;
				}
			}
			break;
		}
		// 各类登录失败，打印描述
		case -2:
		case 1002:
		case 1003:
		case 2000:
		case 2001:
		case 2002:
		case 2004:
			Logger.d(ret.desc);
			break;
        case -3://带入账号不在白名单内
            // This is the only flag that ends the dialog's waiting state.
            testDialog.stopWaiting();
            System.out.println("不在白名单内");
            break;
        case 3005:
            System.out.println("需要实名认证");
            // With the custom UI, real-name authentication is submitted at once using fixed test
            // identity values; otherwise nothing is sent here.
            if(testDialog.isCustomUI()) {
                RealNameAuthInfo info = new RealNameAuthInfo();
                info.name = "测试用户";
                info.identityType = eIDType.IDCards;
                info.identityNum = "000000000000000000";
                info.provinceID = 11;
                WGPlatform.WGRealNameAuth(info);
            }
            break;
        default:
            break;
		}

		// Every flag, including success, reaches this point, and the result is packed under the
		// dialog's current callAPI and shown.
		String result2send = ResultSeal.methodHasCallback(testDialog.callAPI,
				"OnLoginNotify", ret);
		Logger.d("plugin", "result2send:" + result2send);
		testDialog.displayResult(result2send);
	}

	@Override
	public void OnShareNotify(ShareRet ret) {
		Logger.d("Wegame_plugin", "OnShareNotify called");
		String shareMessage;
		switch (ret.flag) {
		case 0: // 分享成功
			shareMessage = "Share success\n" + ret.toString();
			break;
		default:
			Logger.d(ret.desc);
			shareMessage = "Share faild: \n" + ret.toString();
		}
		// The result is tagged with the dialog's current callAPI.
		String result2send = ResultSeal.methodHasCallback(testDialog.callAPI,
				"OnShareNotify", ret);
		Logger.d("wegame_plugin", "sharenotify:" + result2send);
		testDialog.displayResult(result2send);
	}

	@Override
	public void OnWakeupNotify(WakeupRet ret) {
		Logger.d("called");
		Logger.d(ret.toString() + ":flag:" + ret.flag);
		Logger.d(ret.toString() + "desc:" + ret.desc);
		Logger.d(ret.toString() + "platform:" + ret.platform);
		// The platform is recorded before the flag is checked, so it is updated even when the
		// wake-up ends in a logout.
		testDialog.platform = ret.platform;

		if ((0 == ret.flag) || (3004 == ret.flag)) { // 拉起成功
			Logger.d("login success flag:" + ret.flag);
			testDialog.letUserLogin();
		} else if (3002 == ret.flag) {
			// 此结果不做处理
		} else if (ret.flag == 3003) {
			Logger.d("diff account");
			testDialog.showDiffLogin();
		} else if (ret.flag == 3001) {
			Logger.d("need login");
			testDialog.letUserLogout();
		} else {
			Logger.d("logout");
			testDialog.letUserLogout();
		}
		// 在这里处理渠道返回的拉起消息
	}

	@Override
	public void OnRelationNotify(RelationRet relationRet) {
        // Uses callAPI as the method name. The location callbacks instead pass their own name for
        // both fields.
        String result2send = ResultSeal.methodHasCallback(testDialog.callAPI, "OnRelationNotify", relationRet);
        Logger.d("plugin", "result2send:" + result2send);
        Logger.d("OnRelationNotify" + result2send);
        testDialog.displayResult(result2send);
    }

	@Override
	public void OnFeedbackNotify(int flag, String desc) {
		// A flag of 0 with desc ok gives "flag: 0; desc: ok;", which is broadcast rather than
		// displayed.
		String result = String.format(Locale.CHINA, "flag: %d; desc: %s;",
				flag, desc);
		Logger.d(result);
		sendResult(result);
	}

	@Override
	public String OnCrashExtMessageNotify() {
		Logger.d("OnCrashExtMessageNotify called");
		Date nowTime = new Date();
		// The returned text ends with the current time in yyyy-MM-dd HH:mm:ss form, in the default
		// time zone.
		SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return ("new Upload extra crashing message for bugly on " + time
				.format(nowTime));
	}

	@Override
	public void OnLocationNotify(RelationRet relationRet) {
		Logger.d(relationRet);
		String result2send = ResultSeal.methodHasCallback("OnLocationNotify",
				"OnLocationNotify", relationRet);
		testDialog.displayResult(result2send);
	}

	@Override
	public void OnLocationGotNotify(LocationRet locationRet) {
		Logger.d(locationRet.toString());
		String result2send = ResultSeal.methodHasCallback(
				"OnLocationGotNotify", "OnLocationGotNotify", locationRet);
		testDialog.displayResult(result2send);
	}

	@Override
	public void OnAddWXCardNotify(CardRet ret) {
		Logger.d(ret.toString());
		// Card results go out only as broadcast text: flag 0 gives the success message and any
		// other flag gives the failure message.
		if (ret.flag == 0) {
			sendResult("插卡请求成功");
			Logger.d(ret.toString());
		} else {
			sendResult("插卡失败，系统其他错误");
			Logger.d(ret.toString());
		}
	}

	@Override
	public byte[] OnCrashExtDataNotify() {
		// getBytes with no charset encodes using the platform default charset.
		return "OnCrashExtDataNotify test crash java".getBytes();
	}

	/**
	 * Turns a machine test outcome into a LoginRet, so it can be packed and shown like a login
	 * callback.
	 */
	public void OnMachineTestResult(boolean isSuccess, String result) {
		Logger.d("plugin", "OnMachineTestResult,isSuccess:"
				+ isSuccess + ",result:" + result);
		// 拆分result
		LoginRet lr = new LoginRet();
		try {
			JSONObject jobj = new JSONObject(result);
			// optInt and optString return 0 and an empty string for missing keys, so valid JSON
			// without a flag still reads as flag 0.
			int flag = jobj.optInt("flag");
			String desc = jobj.optString("desc");
			lr.flag = flag;
			lr.desc = desc;
		} catch (JSONException e) {
			e.printStackTrace();
			// When result is not JSON, the flag comes from isSuccess instead: isSuccess false with
			// result timeout gives flag 1 and desc timeout.
			lr.flag = isSuccess ? 0 : 1;
			lr.desc = result;
		}
		// The result is labelled with a fixed method name, not with the dialog's callAPI.
		String result2send = ResultSeal.methodHasCallback("网络测试",
				"OnMachineTestNotify", lr);
		testDialog.displayResult(result2send);
	}
}
