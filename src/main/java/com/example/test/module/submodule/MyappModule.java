/*
 * Builds the test panel for the app-store update calls and sends each button action to
 * PlatformTest when ModuleManager.LANG is "cpp", otherwise to WGPlatform. init must run first,
 * because it stores the dialog in mTestDialog, which callWGStartCommonUpdate later reads to show
 * its progress dialog.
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

public class MyappModule extends BaseModule {

	public MyappModule() {
		this.name = "应用宝更新";
	}
	
	@Override
	public void init(LinearLayout root, TestMainPanel.MSDKTestDialog activity) {
		mTestDialog = activity;
		FuncBlockView keyWordsView = new FuncBlockView(root , this);
		
		ArrayList<MsdkApi> list = new ArrayList<MsdkApi>();
		// The first argument of each MsdkApi matches a method name declared below in this class.
		// The entries are grouped into a check block and an update block.
		list.add(new MsdkApi("callWGCheckNeedUpdate" , "WGCheckNeedUpdate" , "检查游戏更新包" , "检查游戏在应用宝后台是否有更新包,及可用更新方式。"
		+ "注意:游戏更新前应使用此接口判断可下载的更新包是增量包还是全量包，全量更新的接口只有在有全量包时才能使用!"));
		list.add(new MsdkApi("callWGCheckYYBInstalled", "WGCheckYYBInstalled" ,"检查应用宝是否安装" ,"省流量更新需要应用宝，可先用此接口检查应用宝是否安装。"));
		keyWordsView.addView(mTestDialog, "检查", list);

		list = new ArrayList<MsdkApi>();
		list.add(new MsdkApi("callWGStartSaveUpdate", "WGStartSaveUpdate" ,"拉起应用宝省流量更新" ,"省流量更新会跳到应用宝去下载游戏(如未安装应用宝此接口会先下载应用宝)。游戏上传全量游戏包到应用宝后，应用宝会对比游戏以前的包的差异，自动生成省流量更新包供用户下载。"));
		list.add(new MsdkApi("callWGStartCommonUpdate", "WGStartSaveUpdate" ,"直接在应用内省流量更新" ,"省流量更新会直接在游戏内通过SDK更新(如未安装应用宝也不会先安装应用宝)。游戏上传全量游戏包到应用宝后，应用宝会对比游戏以前的包的差异，自动生成省流量更新包供用户下载。"));
		keyWordsView.addView(mTestDialog, "更新", list);
	}

	public void callWGCheckNeedUpdate() {
		if("cpp".equals(ModuleManager.LANG)){
			PlatformTest.WGCheckNeedUpdate();
		}else{
			WGPlatform.WGCheckNeedUpdate();
		}
	}

	public String callWGCheckYYBInstalled() {
		int ret;
		if("cpp".equals(ModuleManager.LANG)){
			ret = PlatformTest.WGCheckYYBInstalled();
		}else{
			ret = WGPlatform.WGCheckYYBInstalled();
		}

		// Return code mapping: 0 means installed, 1 means not installed, and any other value, such
		// as 2 or -1, is reported as an older version being installed.
		if (ret == 0) {
			return "应用宝已安装";
		} else if (ret == 1) {
			return "应用宝未安装";
		} else {
			return "安装低版本的应用宝";
		}
	}

	public void callWGStartSaveUpdate() {
		//省流量更新拉起应用宝,仅供参考
		if("cpp".equals(ModuleManager.LANG)){
			PlatformTest.WGStartSaveUpdate(true);  //参数true代表是省流量更新
		}else if("java".equals(ModuleManager.LANG)){
			WGPlatform.WGStartSaveUpdate(true); //参数true代表是省流量更新
		}
	}

	public void callWGStartCommonUpdate() {
		//应用内省流量更新,仅供参考
		mTestDialog.mProgressDialog.show(); //显示ProgressDialog
		if("cpp".equals(ModuleManager.LANG)){
			PlatformTest.WGStartSaveUpdate(false);  //参数false代表不是省流量更新(直接应用内更新)
		}else if("java".equals(ModuleManager.LANG)){
			WGPlatform.WGStartSaveUpdate(false); //参数false代表不是省流量更新(直接应用内更新)
		}
	}
}
