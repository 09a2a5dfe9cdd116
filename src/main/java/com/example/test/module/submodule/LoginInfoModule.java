/*
 * Login test panel. Its methods call WGPlatform directly whatever ModuleManager.LANG holds, and
 * they return strings for display. The record and logout methods serialize a LoginRet to JSON with
 * Gson, and another entry restarts the game activity.
 */
package com.example.test.module.submodule;

import android.content.Intent;
import android.widget.LinearLayout;

import com.example.test.module.BaseModule;
import com.example.test.module.MsdkApi;
import com.example.test.wegame.TestMainPanel;
import com.example.test.wegame.appearance.FuncBlockView;
import com.google.gson.Gson;
import com.tencent.msdk.api.LoginRet;
import com.tencent.msdk.api.WGPlatform;

import java.util.ArrayList;

/**
 * 登录信息模块
 */
public class LoginInfoModule extends BaseModule{

	public LoginInfoModule() {
		name = "登录信息";
	}
	@Override
	public void init(LinearLayout container, TestMainPanel.MSDKTestDialog mainActivity) {
		mTestDialog = mainActivity;

		FuncBlockView loginInfoView = new FuncBlockView(container,this);
		ArrayList<MsdkApi> aboutLogin = new ArrayList<MsdkApi>();

		aboutLogin.add(new MsdkApi("letUserLogout", "letUserLogout","登出","退出QQ登录"));
		aboutLogin.add(new MsdkApi("callWGGetLoginRecord", "WGGetLoginRecord","登录记录","读取本次QQ登录票据"));
		aboutLogin.add(new MsdkApi("callWGLoginWithLocalInfo", "WGLoginWithLocalInfo","拉起本地票据验证登录","拉起本地票据验证登录"));
		// This entry reuses the WGLoginWithLocalInfo label but is wired to callrestartActivity.
		aboutLogin.add(new MsdkApi("callrestartActivity", "WGLoginWithLocalInfo","重启activity","重启activity"));

		loginInfoView.addView(mTestDialog, "登录相关", aboutLogin);
	}
	public String callrestartActivity(){
		// Finishes the game activity first, then starts its package's launch intent with
		// FLAG_ACTIVITY_CLEAR_TOP.
		mTestDialog.gameActivity.finish();
		Intent mainIntent  = new Intent(mTestDialog.gameActivity.getPackageManager().getLaunchIntentForPackage(mTestDialog.gameActivity.getPackageName()));
		mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
		if(null != mTestDialog.gameActivity)
			mTestDialog.gameActivity.startActivity(mainIntent);
		
		return "";
	}
	
	public String callWGGetLoginRecord(){		
		// WGGetLoginRecord fills the LoginRet passed to it, and Gson then turns that object into
		// the returned JSON.
		LoginRet ret = new LoginRet();
		
		WGPlatform.WGGetLoginRecord(ret);
		
		Gson gson = new Gson();			
		String retJson = gson.toJson(ret);

		return retJson;
	}
	
	public String callWGLoginWithLocalInfo(){	
		WGPlatform.WGLoginWithLocalInfo();
		return "";
	}
	
	public String letUserLogout(){
		// Reading the record right after WGLogout returns the login state as the SDK reports it
		// once logout has been requested.
		WGPlatform.WGLogout();
		LoginRet loginRet = new LoginRet();
		WGPlatform.WGGetLoginRecord(loginRet);

		Gson gson = new Gson();
		String retJson = gson.toJson(loginRet);

		return retJson;
	}
}
