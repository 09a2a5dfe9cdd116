/*
 * Builds a Weixin test panel for MSDK and holds the handlers its buttons run. init fills a
 * FuncBlockView with titled groups of MsdkApi entries, and the first string of each leaf entry
 * matches the name of a public method below. Entries given a fifth prompt string line up with the
 * methods that take one String argument. Most handlers pick a backend from ModuleManager.LANG,
 * sending "cpp" calls to PlatformTest and "java" calls to WGPlatform with fixed demo titles, tags
 * and payloads. init must run first, because it stores mTestDialog, which logout, the deeplink
 * chooser, the pay launcher and the music and URL shares all read.
 */
package com.example.test.module.submodule;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.LinearLayout;

import com.example.test.module.BaseModule;
import com.example.test.module.ModuleManager;
import com.example.test.module.MsdkApi;
import com.example.test.ui.ResourceTool;
import com.example.test.wegame.PlatformTest;
import com.example.test.wegame.TestMainPanel;
import com.example.test.wegame.appearance.FuncBlockView;
import com.tencent.msdk.WeGame;
import com.tencent.msdk.ad.ADManager;
import com.tencent.msdk.ad.ADPosInfo;
import com.tencent.msdk.api.LoginRet;
import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.api.eADType;
import com.tencent.msdk.api.eWechatScene;
import com.tencent.msdk.consts.EPlatform;
import com.tencent.msdk.notice.eMSDK_SCREENDIR;
import com.tencent.msdk.tools.Logger;
import com.tencent.msdk.weixin.BtnApp;
import com.tencent.msdk.weixin.BtnBase;
import com.tencent.msdk.weixin.BtnRank;
import com.tencent.msdk.weixin.BtnWeb;
import com.tencent.msdk.weixin.MsgBase;
import com.tencent.msdk.weixin.MsgImage;
import com.tencent.msdk.weixin.MsgLink;
import com.tencent.msdk.weixin.MsgText;
import com.tencent.msdk.weixin.MsgVideo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class WXModule extends BaseModule{
	
	/**
	 * Resolved once, when the class is loaded. The image shares build their file path by appending
	 * "/MsdkPluginTest.png" to this root, so every share reads the same single file.
	 */
	private final static String SDCARD_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath();
	public WXModule(){
		// name is not declared in this class, so it comes from BaseModule; it is the label this
		// module is listed under.
		name = "测试微信登录";
	}
	@Override
	public void init(LinearLayout parent,TestMainPanel.MSDKTestDialog activity){
		// Must be assigned before the groups are built, because each addView call receives it and
		// several handlers later read gameActivity or pluginContext from it.
		mTestDialog = activity;
		FuncBlockView weixinView = new FuncBlockView(parent, this);
		// Each leaf MsdkApi holds the handler method name, an API name, a button label and a
		// description. Entries with a fifth string pair with handlers that take one String, such
		// as callWGOpenURL(String).
		ArrayList<MsdkApi> aboutLogin = new ArrayList<MsdkApi>();
		aboutLogin.add(new MsdkApi("letUserLogout","letUserLogout","登出", "退出微信登录"));
		aboutLogin.add(new MsdkApi("callWGGetLoginRecord","WGGetLoginRecord","登录记录", "读取本次微信登录票据"));
		aboutLogin.add(new MsdkApi("callWGLoginWithLocalInfo","WGLoginWithLocalInfo", "拉起本地票据验证登录", "拉起本地票据验证登录"));
		weixinView.addView(mTestDialog, "登录相关",aboutLogin);
		
		ArrayList<MsdkApi> aboutGame = new ArrayList<MsdkApi>();
		aboutGame.add(new MsdkApi("callGame","", "模拟一局游戏", "模拟游戏开始一局正常的游戏"));
		aboutGame.add(new MsdkApi("callPV","", "模拟一局PV", "模拟游戏开始一局PV对战"));
		aboutGame.add(new MsdkApi("callPurchase","", "模拟购买道具", "模拟游戏内购买道具"));
		weixinView.addView(mTestDialog, "游戏相关",aboutGame);
		
		ArrayList<MsdkApi> globalList = new ArrayList<MsdkApi>();
		globalList.add(new MsdkApi("callWGGetPlatformAPPVersion","WGGetPlatformAPPVersion","检查微信版本", "检查微信版本号。部分接口是不支持低版本微信，请仔细接入文档的相关说明。"));
		globalList.add(new MsdkApi("callWGOpenURL","WGOpenURL","打开浏览器", "打开浏览器(带登录态)", "网页URL(www.qq.com)"));
		globalList.add(new MsdkApi("callWGOpenURLInPortrait","WGOpenURL","竖屏打开浏览器", "竖屏打开浏览器(带登录态)", "网页URL(www.qq.com)"));
		globalList.add(new MsdkApi("callWGOpenURLInLandscape","WGOpenURL","横屏打开浏览器", "横屏打开浏览器(带登录态)", "网页URL(www.qq.com)"));
		globalList.add(new MsdkApi("callWGGetEncodeUrl","WGGetEncodeUrl","url添加加密参数", "游戏可通过此接口为自己的url添加和msdk内置浏览器一致的加密参数","网页URL:"));
		globalList.add(new MsdkApi("testJsInterface","WGOpenURL","浏览器Javascript接口", "通过MSDK的内置浏览器打开的网页中，调用MSDK提供的 Js 接口可实现分享功能"));
		globalList.add(new MsdkApi("callWGOpenWeiXinDeeplink","WGOpenWeiXinDeeplink","打开微信deeplink", "打开微信deeplink"));
		globalList.add(new MsdkApi("callWGOpenAmsCenter","WGOpenAmsCenter","打开营销活动中心", "打开AMS(营销活动中心)")); 
		globalList.add(new MsdkApi("callWGGetPf","WGGetPf","获取pf+pfKey", "pf+pfKey支付的时候会用到"));
		globalList.add(new MsdkApi("callWGFeedback_body","WGFeedBack","反馈上报", "上报信息可在腾讯内网查看，网址见 MSDKLibrary/jni/CommonFiles/WGPlatform.h 中 WGFeedBack 接口说明")); 
		globalList.add(new MsdkApi("launchPaySample","","拉起支付Demo", "拉起支付沙箱环境，使用测试账号验证支付"));
		globalList.add(new MsdkApi("callAddTick","","插卡到微信卡包", "插卡验证", "参数（cardid、timestamp、sign用空格隔开）"));
		weixinView.addView(mTestDialog, "通用", globalList);
		
		ArrayList<MsdkApi> relationList = new ArrayList<MsdkApi>();
		relationList.add(new MsdkApi("callWGQueryWXMyInfo","WGQueryWXMyInfo","个人信息", "查询个人基本信息"));
		relationList.add(new MsdkApi("callWGQueryWXGameFriendsInfo","WWGQueryWXGameFriendsInfo","同玩好友信息", "查询同玩好友基本信息"));
		weixinView.addView(mTestDialog, "关系链", relationList);

		ArrayList<MsdkApi> addWXRelation = new ArrayList<MsdkApi>();
		addWXRelation.add(new MsdkApi("callJoinGroup","WGJoinWXGroup","游戏内加微信群", "游戏内加群,公会群创建以后，公会成员可通过点击“加群”按钮，加群界面加入该公会群。查询公会成员是否在群中,请参考调用WGQueryWXGroup", "公会ID:"));
		addWXRelation.add(new MsdkApi("callCreatGroup","WGCreateWXGroup","游戏内创建公会微信群", "拉起微信创建公会群", "公会ID:"));
		addWXRelation.add(new MsdkApi("callQueryGroup","WGQueryQQGroupInfo","公会微信群的信息", "游戏", "公会ID和带查询openidList(空格隔开):"));
		addWXRelation.add(new MsdkApi("callShareToWXGroup","WGSendToWXGroup","分享结构化消息到公会微信群", "游戏", "公会ID:"));
		weixinView.addView(mTestDialog, "游戏公会群", addWXRelation);
		
		ArrayList<MsdkApi> shareList = new ArrayList<MsdkApi>();
		shareList.add(new MsdkApi("callWGSendToWXGameFriend","WGSendToWXGameFriend","后端分享", "后端分享(不需要拉起微信)消息到微信好友，接口详情见 WGPlatform.h 的说明", "openId(默认为自己):"));
		ArrayList<MsdkApi> shareStructuredMsg = new ArrayList<MsdkApi>();
		shareStructuredMsg.add(new MsdkApi("callWGSendToWeixin","WGSendToWeixin","分享给好友", "拉起微信分享结构化消息给好友, 缩略图不超过32K"));
		// The two-argument MsdkApi nests a sub-list under a heading inside the share group, so
		// "分享集合" holds one leaf entry plus five nested sub-groups.
		shareList.add(new MsdkApi("结构化分享",shareStructuredMsg));
		
		ArrayList<MsdkApi> shareMusic = new ArrayList<MsdkApi>();
		shareMusic.add(new MsdkApi("WGSendToWeixinWithMusic_friends_center","WGSendToWeixinWithMusic","分享到朋友圈", "拉起微信分享音乐消息到朋友圈"));
		shareMusic.add(new MsdkApi("WGSendToWeixinWithMusic_session","WGSendToWeixinWithMusic","分享给好友", "拉起向信分享音乐消息到好友"));
		shareList.add(new MsdkApi("音乐分享",shareMusic));
		
		ArrayList<MsdkApi> sharePhoto = new ArrayList<MsdkApi>();
		sharePhoto.add(new MsdkApi("WGSendToWeixinWithPhoto_friends_center","WGSendToWeixinWithPhoto","分享到朋友圈", "微信分享大图到朋友圈，图片不超过1M"));
		sharePhoto.add(new MsdkApi("WGSendToWeixinWithPhoto_session","WGSendToWeixinWithPhoto","分享给好友", "拉起微信分享大图给好友，图片不超过1M"));
		sharePhoto.add(new MsdkApi("WGSendToWeixinWithPhoto_jump_rank","WGSendToWeixinWithPhoto","分享到朋友圈显示排行榜", "拉起微信分享大图给好友，图片不超过1M"));
		sharePhoto.add(new MsdkApi("WGSendToWeixinWithPhoto_jump_url","WGSendToWeixinWithPhoto","分享到朋友圈显示详情", "拉起微信分享大图给好友，图片不超过1M"));
		sharePhoto.add(new MsdkApi("WGSendToWeixinWithPhoto_jump_app","WGSendToWeixinWithPhoto","分享到朋友圈显示玩一把", "拉起微信分享大图给好友，图片不超过1M"));
		sharePhoto.add(new MsdkApi("WGSendToWeixinWithPhotoPath_session","WGSendToWeixinWithPhotoPath","分享本地图片到好友", "拉起微信分享大图到好友，建议图片不超过3M"));
		sharePhoto.add(new MsdkApi("WGSendToWeixinWithPhotoPath_friends_center","WGSendToWeixinWithPhotoPath","分享本地图片到朋友圈", "拉起微信分享大图到朋友圈，建议图片不超过3M"));
		shareList.add(new MsdkApi("纯图分享",sharePhoto));
		
		ArrayList<MsdkApi> shareUrl = new ArrayList<MsdkApi>();
		shareUrl.add(new MsdkApi("WGSendToWeixinWithUrl_friends_center","WGSendToWeixinWithUrl","分享到朋友圈", "URL分享(分享到朋友圈),点击打开网页url"));
		shareUrl.add(new MsdkApi("WGSendToWeixinWithUrl_session","WGSendToWeixinWithUrl","分享给好友", "URL分享(分享给好友),点击打开网页url"));
		shareList.add(new MsdkApi("URL分享",shareUrl));
		
		ArrayList<MsdkApi> shareGameCenter = new ArrayList<MsdkApi>();
		shareGameCenter.add(new MsdkApi("WGSendMessageToWechatGameCenter_ImageMsg","WGSendMessageToWechatGameCenter","分享图片消息", "分享图片消息到微信游戏中心", "openId(默认为自己):"));
		shareGameCenter.add(new MsdkApi("WGSendMessageToWechatGameCenter_UrlMsg","WGSendMessageToWechatGameCenter","分享链接消息", "分享链接消息到微信游戏中心", "openId(默认为自己):"));
		shareGameCenter.add(new MsdkApi("WGSendMessageToWechatGameCenter_VideoMsg","WGSendMessageToWechatGameCenter","分享视频消息", "分享视频消息到微信游戏中心", "openId(默认为自己):"));
		shareGameCenter.add(new MsdkApi("WGSendMessageToWechatGameCenter_TextMsg","WGSendMessageToWechatGameCenter","分享文本消息", "分享文本消息到微信游戏中心", "openId(默认为自己):"));
		shareList.add(new MsdkApi("分享到游戏中心",shareGameCenter));   
		weixinView.addView(mTestDialog, "分享集合",shareList);
		
		ArrayList<MsdkApi> nearbyPerson = new ArrayList<MsdkApi>();
		nearbyPerson.add(new MsdkApi("callWGGetNearbyPersonInfo","WGGetNearbyPersonInfo","获取附近的人", "获取附近的人(无法区别IOS还是安卓用户)"));
		nearbyPerson.add(new MsdkApi("callWGCleanLocation","WGCleanLocation","清空自己的位置信息", "清空自己的位置信息"));
		nearbyPerson.add(new MsdkApi("callWGGetLocationInfo","WGGetLocationInfo","获取当前玩家位置信息", "获取当前玩家位置信息,返回给游戏的同时上报到MSDK后台"));
		weixinView.addView(mTestDialog, "附近的人", nearbyPerson);  
	}
	
    /**
     * Logs out through WGPlatform whatever LANG is, then closes the module through the dialog
     * stored by init.
     */
    public void letUserLogout(){
    	WGPlatform.WGLogout();
    	mTestDialog.endModule();
    }
    
    public void callGame(){
    	
    }
    public void callPV(){
    	
    }
    public void callPurchase(){
    	
    }
    
    /**
     * unionId is passed straight through with a fixed group name and nickname. If LANG is neither
     * "cpp" nor "java", neither branch runs and nothing is sent.
     */
    public void callCreatGroup(String unionId){
		
		String chatRoomName = "微信群名称";
		String chatRoomNickName = "用户在微信群中自定义昵称";
		
		if("cpp".equals(ModuleManager.LANG)){
			PlatformTest.WGCreateWXGroup(unionId,chatRoomName,chatRoomNickName);
	    }else if("java".equals(ModuleManager.LANG)){
	    	WGPlatform.WGCreateWXGroup(unionId,chatRoomName,chatRoomNickName);
	    }
    }

    /**
     * Same dispatch as callCreatGroup, with only a fixed nickname added to the id.
     */
    public void callJoinGroup(String unionId)
    {
		String chatRoomNickName = "用户在微信群中自定义昵称";
		
		if("cpp".equals(ModuleManager.LANG)){
			PlatformTest.WGJoinWXGroup(unionId,chatRoomNickName);
	    }else if("java".equals(ModuleManager.LANG)){
	    	WGPlatform.WGJoinWXGroup(unionId,chatRoomNickName);
	    }
    }

    public void callQueryGroup(String para)
    {
    	// The input needs two tokens; with fewer it is only logged and nothing is sent. Only the
    	// first two tokens are used. For example, "g1 o2" gives unionId "g1" and openIdList "<fixed
    	// openid>,o2".
    	String[] paraArr = para.split(" ");
    	if(paraArr.length < 2){
			Logger.e("para is bad:"+para);
			return;
		}
    	String unionId = paraArr[0];
    	// The split is on single spaces, so a leading space shifts the tokens. For example, " g1
    	// o2" gives ["", "g1", "o2"], which makes unionId the empty string and sends "g1" as the
    	// second openid.
    	String openIdList = "oEXAMPLEOPENID0000000000000,"+paraArr[1];
		if("cpp".equals(ModuleManager.LANG)){
			PlatformTest.WGQueryWXGroupInfo(unionId,openIdList);
	    }else if("java".equals(ModuleManager.LANG)){
	    	WGPlatform.WGQueryWXGroupInfo(unionId,openIdList);
	    }
    }

    /**	后端分享结构化消息到微信群
     * @param unionId 公会ID
     */
    public void callShareToWXGroup(String unionId)
    {
		// Both type codes are fixed at 1. The same nine arguments go to either backend in the same
		// order, with the caller supplying only unionId.
		int msgType = 1;
		int subType = 1;
    	
		String title = "后端分享到公会微信群-title";
		String description = "后端分享给微信好友-desc";
    	String messageExt = "message Ext";
    	String mediaTagName = "MSG_INVITE";
    	String imgUrl = "http://blog.example/public/img/head.jpg";
    	String msdkExtInfo = "msdkExtInfo";    	
		if("cpp".equals(ModuleManager.LANG))
		{
			PlatformTest.WGSendToWXGroup(msgType, subType,unionId,title, description,messageExt, mediaTagName, imgUrl,msdkExtInfo);
		}else if("java".equals(ModuleManager.LANG))
		{
			WGPlatform.WGSendToWXGroup(msgType, subType,unionId,title, description,messageExt, mediaTagName, imgUrl,msdkExtInfo);
		}
		
    }

   /**
    * WGGetLoginRecord fills ret and returns a platform id. The platform and token lines (token
    * types 3 and 5) are added only when that id equals WeGame.WXPLATID. The openid, flag, desc, pf
    * and pf_key lines are appended in every case, so a missing record still yields five lines of
    * default values.
    */
   public String callWGGetLoginRecord(){
    	LoginRet ret = new LoginRet();
    	int platid = WGPlatform.WGGetLoginRecord(ret);
    	String text ="";
    	if(platid == WeGame.WXPLATID){
    		text += "platform = " + ret.platform+" 微信登录 \n";
    		text += "accessToken = " + ret.getTokenByType(3)+"\n";
    		text += "refreshToken = " + ret.getTokenByType(5)+"\n";
    	}
    	text += "openid = " + ret.open_id+ "\n";
    	text += "flag = " + ret.flag+ "\n";
    	text += "desc = " + ret.desc+ "\n";
    	text += "pf = " + ret.pf+ "\n";
    	text += "pf_key = " + ret.pf_key+ "\n";
    	return  text;
    }
    /**
     * Nothing from the login call is read; the text handed back is always the empty string.
     */
    public String callWGLoginWithLocalInfo(){
    	WGPlatform.WGLoginWithLocalInfo();
    	return "";
    }
    public String callWGGetPlatformAPPVersion(){
    	String Version = WGPlatform.WGGetPlatformAPPVersion(EPlatform.ePlatform_Weixin);
    	// Both null and "" map to the same fallback text, so the caller always receives a
    	// non-empty string.
    	if (Version == null || "".equals(Version)){
    		Version = "Get mobile Weixin version failed!";
    	}
    	return Version;
    }
    
    /**
     * pf and pfKey stay "" when LANG matches neither branch. The result has the form "Pf = x", a
     * newline, then " pfKey = y".
     */
    public String callWGGetPf(){
    	String pf = "";
    	String pfKey = "";
		if("cpp".equals(ModuleManager.LANG)){
			pf = PlatformTest.WGGetPf("game_custom_data");
			pfKey = PlatformTest.WGGetPfKey();
	    }else if("java".equals(ModuleManager.LANG)){
	    	pf = WGPlatform.WGGetPf("game_custom_data");
	    	pfKey = WGPlatform.WGGetPfKey();
	    }
    	String result = "Pf = "+ pf;
    	result += "\n pfKey = "+ pfKey;
    	return result;
    }
    
    /**
     * Unlike the "cpp"/"java" pairs above, this uses a plain else, so any LANG other than "java",
     * including null, goes to PlatformTest.
     */
    public void callWGOpenURL(String Url){
		if("java".equals(ModuleManager.LANG))
		{
			WGPlatform.WGOpenUrl(Url);
		}
		else
		{
			PlatformTest.WGOpenUrl(Url);
		}
    }
    
    /**
     * The Java call takes the enum itself, while the PlatformTest call takes its val() integer.
     * The same split appears in the landscape variant below.
     */
    public void callWGOpenURLInPortrait(String Url){
		if("java".equals(ModuleManager.LANG))
		{
			WGPlatform.WGOpenUrl(Url,eMSDK_SCREENDIR.eMSDK_SCREENDIR_PORTRAIT);
		}
		else
		{
			PlatformTest.WGOpenUrlWithScreen(Url, eMSDK_SCREENDIR.eMSDK_SCREENDIR_PORTRAIT.val());
		}
    }
    
    public void callWGOpenURLInLandscape(String Url){
		if("java".equals(ModuleManager.LANG))
		{
			WGPlatform.WGOpenUrl(Url,eMSDK_SCREENDIR.eMSDK_SCREENDIR_LANDSCAPE);
		}
		else
		{
			PlatformTest.WGOpenUrlWithScreen(Url, eMSDK_SCREENDIR.eMSDK_SCREENDIR_LANDSCAPE.val());
		}
    }
    
    /**
     * The encoded URL comes back as the result text. LANG values other than "java" use
     * PlatformTest.
     */
    public String callWGGetEncodeUrl(String url){
    	if("java".equals(ModuleManager.LANG)){
    		return WGPlatform.WGGetEncodeUrl(url);
    	}else{
    		return PlatformTest.WGGetEncodeUrl(url);
    	}
    	
    }
    
    /**
     * Opens a fixed demo page through the same dispatch as callWGOpenURL, ignoring any user input.
     */
    public void testJsInterface(){
    	
    	String demoUrl = "http://wiki.dev.4g.qq.com/v2/msdkjs.html";
    	
    	if("java".equals(ModuleManager.LANG))
		{
			WGPlatform.WGOpenUrl(demoUrl);
		}
		else
		{
			PlatformTest.WGOpenUrl(demoUrl);
		}
   }

	public void callWGOpenWeiXinDeeplink()
	{

		// The order of these labels must match the case numbers in onClick below: index 0 is
		// INDEX, 1 is DETAIL, 2 is LIBRARY and 3 is a web URL.
		final String[] choices  = 	{
									"游戏中心首页(INDEX)", 
									"游戏中心详情页(DETAIL)",
									"游戏中心游戏库(LIBRARY)",
									"跳转url页面"
									};
		// The dialog is themed with the plugin's "DialogTheme" style wrapped around the game
		// activity, so it needs mTestDialog set by init.
		ContextThemeWrapper ctx = new ContextThemeWrapper(mTestDialog.gameActivity, ResourceTool.getPluginResId("DialogTheme", "style"));
		AlertDialog dialog = new AlertDialog.Builder(ctx).setItems(choices, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Any index outside 0 to 3 leaves link as "" and still makes the call. The call
				// runs only after the user taps a choice, while callWGOpenWeiXinDeeplink itself
				// returns right after show().
				String link = "";
				switch (which) {
				case 0:
					link = "INDEX";
					break;

				case 1:
					link = "DETAIL";
					break;

				case 2:
					link = "LIBRARY";
					break;
				case 3:
					link = "http://www.qq.com/";
					break;

				default:
					break;
				}
				if("java".equals(ModuleManager.LANG))
				{
					WGPlatform.WGOpenWeiXinDeeplink(link);
				}
				else
				{
					PlatformTest.WGOpenWeiXinDeeplink(link);
				}
			}
		}).create();
		dialog.show();
    }

    public void launchPaySample(){
    	// The Intent is addressed by action string only, and the login record read next decides
    	// whether it is ever started.
    	Intent i = new Intent("com.tencent.pay.sdksample.AndroidPaySample");
    	
    	LoginRet lr = new LoginRet();
    	WGPlatform.WGGetLoginRecord(lr);
    	
    	// Flag 0 fills the extras and starts the activity, and flag 5001 starts a login with
    	// ePlatform_None instead. Any other flag does nothing.
    	if( lr.flag == 0 ){
    		i.putExtra("userId", lr.open_id );
    		i.putExtra("offerId", WeGame.getInstance().offerId);
    	
    		// The platform chooses the token type (3 for WXPLATID, 2 for QQPLATID) and the session
    		// fields. On any other platform those three extras are left unset, yet the activity is
    		// still started.
    		if( lr.platform == WeGame.WXPLATID ){
    			i.putExtra("userKey", lr.getTokenByType(3) );
    			i.putExtra("sessionType", "wc_actoken");
    			i.putExtra("sessionId", "hy_gameid");
    		}else if( lr.platform == WeGame.QQPLATID ){
    			i.putExtra("userKey", lr.getTokenByType(2) );
    			i.putExtra("sessionType", "kp_actoken");
    			i.putExtra("sessionId", "openid");
    		}
    	
    		// The Java API is used here regardless of LANG, and pf is requested with "" rather
    		// than the "game_custom_data" used by callWGGetPf.
    		i.putExtra("pf", WGPlatform.WGGetPf("")			 );
    		i.putExtra("zoneId", "1");
    		i.putExtra("pfKey", WGPlatform.WGGetPfKey()        );
    		i.putExtra("acctType", "common"                   );
    		i.putExtra("saveValue", "60"                       );
    		i.putExtra("msdk", true);
    		mTestDialog.gameActivity.startActivity(i);
    	}else if(lr.flag == 5001){
    		WGPlatform.WGLogin( EPlatform.ePlatform_None );
    	}
    }
    
    public void callAddTick(String param){
		Logger.d("addTick");
    	// Exactly three tokens separated by single spaces are required. For example, "c1 t1 s1"
    	// passes, but "c1  t1 s1" with a double space splits into four tokens, one of them empty,
    	// and is rejected.
    	String[] paramArray = param.split(" ");
    	//参数验证
		if(3!=paramArray.length || paramArray[0] == null || paramArray[1] == null || paramArray[2] == null){
			Logger.e("para is bad:"+param);
			return;
		}
   	
		String cardid = paramArray[0];	
		String timestamp = paramArray[1];	
		String sign = paramArray[2];
		
		if("cpp".equals(ModuleManager.LANG)){
			PlatformTest.WGAddCardToWXCardPackage(cardid,timestamp,sign);
	    }else if("java".equals(ModuleManager.LANG)){
	    	WGPlatform.WGAddCardToWXCardPackage(cardid,timestamp,sign);
	    }
		// This is logged after either branch or neither, so it only confirms the input passed the
		// check, not that the card was added.
		Logger.d("para is ok, please check the log");
    }
    
    public void callWGOpenAmsCenter(){
		if("cpp".equals(ModuleManager.LANG)){
			// The parameter string is fixed and the same for both backends.
			PlatformTest.WGOpenAmsCenter("areaid=111");
	    }else if("java".equals(ModuleManager.LANG)){
	    	WGPlatform.WGOpenAmsCenter("areaid=111");
	    }
    }
    
    /**
     * The result is always "". Note that the two backends name the call differently: WGFeedBack on
     * PlatformTest and WGFeedback on WGPlatform.
     */
    public String callWGFeedback_body(){
    	String result="";    	
		if("cpp".equals(ModuleManager.LANG)){
			PlatformTest.WGFeedBack("反馈内容_联合测试");
	    }else if("java".equals(ModuleManager.LANG)){
	    	WGPlatform.WGFeedback("反馈内容_联合测试");
	    }
    	return result;
    }
    
    public void callWGQueryWXMyInfo(){

		if("cpp".equals(ModuleManager.LANG)){
			PlatformTest.WGQueryWXMyInfo();
	    }else if("java".equals(ModuleManager.LANG)){
	    	WGPlatform.WGQueryWXMyInfo();
	    }
    }
    
    public void callWGQueryWXGameFriendsInfo(){

		if("cpp".equals(ModuleManager.LANG)){
			PlatformTest.WGQueryWXGameFriendsInfo();
	    }else if("java".equals(ModuleManager.LANG)){
	    	WGPlatform.WGQueryWXGameFriendsInfo();
	    }
    }

    public String callWGSendToWeixin()
    {
		String sdFile = SDCARD_ROOT+"/MsdkPluginTest.png";
		File file = new File(sdFile);
		String msg = null;
		// msg stays null on the sending path, so a null result means the call was made. A missing
		// file or an undecodable image returns explanatory text instead.
		if (!file.exists()) {
			msg = "此接口需要传递图片数据，Demo使用的图片是 /sdcard/MsdkPluginTest.png。因此请放置图片 test.png 到sdcard根目录下，以完成分享。";
		}else {
			String title = "微信分享标题";
			String description = "微信分享描述";
			String mediaTagName = "MSG_INVITE";
			String messageExt = "message Ext";
			Bitmap bmp = BitmapFactory.decodeFile(sdFile);
			if (null == bmp ){
				msg = "未找到图片";
				return msg;
			}

			ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
			// The whole image is re-encoded as PNG with no scaling here, so the byte count depends
			// entirely on the file on storage. The quality value of 100 has no effect for PNG.
			bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);   
			byte[] ThumbData = baos.toByteArray();  
			try {
				// Closing a ByteArrayOutputStream has no effect; the try only exists because
				// close() declares IOException.
				baos.close();
			} catch (IOException e) {
				e.printStackTrace();
			} 

			if("cpp".equals(ModuleManager.LANG))
			{
				PlatformTest.WGSendToWeixin(title, description, mediaTagName,ThumbData,ThumbData.length,messageExt);
			}
			else if("java".equals(ModuleManager.LANG))
			{
				WGPlatform.WGSendToWeixin(title, description, mediaTagName,ThumbData,ThumbData.length,messageExt);
			}
		}
		return msg;
    }
    
	public void callWGSendToWXGameFriend(String openId) {
		String title = "后端分享给微信好友-titles";
		String description = "后端分享给微信好友-desc";
		String messageExt = "message Ext";
		String mediaTagName = "MSG_INVITE";
		String mediaId = "7ilJVH6tthoS-SA_l0oQ43F-COrqvtICsE5BRJ8Ur_aRlaLFxGFYexR1Z3Pwyyra";
		String msdkExtInfo = "wx gamefriend 来自MSDKDemo";
		// 选择 Cpp 或 Java 接口方式
		if ("cpp".equals(ModuleManager.LANG)) {
			PlatformTest.WGSendToWXGameFriend(openId,title, description, mediaId,messageExt, mediaTagName);
		} else if ("java".equals(ModuleManager.LANG)) {
			WGPlatform.WGSendToWXGameFriend(openId, title, description,
					messageExt, mediaTagName, mediaId,msdkExtInfo);
		}
	}

	public void WGSendToWeixinWithMusic_friends_center(){
		// The friends_center wrappers map to WechatScene_Timeline and the session wrappers to
		// WechatScene_Session; every other argument is fixed in the shared method.
		callWGSendToWeixinWithMusic(eWechatScene.WechatScene_Timeline);
    }

	public void WGSendToWeixinWithMusic_session(){
		callWGSendToWeixinWithMusic(eWechatScene.WechatScene_Session);
    }
	
	public void callWGSendToWeixinWithMusic(eWechatScene scene)
	{
		String title = " 音乐名称";
		String desc = "音乐描述";
		String musicUrl = "http://y.qq.com/i/song.html?songid=1135734&source=qq";
		String musicDataUrl="http://wiki.dev.4g.qq.com/v2/cry.mp3";
		String mediaTagName = "MSG_INVITE";
		// The thumbnail is the plugin's "ic_launcher" drawable decoded through pluginContext
		// resources, so it does not depend on the storage file used by the photo shares.
		Bitmap bmp = BitmapFactory.decodeResource(
				mTestDialog.pluginContext.getResources(),
				ResourceTool.getPluginResId("ic_launcher", "drawable"));
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte[] imgData = baos.toByteArray();
		try {
			baos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		String messageExt = "message Ext";
		// The action is fixed to WECHAT_SNS_JUMP_APP for both scenes.
		String messageAction = "WECHAT_SNS_JUMP_APP";
		
		if("cpp".equals(ModuleManager.LANG))
		{
			PlatformTest.WGSendToWeixinWithMusic(scene
					, title, desc,musicUrl, musicDataUrl, mediaTagName, imgData, imgData.length, messageExt, messageAction);
		}
		else if("java".equals(ModuleManager.LANG))
		{
			WGPlatform.WGSendToWeixinWithMusic(scene, title, desc,
					musicUrl, musicDataUrl, mediaTagName, imgData,
					imgData.length, messageExt, messageAction);
		}
	}
	
	// 纯图片分享 不支持指定按钮
    public String WGSendToWeixinWithPhoto_friends_center(){
		return callWGSendToWeixinWithPhoto(eWechatScene.WechatScene_Timeline,null);
    }
	
	// 纯图片分享 不支持指定按钮
    public String WGSendToWeixinWithPhoto_session(){
		return callWGSendToWeixinWithPhoto(eWechatScene.WechatScene_Session,null);
    }
	
    public String WGSendToWeixinWithPhoto_jump_rank(){
		// The three jump variants all use the timeline scene and differ only in the action string.
		// Because that string is non-null, they take the longer overload that also carries
		// messageExt.
		return callWGSendToWeixinWithPhoto(eWechatScene.WechatScene_Timeline,"WECHAT_SNS_JUMP_SHOWRANK");
    }
    public String WGSendToWeixinWithPhoto_jump_url(){
		return callWGSendToWeixinWithPhoto(eWechatScene.WechatScene_Timeline,"WECHAT_SNS_JUMP_URL");
    }
    public String WGSendToWeixinWithPhoto_jump_app(){
		return callWGSendToWeixinWithPhoto(eWechatScene.WechatScene_Timeline,"WECHAT_SNS_JUMP_APP");
    }
	
	public String callWGSendToWeixinWithPhoto(eWechatScene scene,String mediaAction)
	{
		// On success this returns null. The text is returned only when the file is missing or
		// cannot be decoded.
		String sdFile = SDCARD_ROOT+"/MsdkPluginTest.png";
		File file = new File(sdFile);
		String msg = null;
		if (!file.exists()) {
			msg = "此接口需要传递图片数据，Demo使用的图片是 /sdcard/MsdkPluginTest.png。因此请放置图片 test.png 到sdcard根目录下，以完成分享。";
			return msg;
		}
		String mediaTagName = "MSG_INVITE";
		String messageExt = "message Ext";
		Bitmap bmp = BitmapFactory.decodeFile(sdFile);
		if (null == bmp ){
			msg = "未找到图片";
			return msg;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte[] imgData = baos.toByteArray();
		try {
			baos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		if("cpp".equals(ModuleManager.LANG))
		{
			// A null mediaAction, as passed by the _friends_center and _session wrappers, selects
			// the four-argument overload, so messageExt is built but not sent in that case.
			if(mediaAction != null){
				PlatformTest.WGSendToWeixinWithPhoto(scene, mediaTagName,  imgData,imgData.length,messageExt,mediaAction);
			}else{
				PlatformTest.WGSendToWeixinWithPhoto(scene, mediaTagName,  imgData,imgData.length);
			}
		}
		else if("java".equals(ModuleManager.LANG))
		{
			if(mediaAction != null){
				WGPlatform.WGSendToWeixinWithPhoto(scene, mediaTagName, imgData, imgData.length,  messageExt,mediaAction);
			}else{
				WGPlatform.WGSendToWeixinWithPhoto(scene, mediaTagName, imgData, imgData.length);
			}
		}
		return msg;
	}

	// 直接分享图片路径 不支持指定按钮
    public String WGSendToWeixinWithPhotoPath_session(){
		return callWGSendToWeixinWithPhotoPath(eWechatScene.WechatScene_Session);
    }
	
	// 直接分享图片路径 不支持指定按钮 
    public String WGSendToWeixinWithPhotoPath_friends_center(){
		return callWGSendToWeixinWithPhotoPath(eWechatScene.WechatScene_Timeline);
    }
	
	public String callWGSendToWeixinWithPhotoPath(eWechatScene scene)
	{
		String sdFile = SDCARD_ROOT+"/MsdkPluginTest.png";
		File file = new File(sdFile);
		String msg = null;
		// Only existence is checked: the file is not decoded here, so a path to any existing file
		// is passed on as is.
		if (!file.exists()) {
			msg = "此接口需要传递图片路径，Demo使用的图片是 /sdcard/MsdkPluginTest.png。因此请放置图片 test.png 到sdcard根目录下，以完成分享。";
			return msg;
		}
		String mediaTagName = "MSG_INVITE";
		String messageExt = "message Ext";
		String imgPath = sdFile;
		// The action is fixed to WECHAT_SNS_JUMP_URL for both scenes. After the file check, msg is
		// always null when it is returned.
		String messageAction = "WECHAT_SNS_JUMP_URL";
		if("cpp".equals(ModuleManager.LANG))
		{
			PlatformTest.WGSendToWeixinWithPhotoPath(
					scene, mediaTagName, imgPath,messageExt,messageAction);
		}
		else if("java".equals(ModuleManager.LANG))
		{
			WGPlatform.WGSendToWeixinWithPhotoPath(scene, mediaTagName,
					imgPath, messageExt, messageAction);
		}
		
		return msg;
	}
	
    public void WGSendToWeixinWithUrl_friends_center(){
    	callWGSendToWeixinWithUrl(eWechatScene.WechatScene_Timeline);
    }
    
    public void WGSendToWeixinWithUrl_session(){
    	callWGSendToWeixinWithUrl(eWechatScene.WechatScene_Session);
    }
    
	public void callWGSendToWeixinWithUrl(eWechatScene scene)
	{
		String title = "title";
		String desc = "desc";
		String mediaTagName = "MSG_INVITE";
		String messageExt = "message Ext";
		
		// The thumbnail is the same "ic_launcher" id, but decoded through the game activity's
		// resources rather than pluginContext as in the music share.
		Bitmap bmp = BitmapFactory.decodeResource(
				mTestDialog.gameActivity.getResources(),
				ResourceTool.getPluginResId("ic_launcher", "drawable"));
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte[] imgData = baos.toByteArray();
		try {
			baos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The link value has no scheme; it is handed to both backends exactly as written.
		String url = "www.qq.com";
		if("cpp".equals(ModuleManager.LANG))
		{
			PlatformTest.WGSendToWeixinWithUrl(scene,
					title, desc, url, mediaTagName, imgData, imgData.length,
					messageExt);
		}
		else if("java".equals(ModuleManager.LANG))
		{
			WGPlatform.WGSendToWeixinWithUrl(scene, title, desc, url,
					mediaTagName, imgData, imgData.length, messageExt);
		}
	}
	
	public void WGSendMessageToWechatGameCenter_ImageMsg(String openid){
		MsgImage msgImage = new MsgImage("http://mat1.gtimg.com/www/images/qq2012/erweimaNewsPic.png",512,512);
		BtnWeb buttonWeb = new BtnWeb("跳转网页","http://www.qq.com");
		// The C++ path receives only the type name "MsgImage" and the openid. The image and button
		// objects built above reach only the Java path, through
		// callWGSendMessageToWechatGameCenter.
		if("cpp".equals(ModuleManager.LANG)){
			PlatformTest.WGSendMessageToWechatGameCenter("MsgImage", openid);
	    }else if("java".equals(ModuleManager.LANG)){
	    	callWGSendMessageToWechatGameCenter(openid,msgImage,buttonWeb);
	    }
	}
	public void WGSendMessageToWechatGameCenter_UrlMsg(String openid){
		MsgLink infoLink = new MsgLink("http://download.wegame.qq.com/wepang/RedGame_Winner_140.png","http://www.qq.com");
		BtnApp buttonApp = new BtnApp("玩一局","MessageExtFormMSDKDemo");
		// As with the image message, only the Java branch uses the link and app-button objects,
		// and the C++ call gets the type name "MsgLink".
		if("cpp".equals(ModuleManager.LANG)){
			PlatformTest.WGSendMessageToWechatGameCenter("MsgLink", openid);
	    }else if("java".equals(ModuleManager.LANG)){
	    	callWGSendMessageToWechatGameCenter(openid,infoLink,buttonApp);
	    }
	}
	public void WGSendMessageToWechatGameCenter_VideoMsg(String openid){
		MsgVideo infoVideo = new MsgVideo("http://download.wegame.qq.com/wepang/RedGame_Winner_140.png",
				"http://wiki.dev.4g.qq.com/v2/cry.mp4",100,100);
		BtnRank buttonRank = new BtnRank("排行榜","title","ButtonName2","MessageExt");
		// The C++ path gets "MsgVideo" and the openid only. The video and rank-button objects go
		// to the Java branch.
		if("cpp".equals(ModuleManager.LANG)){
			PlatformTest.WGSendMessageToWechatGameCenter("MsgVideo", openid);
	    }else if("java".equals(ModuleManager.LANG)){
	    	callWGSendMessageToWechatGameCenter(openid,infoVideo,buttonRank);
	    }
	}
	public void WGSendMessageToWechatGameCenter_TextMsg(String openid){
		// MsgText is built with no arguments and paired with a web button. The C++ path gets just
		// "MsgText".
		MsgText infoText = new MsgText();
		BtnWeb buttonWeb = new BtnWeb("跳转网页","http://www.qq.com");
		if("cpp".equals(ModuleManager.LANG)){
			PlatformTest.WGSendMessageToWechatGameCenter("MsgText", openid);
	    }else if("java".equals(ModuleManager.LANG)){
	    	callWGSendMessageToWechatGameCenter(openid,infoText,buttonWeb);
	    }
	}

	/**
	 * This is reached only from the Java branches of the four game-center handlers, and it always
	 * calls WGPlatform, adding a fixed title, content and ext info.
	 */
	public void callWGSendMessageToWechatGameCenter(String openid,MsgBase msgBase,BtnBase btnBase){
    	String title = "分享title";
    	String content = "分享content---test";
    	String msdkExtInfo = "分享到微信游戏中心的回调";
    	WGPlatform.WGSendMessageToWechatGameCenter(openid, title, content, msgBase, btnBase,msdkExtInfo);
    }
	/**
	 * All three location handlers share the "cpp"/"java" dispatch, so an unmatched LANG makes no
	 * call.
	 */
	public void callWGGetNearbyPersonInfo(){
		if("cpp".equals(ModuleManager.LANG)){
			PlatformTest.WGGetNearbyPersonInfo();
	    }else if("java".equals(ModuleManager.LANG)){
	    	WGPlatform.WGGetNearbyPersonInfo();
	    }
	}
	public void callWGCleanLocation(){
		if("cpp".equals(ModuleManager.LANG)){
			PlatformTest.WGCleanLocation();
		}else if("java".equals(ModuleManager.LANG)){
			WGPlatform.WGCleanLocation();
		}
	}
	public void callWGGetLocationInfo(){
		if("cpp".equals(ModuleManager.LANG)){
			PlatformTest.WGGetLocationInfo();
		}else if("java".equals(ModuleManager.LANG)){
			WGPlatform.WGGetLocationInfo();
		}
	}
	
	public void onShowPauseAD() {
		// ModuleManager.LANG is dereferenced here, so a null value throws NullPointerException,
		// and any value other than "java" goes to PlatformTest.
		if (ModuleManager.LANG.equals("java")){
			WGPlatform.WGShowAD(eADType.Type_Pause);
		}else{
			PlatformTest.WGShowAD(eADType.Type_Pause);
		}
	}

	public void onShowStopAD() {
		// Same dispatch as onShowPauseAD, with only the ad type changed to Type_Stop.
		if (ModuleManager.LANG.equals("java")){
			WGPlatform.WGShowAD(eADType.Type_Stop);
		}else{
			PlatformTest.WGShowAD(eADType.Type_Stop);
		}
	}

	public String onTestADData(View v) {
		String type = "1";
		// getADInfo() runs before the lookup, and the position id is the fixed string "1". The
		// view argument is not read, and the looked-up info is both logged and returned as text.
		ADManager.getInstance().getADInfo();
		ADPosInfo tempInfo = ADManager.getInstance().getPosInfoById(type);
		Logger.d(tempInfo);

		return tempInfo.toString();
	}


}
