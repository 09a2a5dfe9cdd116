/*
 * Builds the notice test panel and runs show, hide and fetch operations on notice boards, sending
 * each call to PlatformTest when ModuleManager.LANG is "cpp" and to WGPlatform otherwise. Showing
 * first fetches the board's notice data and calls the show method only when that data is
 * non-empty. Fetching formats every returned NoticeInfo into a readable report.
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
import com.tencent.msdk.notice.NoticeInfo;
import com.tencent.msdk.notice.eMSG_CONTENTTYPE;

import java.util.ArrayList;
import java.util.Vector;

public class NoticeModule extends BaseModule {

	public NoticeModule() {
		name = "公告";
	}

	@Override
	public void init(LinearLayout root , TestMainPanel.MSDKTestDialog activity) {
		mTestDialog = activity;
		FuncBlockView noticeView = new FuncBlockView(root, this);
		ArrayList<MsdkApi> list = new ArrayList<MsdkApi>();
		// The trailing board-ID label is given only to the two entries whose methods take a scene
		// string; the hide entry has none.
		list.add(new MsdkApi("showAllTypeNotice", "WGShowNotice" ,"显示公告" , 
				"公告需要在dev管理端进行配置。先新建一个公告栏(有两种类型，滚动和弹出公告)，然后再添加公告(需要选择所属公告栏)。注意选择公告所属的环境，正式环境的公告需要PM或相关人员审核。" , "公告栏ID："));
		list.add(new MsdkApi("callWGHideScrollNotice", "WGHideScrollNotice" ,"隐藏滚动公告" , ""));
		list.add(new MsdkApi("callWGGetNoticeData", "WGGetNoticeData" ,"获取公告数据" ,
				"公告数据由MSDK定时(时间间隔在msdkconfig.ini中设置)从服务器中获取符合要求的公告(如图片方向与游戏是否一致)并存入本地数据库，调用WGGetNoticeData可以从本地数据库中获取该公告栏的公告数据" , "公告栏ID："));
		noticeView.addView(mTestDialog, "公告模块", list);
	}

	public String showAllTypeNotice(String scene) {
		return callWGShowNotice(scene);
	}
	public String callWGShowNotice(String msScene) {
		String str = "";
		// Both branches below replace this freshly created Vector with the fetched result.
		Vector<NoticeInfo> vVec = new Vector<NoticeInfo>();
		if("cpp".equals(ModuleManager.LANG)){
			vVec = PlatformTest.WGGetNoticeData(msScene);
		}else{
			vVec = WGPlatform.WGGetNoticeData(msScene);
		}
		// An empty board gives an error message that names the scene; on success str keeps its
		// initial value.
		if (vVec.size() == 0) {
			str = "显示失败,公告栏 " + msScene + " 中没有符合的公告！";
		} else {
			if("cpp".equals(ModuleManager.LANG)){
				PlatformTest.WGShowNotice(msScene);
			}else{
				WGPlatform.WGShowNotice(msScene);
			}
		}
		return str;
	}


	public void callWGHideScrollNotice() {
		if("cpp".equals(ModuleManager.LANG)){
			PlatformTest.WGHideScrollNotice();
		}else{
			WGPlatform.WGHideScrollNotice();
		}
	}

	public String getAllTypeNoticeData(String scene) {
		return callWGGetNoticeData(scene);
	}
	public String callWGGetNoticeData(String msScene) {
		Vector<NoticeInfo> vVec = new Vector<NoticeInfo>();
		if("cpp".equals(ModuleManager.LANG)){
			vVec = PlatformTest.WGGetNoticeData(msScene);
		}else{
			vVec = WGPlatform.WGGetNoticeData(msScene);
		}
		// The report starts with the count. For example, two notices give a header with 2,
		// followed by blocks labelled notice 0 and notice 1.
		String str = "获得 " + vVec.size() + " 条公告数据.\n";

		int i = 0;
		for (NoticeInfo o : vVec) {
			str += "notice " + i + " :\n";
			str += "  公告id: " + o.mNoticeId + "\n";
			str += "  公告栏id: " + o.mNoticeScene + "\n";
			str += "  跳转链接: " + o.mNoticeUrl + "\n";
			if (o.mNoticeContentType == eMSG_CONTENTTYPE.eMSG_CONTENTTYPE_TEXT) {
				str += "  公告内容类型: 文本公告\n";
				str += "  公告标题: " + o.mNoticeTitle + "\n";
			} else if (o.mNoticeContentType == eMSG_CONTENTTYPE.eMSG_CONTENTTYPE_IMAGE) {
				str += "  公告内容类型: 图片公告\n";
				str += "  横屏图片URL: " + o.mNoticeHImgUrl + "\n";
				str += "  竖屏图片URL: " + o.mNoticeVImgUrl + "\n";
			} else {
				str += "  公告内容类型: 网页公告\n";
				str += "  网页地址: " + o.mNoticeContentWebUrl + "\n";
			}
			i++;
		}
		return str;
	}
}
