/*
 * Builds a panel of QQ share test actions and holds the methods that carry them out. init collects
 * MsdkApi entries into groups for game-friend sharing, structured messages, music, large photos
 * and extended sharing, then hands them to a FuncBlockView. Each entry's first string matches the
 * name of a public method below. Every share method sends the same way: when ModuleManager.LANG is
 * "cpp" it calls PlatformTest, when it is "java" it calls WGPlatform, and for any other value
 * nothing is sent. Local media files are read from a MSDK_TEST folder on external storage.
 */
package com.example.test.module.submodule;

import android.os.Environment;
import android.widget.LinearLayout;

import com.example.test.module.BaseModule;
import com.example.test.module.ModuleManager;
import com.example.test.module.MsdkApi;
import com.example.test.wegame.PlatformTest;
import com.example.test.wegame.TestMainPanel;
import com.example.test.wegame.appearance.FuncBlockView;
import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.api.eQQScene;
import com.tencent.msdk.qq.ApiName;
import com.tencent.msdk.tools.Logger;

import java.io.File;
import java.util.ArrayList;

/**
 * A test module for the QQ share calls; its only state is what it inherits from BaseModule, set in
 * the constructor and in init.
 */
public class ShareQQ extends BaseModule{

	public ShareQQ(){
		this.name= "QQ分享";
	}

	@Override
	public void init(LinearLayout parent, TestMainPanel.MSDKTestDialog mainActivity) {
		// Stored before the view is built, because addView below is handed mTestDialog.
		mTestDialog = mainActivity;

		// The block view gets the parent layout to attach to and this module as the owner of the
		// listed methods.
		FuncBlockView qqShareView = new FuncBlockView(parent,this);

		// Top-level list: a plain entry sits beside group entries, which are built from a label
		// and a child list.
		ArrayList<MsdkApi> shareList = new ArrayList<MsdkApi>();
		// The fifth argument is an input prompt for an openId, which matches the single String
		// parameter of callWGSendToQQGameFriend.
		MsdkApi callWGSendToQQGameFriend = new MsdkApi("callWGSendToQQGameFriend","WGSendToQQGameFriend","后端分享",
				"后端分享(不用拉起手Q)到同玩好友。消息由公众号“QQ手游”发给玩好友，若对方未关注“QQ手游”则无法接收此消息。openId为自己时会分享失败。此接口分享时只能使用网络图片而不能使用本地图片。",
				"openId(默认为自己):");
		shareList.add(callWGSendToQQGameFriend);

		ArrayList<MsdkApi> shareStructuredMsg = new ArrayList<MsdkApi>();
		MsdkApi WGSendToQQ_session_local = new MsdkApi("WGSendToQQ_session_local","WGSendToQQ",
				"使用本地图片分享到会话","使用本地图片分享结构化消息到会话");
		shareStructuredMsg.add(WGSendToQQ_session_local);
		MsdkApi WGSendToQQ_session_net = new MsdkApi("WGSendToQQ_session_net","WGSendToQQ",
				"使用网络图片分享到会话","使用网络图片分享结构化消息到会话");
		shareStructuredMsg.add(WGSendToQQ_session_net);
		MsdkApi WGSendToQQ_qzone_local = new MsdkApi("WGSendToQQ_qzone_local","WGSendToQQ",
				"使用本地图片分享到空间","使用本地图片分享结构化消息到空间");
		shareStructuredMsg.add(WGSendToQQ_qzone_local);
		MsdkApi WGSendToQQ_qzone_net = new MsdkApi("WGSendToQQ_qzone_net","WGSendToQQ",
				"使用网络图片分享到空间","使用网络图片分享结构化消息到空间");
		shareStructuredMsg.add(WGSendToQQ_qzone_net);
		// The four structured-message entries cover each pairing of session or QZone with a local
		// or network image.
		shareList.add(new MsdkApi("结构化分享",shareStructuredMsg));

		ArrayList<MsdkApi> shareMusic = new ArrayList<MsdkApi>();
		MsdkApi WGSendToQQWithMusic_session_local = new MsdkApi("WGSendToQQWithMusic_session_local","WGSendToQQWithMusic",
				"使用本地图片分享到会话","使用本地图片分享音乐消息到会话");
		shareMusic.add(WGSendToQQWithMusic_session_local);
		MsdkApi WGSendToQQWithMusic_session_net = new MsdkApi("WGSendToQQWithMusic_session_net","WGSendToQQWithMusic",
				"使用网络图片分享到会话","使用网络图片分享音乐消息到会话");
		shareMusic.add(WGSendToQQWithMusic_session_net);
		MsdkApi WGSendToQQWithMusic_qzone_local = new MsdkApi("WGSendToQQWithMusic_qzone_local","WGSendToQQWithMusic",
				"使用本地图片分享到空间","使用本地图片分享音乐消息到空间");
		shareMusic.add(WGSendToQQWithMusic_qzone_local);
		MsdkApi WGSendToQQWithMusic_qzone_net = new MsdkApi("WGSendToQQWithMusic_qzone_net","WGSendToQQWithMusic",
				"使用网络图片分享到空间","使用网络图片分享音乐消息到空间");
		shareMusic.add(WGSendToQQWithMusic_qzone_net);
		// The music group uses the same four scene and image pairings as the structured group.
		shareList.add(new MsdkApi("音乐分享",shareMusic));

		ArrayList<MsdkApi> sharePhoto = new ArrayList<MsdkApi>();
		// The support check is listed first in the photo group; the two send entries also run this
		// check themselves before sending.
		MsdkApi callWGCheckIsApiSupport_WGSendToQQWithPhoto = new MsdkApi("callWGCheckIsApiSupport_WGSendToQQWithPhoto","WGCheckIsApiSupport",
				"检查是否支持大图分享","检查当前环境下是否支持手Q大图分享接口");
		sharePhoto.add(callWGCheckIsApiSupport_WGSendToQQWithPhoto);
		MsdkApi WGSendToQQWithPhoto_session = new MsdkApi("WGSendToQQWithPhoto_session","WGSendToQQWithPhoto",
				"分享到会话","大图分享，分享到会话。大图分享只能使用本地图片且不带跳转");
		sharePhoto.add(WGSendToQQWithPhoto_session);
		MsdkApi WGSendToQQWithPhoto_qzone = new MsdkApi("WGSendToQQWithPhoto_qzone","WGSendToQQWithPhoto",
				"分享到空间","大图分享，分享到空间。大图分享只能使用本地图片且不带跳转");
		sharePhoto.add(WGSendToQQWithPhoto_qzone);

		shareList.add(new MsdkApi("大图分享",sharePhoto));

		ArrayList<MsdkApi> shareExtention = new ArrayList<MsdkApi>();
		// The description allows up to nine images for a post, but callWGSendToQQWithRichPhoto
		// always sends three local files.
		MsdkApi richPhoto = new MsdkApi("callWGSendToQQWithRichPhoto","WGSendToQQWithRichPhoto",
				"分享丰富的图片到空间",
				"发表说说，可上传多张图片(<=9 张图片发表说说，>9 张为上传图片到相册)，支持gif图片。/n只支持本地图片，只支持分享至空间。需要手Q版本大于等于5.9.5。");
		shareExtention.add(richPhoto);
		MsdkApi video = new MsdkApi("callWGSendToQQWithVideo","WGSendToQQWithVideo",
				"分享视频到空间","分享视频，只支持本地地址，只支持分享到空间。需要手Q版本大于等于5.9.5。");
		shareExtention.add(video);
		shareList.add(new MsdkApi("拓展分享能力",shareExtention));



		// Everything goes under one heading, so the panel shows one top-level block with the plain
		// entry and four groups.
		qqShareView.addView(mTestDialog, "分享集合", shareList);



	}


