/*
 * Browser test panel. init registers four entries in one block, and each entry's first string
 * matches one of the public methods below. Each method routes on ModuleManager.LANG: "java" calls
 * WGPlatform, and any other value calls PlatformTest.
 */
package com.example.test.module.submodule;

import android.widget.LinearLayout;

import com.example.test.module.BaseModule;
import com.example.test.module.ModuleManager;
import com.example.test.module.MsdkApi;
import com.example.test.wegame.PlatformTest;
import com.example.test.wegame.TestMainPanel;
import com.example.test.wegame.appearance.FuncBlockView;
import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.notice.eMSDK_SCREENDIR;

import java.util.ArrayList;

public class BrowerModule extends BaseModule{
	
	public BrowerModule(){
		name = "浏览器";
	}
	
	@Override
	public void init(LinearLayout container, TestMainPanel.MSDKTestDialog mainActivity) {
		// Kept in the base field before the block view is built, because the view receives both
		// this module and the dialog.
		mTestDialog = mainActivity;
		FuncBlockView funcBlock = new FuncBlockView(container, this);			
		
		ArrayList<MsdkApi> contentlist = new ArrayList<MsdkApi>();

		// The first argument equals the name of a method on this class, and the last is the input
		// hint shown for the URL.
		contentlist.add(new MsdkApi("callWGOpenURL", "WGOpenURL", "打开浏览器","打开浏览器(带登录态)","网页URL(www.qq.com)"));
		contentlist.add(new MsdkApi("callWGOpenURLInPortrait", "WGOpenURL","竖屏打开浏览器","竖屏打开浏览器(带登录态)","网页URL(www.qq.com)"));
		contentlist.add(new MsdkApi("callWGOpenURLInLandscape", "WGOpenURL", "横屏打开浏览器","横屏打开浏览器(带登录态)","网页URL(www.qq.com)"));

		contentlist.add(new MsdkApi("callWGGetEncodeUrl", "WGGetEncodeUrl", "url添加加密参数","游戏可通过此接口为自己的url添加和msdk内置浏览器一致的加密参数","网页URL(www.qq.com)"));

		funcBlock.addView(mTestDialog, "通用", contentlist);
	}
	public void callWGOpenURL(String Url){
		if("java".equals(ModuleManager.LANG))
			WGPlatform.WGOpenUrl(Url);
		else
			PlatformTest.WGOpenUrl(Url);
	}
	public void callWGOpenURLInPortrait(String Url){
		// The PlatformTest path takes the screen direction as its val() number, while WGPlatform
		// takes the enum itself.
		if("java".equals(ModuleManager.LANG))
			WGPlatform.WGOpenUrl(Url , eMSDK_SCREENDIR.eMSDK_SCREENDIR_PORTRAIT);
		else
			PlatformTest.WGOpenUrlWithScreen(Url, eMSDK_SCREENDIR.eMSDK_SCREENDIR_PORTRAIT.val());
	}
	
	public void callWGOpenURLInLandscape(String Url){
		if("java".equals(ModuleManager.LANG))
			WGPlatform.WGOpenUrl(Url , eMSDK_SCREENDIR.eMSDK_SCREENDIR_LANDSCAPE);
		else
			PlatformTest.WGOpenUrlWithScreen(Url, eMSDK_SCREENDIR.eMSDK_SCREENDIR_LANDSCAPE.val());
	}

	/**
	 * Returns the URL with the added parameters from whichever path LANG selects, passing the SDK
	 * result through unchanged.
	 */
	public String callWGGetEncodeUrl(String url){
		if("java".equals(ModuleManager.LANG))
			return WGPlatform.WGGetEncodeUrl(url);
		else
			return PlatformTest.WGGetEncodeUrl(url);
	}
}
