/*
 * Registers four push-notification test actions in two groups on a FuncBlockView and implements
 * the handler each action names, every handler returning a status string for the panel to show.
 * Each handler picks its backend from ModuleManager.LANG: "cpp" routes the call through
 * PlatformTest, and any other value, null included, goes to WGPlatform. Handlers that take text
 * check it for null or empty before touching either backend.
 */
package com.example.test.module.submodule;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.example.test.module.BaseModule;
import com.example.test.module.ModuleManager;
import com.example.test.module.MsdkApi;
import com.example.test.wegame.PlatformTest;
import com.example.test.wegame.TestMainPanel;
import com.example.test.wegame.appearance.FuncBlockView;
import com.tencent.msdk.api.LocalMessage;
import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.tools.Logger;

import java.util.ArrayList;

public class PushModule extends BaseModule {
	private Context mainActivity;
	public PushModule(){
		name = "信鸽推送";	
	}
	
    @Override
	public void init(LinearLayout parent, TestMainPanel.MSDKTestDialog mainActivity) {
    	this.mainActivity = mainActivity.gameActivity;
		// Each group passed to addView is a list of MsdkApi entries whose first argument is the
		// name of a handler method declared below.
		FuncBlockView push = new FuncBlockView(parent, this);
		
		ArrayList<MsdkApi> localpush = new ArrayList<MsdkApi>();
		localpush.add(new MsdkApi("addLocalPush", "WGAddLocalNotification", "添加本地推送", "添加本地推送","输入推送时间(如20150616 14 21)："));
		localpush.add(new MsdkApi("clearLocalNotifications", "WGClearLocalNotifications", "清除本地通知", "清除本地通知"));
		push.addView(mainActivity,"本地通知", localpush);
		
		ArrayList<MsdkApi> pushFunction = new ArrayList<MsdkApi>();
		pushFunction.add(new MsdkApi("setPushTag", "WGSetPushTag", "设置自定义标签", "设置自定义标签", "输入要添加的自定义标签"));
		pushFunction.add(new MsdkApi("deletePushTag", "WGDeletePushTag", "删除自定义标签", "删除自定义标签", "输入要删除的自定义标签"));
		push.addView(mainActivity,"自定义推送标签", pushFunction);
	}
    
    public String addLocalPush(String p) {
    	// Input must be exactly three space-separated fields. For example, "20150616 14 21" gives
    	// date 20150616, hour 14 and minute 21. A doubled space yields an empty field and four
    	// parts, so that input is rejected. A null or empty input asks for the time instead.
    	String[] times = TextUtils.isEmpty(p) ? null : p.split(" ");
    	String ret;
		// Only null or empty input leaves times null, so that input passes this check and reaches
		// the empty test below.
		if(times != null && times.length != 3) {
			ret = "请按格式输入推送时间";
		} else {
			if(TextUtils.isEmpty(p)) {
				ret = "请输入推送时间";
			} else {
				if("cpp".equals(ModuleManager.LANG)) {
					// The three fields go on as strings, unparsed, so a malformed date or hour is
					// not caught here.
					long id = PlatformTest.WGAddLocalNotification(times[0], times[1], times[2]);
					ret = "添加成功:" + id;
				} else {
					// On this path only date, hour and minute come from the input; type, title and
					// content are fixed.
					LocalMessage msg = new LocalMessage();
					msg.setType(1);
					msg.setContent("14:30，有个什么活动，大家赶紧去王城城门集合");
					msg.setTitle("测试");
					System.out.println("date:" + times[0]);
					msg.setDate(times[0]);
					System.out.println("hour:" + times[1]);
					msg.setHour(times[1]);
					System.out.println("min:" + times[2]);
					msg.setMin(times[2]);
					 
					long id = WGPlatform.WGAddLocalNotification(msg);
					// The id returned by the platform call is appended to the success text.
					ret = "添加成功:" + id;
				}
				
			}
		}
		return ret;
	}
    
    public String clearLocalNotifications() {
    	if("cpp".equals(ModuleManager.LANG)) {
    		PlatformTest.WGClearLocalNotifications();
    	} else {
    		WGPlatform.WGClearLocalNotifications();
    	}
		// This text is returned whichever backend runs, with no check of the outcome.
		return "取消成功";
	}
    
    public String setPushTag(String p) {
    	Logger.d("plugin", "PushModule setPusTag:" + p);
		String ret;
		// An empty tag is refused before any backend call, so nothing is sent to the platform.
		if(TextUtils.isEmpty(p)) {
			ret = "不能添加空的标签";
		} else { 
			if("cpp".equals(ModuleManager.LANG)) {
				PlatformTest.WGSetPushTag(p);
			} else {
				WGPlatform.WGSetPushTag(p);
			}
			ret = "添加成功";
		}
		return ret;
	}
	
	public String deletePushTag(String p) {
		String ret;
		// Mirrors setPushTag: empty input is refused and any other tag is sent to the backend
		// chosen by LANG.
		if(TextUtils.isEmpty(p)) {
			ret = "不能删除空的标签";
		} else {
			if("cpp".equals(ModuleManager.LANG)) {
				PlatformTest.WGDeletePushTag(p);
			} else {
				WGPlatform.WGDeletePushTag(p);
			}
			ret = "删除成功";
		}
		return ret;
	}
}