	/**
	 * These four wrappers only fix the scene and the image type, then share the single body in
	 * callWGSendToQQWithMusic.
	 */
	public void WGSendToQQWithMusic_session_local(){
		eQQScene scene = eQQScene.QQScene_Session;
		String imgType="local";
		callWGSendToQQWithMusic(scene, imgType);
	}
	public void WGSendToQQWithMusic_session_net(){
		eQQScene scene = eQQScene.QQScene_Session;
		String imgType="net";
		callWGSendToQQWithMusic(scene, imgType);
	}
	public void WGSendToQQWithMusic_qzone_local(){
		eQQScene scene = eQQScene.QQScene_QZone;
		String imgType="local";
		callWGSendToQQWithMusic(scene, imgType);
	}
	public void WGSendToQQWithMusic_qzone_net(){
		eQQScene scene = eQQScene.QQScene_QZone;
		String imgType="net";
		callWGSendToQQWithMusic(scene, imgType);
	}

	/**
	 * Sends a music message with fixed title, description and music links; only the cover image
	 * changes with imgType.
	 */
	public void callWGSendToQQWithMusic(eQQScene scene,String imgType){

		String title="音乐名称";
		String desc="音乐描述";
		String musicUrl = "http://y.qq.com/i/song.html?songid=1135734&source=qq";
		String musicDataUrl = "http://media.example/v2/cry.mp3";
		String imgNetUrl = "http://imgcache.qq.com/music/photo/mid_album_300/g/l/002ma2S64Gjtgl.jpg";
		String sdcard = Environment.getExternalStorageDirectory().getPath();
		String imgLocalUrl =sdcard + "/" + "MSDK_TEST"+"/MsdkPluginTest.png";


		// Only the exact string "local" picks the local file, and any other value, "net" included,
		// takes the network image.
		if(imgType.equals("local")){
			if("cpp".equals(ModuleManager.LANG)){
				PlatformTest.WGSendToQQWithMusic(scene, title, desc, musicUrl, musicDataUrl, imgLocalUrl);
			}else if("java".equals(ModuleManager.LANG)){
				WGPlatform.WGSendToQQWithMusic(scene, title, desc, musicUrl, musicDataUrl, imgLocalUrl);
			}
		}else{
			if("cpp".equals(ModuleManager.LANG)){
				PlatformTest.WGSendToQQWithMusic(scene, title, desc, musicUrl, musicDataUrl, imgNetUrl);
			}else if("java".equals(ModuleManager.LANG)){
				WGPlatform.WGSendToQQWithMusic(scene, title, desc, musicUrl, musicDataUrl, imgNetUrl);
			}
		}
	}

