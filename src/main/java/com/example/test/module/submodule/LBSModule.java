/*
 * Location test panel. init registers three entries, and each call method repeats its SDK call
 * repeatTime times, through PlatformTest for "cpp" or WGPlatform for "java".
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

import java.util.ArrayList;

public class LBSModule extends BaseModule{
	
	/**
	 * Static, so one value applies to all three methods in every instance. Zero or a negative
	 * value makes them call nothing.
	 */
	public static int repeatTime = 1;
	
	public LBSModule(){
		name = "LBS";
	}
	
	@Override
	public void init(LinearLayout container, TestMainPanel.MSDKTestDialog mainActivity) {
		mTestDialog = mainActivity;
		FuncBlockView lbsView = new FuncBlockView(container, this);			
		
		ArrayList<MsdkApi> nearbyPerson = new ArrayList<MsdkApi>();
		nearbyPerson.add(new MsdkApi("callWGGetNearbyPersonInfo", "WGGetNearbyPersonInfo", "获取附近的人", "获取附近的人(无法区别IOS还是安卓用户)"));
		nearbyPerson.add(new MsdkApi("callWGCleanLocation", "WGCleanLocation", "清空自己的位置信息", "清空自己的位置信息"));
		nearbyPerson.add(new MsdkApi("callWGGetLocationInfo", "WGGetLocationInfo", "获取当前玩家位置信息", "获取当前玩家位置信息,返回给游戏的同时上报到MSDK后台"));

		lbsView.addView(mTestDialog, "附近的人", nearbyPerson);
	}
	
	public void callWGGetNearbyPersonInfo(){
		// With repeatTime 3 and LANG "java", WGGetNearbyPersonInfo is called three times. With any
		// other LANG value, the loop still runs but makes no call.
		for(int i = 0;i < repeatTime ;i++){
			if("cpp".equals(ModuleManager.LANG))
				PlatformTest.WGGetNearbyPersonInfo();
			else if("java".equals(ModuleManager.LANG))
				WGPlatform.WGGetNearbyPersonInfo();
		}
	}
	public void callWGCleanLocation(){
		for(int i = 0;i < repeatTime ;i++){
			if("cpp".equals(ModuleManager.LANG))
				PlatformTest.WGCleanLocation();
			else if("java".equals(ModuleManager.LANG))
				WGPlatform.WGCleanLocation();
		}
	}

	public void callWGGetLocationInfo(){
		for(int i = 0;i < repeatTime ;i++){
			if("cpp".equals(ModuleManager.LANG))
				PlatformTest.WGGetLocationInfo();
			else if("java".equals(ModuleManager.LANG))
				WGPlatform.WGGetLocationInfo();
		}
	}
}
