/*
 * Builds one module's block of three QQ login actions and runs them against the SDK. init must run
 * first: it keeps the dialog that letUserLogout later uses, and it lists each action under the
 * name of the public method here that the block calls. Each method's returned string is the text
 * shown as that action's result.
 */
package com.example.test.module.submodule;

import android.widget.LinearLayout;

import com.example.test.module.BaseModule;
import com.example.test.module.MsdkApi;
import com.example.test.wegame.TestMainPanel;
import com.example.test.wegame.appearance.FuncBlockView;
import com.tencent.msdk.WeGame;
import com.tencent.msdk.api.LoginRet;
import com.tencent.msdk.api.WGPlatform;

import java.util.ArrayList;

/**
 * 测试QQ登录模块：选中时在网格中直接发起QQ登录，QQ拉起后打开本模块
 */
public class QQModule extends BaseModule {

	public QQModule() {
		name = "测试QQ登录";
	}

	@Override
	public void init(LinearLayout parent, TestMainPanel.MSDKTestDialog activity) {
		// Set before the block is built, because letUserLogout relies on this field when it ends
		// the module.
		mTestDialog = activity;
		FuncBlockView qqView = new FuncBlockView(parent, this);
		ArrayList<MsdkApi> aboutLogin = new ArrayList<MsdkApi>();
		aboutLogin.add(new MsdkApi("letUserLogout", "letUserLogout", "登出", "退出QQ登录"));
		aboutLogin.add(new MsdkApi("callWGGetLoginRecord", "WGGetLoginRecord", "登录记录", "读取本次QQ登录票据"));
		aboutLogin.add(new MsdkApi("callWGLoginWithLocalInfo", "WGLoginWithLocalInfo", "拉起本地票据验证登录", "拉起本地票据验证登录"));
		qqView.addView(mTestDialog, "登录相关", aboutLogin);
	}

	public void letUserLogout() {
		WGPlatform.WGLogout();
		// The SDK logout is issued before the module is closed.
		mTestDialog.endModule();
	}

	public String callWGGetLoginRecord() {
		LoginRet ret = new LoginRet();
		int platid = WGPlatform.WGGetLoginRecord(ret);
		// Starts empty, so a record from a non-QQ login still yields the openid, flag, desc, pf
		// and pf_key lines.
		String text = "";
		// Token lines only for a QQ login, like the WeChat module does for WeChat.
		if (platid == WeGame.QQPLATID) {
			text += "platform = " + ret.platform + " QQ登录 \n";
			text += "accessToken = " + ret.getTokenByType(1) + "\n";
			text += "payToken = " + ret.getTokenByType(2) + "\n";
		}
		text += "openid = " + ret.open_id + "\n";
		text += "flag = " + ret.flag + "\n";
		text += "desc = " + ret.desc + "\n";
		text += "pf = " + ret.pf + "\n";
		text += "pf_key = " + ret.pf_key + "\n";
		return text;
	}

	public String callWGLoginWithLocalInfo() {
		WGPlatform.WGLoginWithLocalInfo();
		// Returns empty text because the SDK call itself gives back no value to show.
		return "";
	}
}