	/**
	 * Turns the boolean check into a readable message for the panel.
	 */
	public String callWGCheckIsApiSupport_WGSendToQQWithPhoto(){
		return WGCheckIsApiSupport_WGSendToQQWithPhoto()?"支持手Q大图分享":"不支持手Q大图分享，请检查手Q版本是否符合接口要求";
	}

	/**
	 * Stays false when LANG is neither "cpp" nor "java", so in that case the feature reads as
	 * unsupported.
	 */
	public boolean WGCheckIsApiSupport_WGSendToQQWithPhoto(){
		boolean ret = false;
		if("cpp".equals(ModuleManager.LANG)){
			// The native path takes the enum's val(), while the Java path takes the ApiName
			// constant itself.
			ret = PlatformTest.WGCheckApiSupport(ApiName.WGSendToQQWithPhoto.val());
		}else if("java".equals(ModuleManager.LANG)){
			ret = WGPlatform.WGCheckApiSupport(ApiName.WGSendToQQWithPhoto);
		}
		return ret;
	}

	public String WGSendToQQWithPhoto_session(){
		return callWGSendToQQWithPhoto(eQQScene.QQScene_Session);
	}

	public String WGSendToQQWithPhoto_qzone(){
		return callWGSendToQQWithPhoto(eQQScene.QQScene_QZone);
	}

	/**
	 * Returns an empty string once the share has been handed off, and a message when the check
	 * fails.
	 */
	public String callWGSendToQQWithPhoto(eQQScene scene) {
		String errorMsg="";
		boolean isMobileQQSupport = WGCheckIsApiSupport_WGSendToQQWithPhoto();
		if(!isMobileQQSupport){
			// This branch runs only when support is false, so the ternary always picks " not "
			// here.
			errorMsg = "That version of MobileQQ is" + (isMobileQQSupport?" ":" not ")+"support 'WGSendToQQWithPhoto'";
		}else{
			// The photo share always sends the one local file MSDK_TEST/MsdkPluginTest.png,
			// because large-photo sharing takes no network image.
			String sdcard = Environment.getExternalStorageDirectory().getPath();
			Logger.d("sdcard:"+sdcard);
			if("cpp".equals(ModuleManager.LANG)){
				PlatformTest.WGSendToQQWithPhoto(scene, sdcard + "/" + "MSDK_TEST"+"/MsdkPluginTest.png");
			}else if("java".equals(ModuleManager.LANG)){
				WGPlatform.WGSendToQQWithPhoto(scene, sdcard + "/" + "MSDK_TEST"+"/MsdkPluginTest.png");
			}
		}
		return errorMsg;
	}

	/**
	 * The openId comes from the panel's input prompt and is passed through unchanged to either
	 * platform call.
	 */
	public void callWGSendToQQGameFriend(String openId){
		int act = 0;
		String title="WGSendToQQGameFriend";
		// act is 0, so the summary comes out as "qq summary act:0".
		String summary = "qq summary act:"+act;
		String targetUrl="http://www.qq.com";
		String imageUrl = "http://mat1.gtimg.com/www/images/qq2012/erweimaNewsPic.png";
		String extMsdkInfo = "qq previewText";
		String gamefriend_gameTag="MSG_INVITE";
		String extInfo = "qq gamefriend 来自MSDK带包测试";
		if("cpp".equals(ModuleManager.LANG)){
			PlatformTest.WGSendToQQGameFriend(act,openId, title, summary, targetUrl, imageUrl, extMsdkInfo, gamefriend_gameTag);
		}else if("java".equals(ModuleManager.LANG)){
			// Only the Java call passes extInfo; the native call stops at the game tag.
			WGPlatform.WGSendToQQGameFriend(act,openId, title, summary, targetUrl, imageUrl, extMsdkInfo, gamefriend_gameTag, extInfo);
		}
	}

	/**
	 * Same four-wrapper pattern as the music methods, feeding callWGSendToQQ.
	 */
	public void WGSendToQQ_session_local(){
		eQQScene scene = eQQScene.QQScene_Session;
		String imgType="local";
		callWGSendToQQ(scene, imgType);
	}
	public void WGSendToQQ_session_net(){
		eQQScene scene = eQQScene.QQScene_Session;
		String imgType="net";
		callWGSendToQQ(scene, imgType);
	}
	public void WGSendToQQ_qzone_local(){
		eQQScene scene = eQQScene.QQScene_QZone;
		String imgType="local";
		callWGSendToQQ(scene, imgType);
	}
	public void WGSendToQQ_qzone_net(){
		eQQScene scene = eQQScene.QQScene_QZone;
		String imgType="net";
		callWGSendToQQ(scene, imgType);
	}

	public void callWGSendToQQ(eQQScene scene,String imgType){

		String title="sendtoqq title";
		String desc="sendtoqq summary";
		String targetUrl = "http://gamecenter.qq.com/gcjump?game_tag=MSG_INVITE&plat=qq&pf=invite&appid=YOUR_APP_ID&from=androidqq&uin=10001&originuin=10002&platformId=qq_m&sid=YOUR_SID&gamedata=gamedata&platformdata=platformdata";
		String imgNetUrl = "http://qzonestyle.gtimg.cn/open_proj/proj_open_v2/ac/home/qrcode.jpg";
		// Unlike the other methods, this one builds the path with File and absolute paths, which
		// gives the same sdcard/MSDK_TEST/MsdkPluginTest.png location.
		String sdcard = Environment.getExternalStorageDirectory().getAbsolutePath();
		String imgLocalUrl = new File(sdcard, "MSDK_TEST/MsdkPluginTest.png").getAbsolutePath();

		if(imgType.equals("local")){
			Logger.d("wegame_plugin","imgLocalUrl:"+imgLocalUrl);
			if("cpp".equals(ModuleManager.LANG)){
				// The last argument is the length of the image path string itself, not of the
				// image data.
				PlatformTest.WGSendToQQ(scene, title, desc, targetUrl, imgLocalUrl,imgLocalUrl.length());
			}else if("java".equals(ModuleManager.LANG)){
				WGPlatform.WGSendToQQ(scene, title, desc, targetUrl, imgLocalUrl,imgLocalUrl.length());
			}
		}else{
			if("cpp".equals(ModuleManager.LANG)){
				// With a network image, the length passed is that of the URL string.
				PlatformTest.WGSendToQQ(scene, title, desc, targetUrl, imgNetUrl, imgNetUrl.length());
			}else if("java".equals(ModuleManager.LANG)){
				WGPlatform.WGSendToQQ(scene, title, desc, targetUrl, imgNetUrl, imgNetUrl.length());
			}
		}
	}

	/**
	 * Sends three local images with one summary to QZone; the files must exist under MSDK_TEST
	 * before the call.
	 */
	public void callWGSendToQQWithRichPhoto() {
        String sdcard = Environment.getExternalStorageDirectory().getPath();
		String img1 = sdcard + "/" + "MSDK_TEST"+"/MsdkPluginTest.png";
		// The file names differ only by a numeric suffix; the first file is the same one the other
		// shares use.
		String img2 = sdcard + "/" + "MSDK_TEST"+"/MsdkPluginTest2.png";
		String img3 = sdcard + "/" + "MSDK_TEST"+"/MsdkPluginTest3.png";
        String summary="我的游戏精彩瞬间";    
        ArrayList<String> imgs = new ArrayList<String>();
        imgs.add(img1);
        imgs.add(img2);
        imgs.add(img3);
		if("cpp".equals(ModuleManager.LANG)){
			PlatformTest.WGSendToQQWithRichPhoto(summary, imgs);
		}else if("java".equals(ModuleManager.LANG)){
			WGPlatform.WGSendToQQWithRichPhoto(summary, imgs);
		}

	}

	//WGSendToQQWithVideo
	public void callWGSendToQQWithVideo() {
        // Shares one local video file, MSDK_TEST/video.mp4, with a fixed summary to QZone, using
        // the same language dispatch as the other methods.
        String sdcard = Environment.getExternalStorageDirectory().getPath();
        String summary="我的游戏精彩片段";    
        String video = sdcard + "/" + "MSDK_TEST"+"/"+"video.mp4";
		if("cpp".equals(ModuleManager.LANG)){
			PlatformTest.WGSendToQQWithVideo(summary,video);
		}else if("java".equals(ModuleManager.LANG)){
			WGPlatform.WGSendToQQWithVideo(summary,video);
		}
	}


}
