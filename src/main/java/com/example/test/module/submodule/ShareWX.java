/*
 * Builds the WeChat sharing section of a test dialog and implements the handler behind each menu
 * entry. init assembles a tree of MsdkApi entries (groups holding leaf entries) and passes it to
 * FuncBlockView. Every handler fills in fixed demo values and then checks ModuleManager.LANG:
 * "cpp" goes to PlatformTest, "java" goes to WGPlatform, and any other value sends nothing.
 * Handlers that need image bytes read a PNG from external storage or decode the plugin's launcher
 * drawable. Handlers that return String give back a user-facing message when they stop early, and
 * null once the share call has been made.
 */
package com.example.test.module.submodule;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.LinearLayout;

import com.example.test.module.BaseModule;
import com.example.test.module.ModuleManager;
import com.example.test.module.MsdkApi;
import com.example.test.ui.ResourceTool;
import com.example.test.wegame.PlatformTest;
import com.example.test.wegame.TestMainPanel;
import com.example.test.wegame.appearance.FuncBlockView;
import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.api.eWechatScene;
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

public class ShareWX extends BaseModule{
	/**
	 * Resolved once, when the class loads. The three photo handlers append
	 * MSDK_TEST/MsdkPluginTest.png to this root to find their demo image.
	 */
	private static final String SDCARD_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath();
	public ShareWX(){
		name = "WX分享";	
	}
	
	@Override
	public void init(LinearLayout baseLayout,TestMainPanel.MSDKTestDialog dialog) {
		mTestDialog=dialog;
		String mModuleName = "分享集合";
		FuncBlockView view = new FuncBlockView(baseLayout,this);
		// Each leaf's first string matches the name of a handler method in this class. Leaves
		// built with a fifth string (an openId prompt) correspond to the handlers that take a
		// String openid parameter. Entries built from a name and a list act as group headings.
		ArrayList<MsdkApi> shareList = new ArrayList<MsdkApi>();

		// This is the only top-level leaf. Every other entry is wrapped in a named group.
		shareList.add(new MsdkApi("callWGSendToWXGameFriend", "WGSendToWXGameFriend", "后端分享","后端分享(不需要拉起微信)消息到微信好友，接口详情见 WGPlatform.h 的说明","openId(默认为自己):"));
            
		ArrayList<MsdkApi> shareStructuredMsg = new ArrayList<MsdkApi>();
		shareStructuredMsg.add(new MsdkApi("callWGSendToWeixin", "WGSendToWeixin", "分享给好友","拉起微信分享结构化消息给好友, 缩略图不超过32K"));
		shareList.add(new MsdkApi("结构化分享", shareStructuredMsg));
                
		ArrayList<MsdkApi> shareMusic = new ArrayList<MsdkApi>();
		shareMusic.add(new MsdkApi("WGSendToWeixinWithMusic_friends_center", "WGSendToWeixinWithMusic", "分享到朋友圈","拉起微信分享音乐消息到朋友圈"));
		shareMusic.add(new MsdkApi("WGSendToWeixinWithMusic_session", "WGSendToWeixinWithMusic", "分享给好友","拉起向信分享音乐消息到好友"));
		shareList.add(new MsdkApi("音乐分享", shareMusic));

		ArrayList<MsdkApi> sharePhoto = new ArrayList<MsdkApi>();
		// Of the seven photo entries, the first five lead to callWGSendToWeixinWithPhoto, which
		// sends encoded bytes. The last two lead to callWGSendToWeixinWithPhotoPath, which sends
		// the file path instead.
		sharePhoto.add(new MsdkApi("WGSendToWeixinWithPhoto_friends_center", "WGSendToWeixinWithPhoto", "分享到朋友圈","微信分享大图到朋友圈，图片不超过1M"));
		sharePhoto.add(new MsdkApi("WGSendToWeixinWithPhoto_session", "WGSendToWeixinWithPhoto", "分享给好友","拉起微信分享大图给好友，图片不超过1M"));
		sharePhoto.add(new MsdkApi("WGSendToWeixinWithPhoto_jump_rank", "WGSendToWeixinWithPhoto", "分享到朋友圈显示排行榜","拉起微信分享大图给好友，图片不超过1M"));
		sharePhoto.add(new MsdkApi("WGSendToWeixinWithPhoto_jump_url", "WGSendToWeixinWithPhoto", "分享到朋友圈显示详情","拉起微信分享大图给好友，图片不超过1M"));
		sharePhoto.add(new MsdkApi("WGSendToWeixinWithPhoto_jump_app", "WGSendToWeixinWithPhoto", "分享到朋友圈显示玩一把","拉起微信分享大图给好友，图片不超过1M"));
		sharePhoto.add(new MsdkApi("WGSendToWeixinWithPhotoPath_session", "WGSendToWeixinWithPhotoPath", "分享本地图片到好友","拉起微信分享大图到好友，建议图片不超过3M"));
		sharePhoto.add(new MsdkApi("WGSendToWeixinWithPhotoPath_friends_center", "WGSendToWeixinWithPhotoPath", "分享本地图片到朋友圈","拉起微信分享大图到朋友圈，建议图片不超过3M"));

		shareList.add(new MsdkApi("纯图分享", sharePhoto));
                
		ArrayList<MsdkApi> shareUrl = new ArrayList<MsdkApi>();
		shareUrl.add(new MsdkApi("WGSendToWeixinWithUrl_friends_center", "WGSendToWeixinWithUrl", "分享到朋友圈","URL分享(分享到朋友圈),点击打开网页url"));
		shareUrl.add(new MsdkApi("WGSendToWeixinWithUrl_session", "WGSendToWeixinWithUrl", "分享给好友","URL分享(分享给好友),点击打开网页url"));
		shareList.add(new MsdkApi("URL分享", shareUrl));
                
		ArrayList<MsdkApi> shareGameCenter = new ArrayList<MsdkApi>();
		shareGameCenter.add(new MsdkApi("WGSendMessageToWechatGameCenter_ImageMsg", "WGSendMessageToWechatGameCenter", "分享图片消息", "分享图片消息到微信游戏中心", "openId(默认为自己):"));
		shareGameCenter.add(new MsdkApi("WGSendMessageToWechatGameCenter_UrlMsg", "WGSendMessageToWechatGameCenter", "分享链接消息", "分享链接消息到微信游戏中心", "openId(默认为自己):"));
		shareGameCenter.add(new MsdkApi("WGSendMessageToWechatGameCenter_VideoMsg", "WGSendMessageToWechatGameCenter", "分享视频消息", "分享视频消息到微信游戏中心", "openId(默认为自己):"));
		shareGameCenter.add(new MsdkApi("WGSendMessageToWechatGameCenter_TextMsg", "WGSendMessageToWechatGameCenter", "分享文本消息", "分享文本消息到微信游戏中心", "openId(默认为自己):"));

		shareList.add(new MsdkApi("分享到游戏中心", shareGameCenter));
        
		// The whole tree is registered once, under the single heading held in mModuleName.
		view.addView(mTestDialog,mModuleName, shareList);
	}
        
	/**
	 * Sends to a group identified by unionId. msgType and srvType are both fixed at 1, and the
	 * image is given only as a URL, so no local file is read.
	 */
	public void callShareToWXGroup(String unionId) {
		int msgType=1;
		int srvType=1;
		String title ="后端分享到公会微信群-title";
		String desc = "后端分享给微信好友-desc";
		String msgExt="message Ext";
		String  mediaTagName="MSG_INVITE";
		String imageURl="http://avatar.example/public/img/head.jpg";
		String  msdkExtInfo="msdkExtInfo";
		if("cpp".equals(ModuleManager.LANG)){
			PlatformTest.WGSendToWXGroup(msgType,srvType,unionId, title, desc, msgExt, mediaTagName,imageURl,msdkExtInfo);
		}else if("java".equals(ModuleManager.LANG)){
			WGPlatform.WGSendToWXGroup(msgType,srvType,unionId, title, desc, msgExt, mediaTagName,imageURl,msdkExtInfo);
		}
	}
        
	/**
	 * 演示结构化消息拉起微信分享，样例中传递了图片的byte数据，缩略图不能超过32k。
	 */
	public String callWGSendToWeixin() {
                /*分享前读取图片*/
                int dataLen=0;
                // Uses the same demo image path as the two photo handlers. Here the whole file is
                // encoded as the message thumbnail.
                String urlThumb=SDCARD_ROOT+"/" + "MSDK_TEST" + "/" + "MsdkPluginTest.png";
                byte[] thumbData=null;
                File u=new File(urlThumb);
                // If the file is missing, the method returns the instruction text before any
                // encoding or sending happens.
                if(u.exists()){
                    Bitmap imgBit = BitmapFactory.decodeFile(urlThumb);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // When decodeFile returns null the stream stays empty, so thumbData becomes a
                    // zero-length array rather than null. The dataLen read further down therefore
                    // does not throw, and an empty thumbnail is only logged and still sent.
                    if( imgBit != null ) {
                	// PNG is lossless, so the quality argument of 100 has no effect. The size of
                	// the output depends on the image alone.
                	imgBit.compress(Bitmap.CompressFormat.PNG,100, baos); 
                    }else    	{
                        Logger.e("wegame_plugin", "分享图片imgBit为空");
                    }
                    thumbData = baos.toByteArray();
                    try {          
                            baos.close();    
                    } catch (IOException e) {    
                            e.printStackTrace();          
                    }      
                    // Recycling is safe at this point because the pixels have already been copied
                    // into thumbData as PNG bytes.
                    if(imgBit != null && !imgBit.isRecycled()) imgBit.recycle();        
                }else{
                    return "此接口需要传递图片数据，Demo使用的图片是 /sdcard/MSDK_TEST/MsdkPluginTest.png。因此请放置图片MsdkPluginTest.png 到相应目录下，以完成分享。";
                }
                
                String title="微信分享标题";
                String description = "微信分享描述";
                String mediaTagName="MSG_INVITE";
                
                // dataLen is passed separately from the array. Both bridge calls receive the full
                // length of the encoded bytes.
                dataLen=thumbData.length;
                if(dataLen==0){
                    Logger.e("wegame_plugin", "分享图片长度为0");
                }
                String msgExt="message Ext";

                if("cpp".equals(ModuleManager.LANG)){
				PlatformTest.WGSendToWeixin(title, description, mediaTagName, thumbData, dataLen,msgExt);
                }else if("java".equals(ModuleManager.LANG)){
			WGPlatform.WGSendToWeixin(title, description, mediaTagName, thumbData, dataLen,msgExt);
                }
                return null;
	}
        
	/**
	 * imgUrl is empty, so neither bridge receives an image address for this back-end share.
	 */
	public void callWGSendToWXGameFriend(String openid){
		String title="后端分享给微信好友-titles";
		String description = "后端分享给微信好友-desc";
		String msgExt="message Ext";
		String  mediaTagName="MSG_INVITE";
		String  msdkExtInfo="wx gamefriend 来自MSDKDemo";
		String  imgUrl="";
		if("cpp".equals(ModuleManager.LANG)){			
			PlatformTest.WGSendToWXGameFriend(openid,title,description,imgUrl,msgExt,mediaTagName);
		}else if("java".equals(ModuleManager.LANG)){
		    WGPlatform.WGSendToWXGameFriend(openid,title,description,msgExt,mediaTagName,imgUrl,msdkExtInfo);
		}
	}
        
	/**
	 * "Friends center" entries map to WechatScene_Timeline and "session" entries map to
	 * WechatScene_Session. The URL, photo and photo-path wrappers below use the same mapping.
	 */
	public void WGSendToWeixinWithMusic_friends_center(){
	    callWGSendToWeixinWithMusic(eWechatScene.WechatScene_Timeline);
	}
        
	public void WGSendToWeixinWithMusic_session(){
	    callWGSendToWeixinWithMusic(eWechatScene.WechatScene_Session);
	}
        
	/**
	 * 演示拉起微信分享音乐消息，场景由参数传递，可以选择好友或者朋友圈
	 * @param scene
	 */
	public void callWGSendToWeixinWithMusic(eWechatScene scene) {
		String title=" 音乐名称";
		String description = "音乐描述";
		String musicUrl="http://y.qq.com/i/song.html?songid=1135734&source=qq";
		String musicDataUrl="http://media.example/v2/cry.mp3";
		String mediaTagName="MSG_INVITE";
		
		// The thumbnail comes from the plugin's own launcher drawable, not from storage, so this
		// handler does not depend on the demo file.
		Bitmap thumb = BitmapFactory.decodeResource(mTestDialog.pluginContext.getResources(), ResourceTool.getPluginResId("ic_launcher","drawable"));
		ByteArrayOutputStream baos = new ByteArrayOutputStream();    
		// The thumbnail is encoded as lossless PNG, and its byte count is passed next to the array
		// in both branches.
		thumb.compress(Bitmap.CompressFormat.PNG,100, baos);          
		byte[] thumbData = baos.toByteArray();               
		try {          
                	baos.close();    
		} catch (IOException e) {    
                	e.printStackTrace();          
		}            
		String msgExt="message Ext";
		// The jump action is fixed, so the music share always asks for the app-jump behaviour
		// regardless of scene.
		String  mediaAction="WECHAT_SNS_JUMP_APP";
		if("cpp".equals(ModuleManager.LANG)){
			PlatformTest.WGSendToWeixinWithMusic(scene, title, description, musicUrl, musicDataUrl, mediaTagName, thumbData, thumbData.length,msgExt,mediaAction);
		}else if("java".equals(ModuleManager.LANG)){
		    WGPlatform.WGSendToWeixinWithMusic(scene, title, description, musicUrl, musicDataUrl, mediaTagName, thumbData, thumbData.length,msgExt,mediaAction);
		}
	}
        
	public String WGSendToWeixinWithPhoto_friends_center(){
	    // Passing null for mediaAction makes callWGSendToWeixinWithPhoto pick the four-argument
	    // overload, which carries no msgExt or jump action.
	    return  callWGSendToWeixinWithPhoto(eWechatScene.WechatScene_Timeline,null);
	}
        
	public String WGSendToWeixinWithPhoto_session(){
	    return  callWGSendToWeixinWithPhoto(eWechatScene.WechatScene_Session,null);
	}
        
	public String WGSendToWeixinWithPhoto_jump_rank(){
	    // The three jump_* wrappers all use WechatScene_Timeline and differ only in the action
	    // string. For example, jump_rank passes WECHAT_SNS_JUMP_SHOWRANK, which selects the
	    // six-argument overload.
	    return  callWGSendToWeixinWithPhoto(eWechatScene.WechatScene_Timeline,"WECHAT_SNS_JUMP_SHOWRANK");
	}
        
	public String WGSendToWeixinWithPhoto_jump_url(){
	    return  callWGSendToWeixinWithPhoto(eWechatScene.WechatScene_Timeline,"WECHAT_SNS_JUMP_URL");
	}
        
	public String WGSendToWeixinWithPhoto_jump_app(){
	    return  callWGSendToWeixinWithPhoto(eWechatScene.WechatScene_Timeline,"WECHAT_SNS_JUMP_APP");
	}
        
	/**
	 * 演示分享大图到微信，图片建议不超过1M，场景由参数传递，可以选择好友或者朋友圈；mediaAction 不为空时使用该消息跳转方式
	 * @param scene
	 * @param mediaAction
	 */
	public String callWGSendToWeixinWithPhoto(eWechatScene scene,String mediaAction) {
                /*分享大图不超过1M*/
                String imgPath=SDCARD_ROOT+"/" + "MSDK_TEST" + "/" + "MsdkPluginTest.png";
                File u=new File(imgPath);
                if(u.exists()){
                    String mediaTagName="MSG_INVITE";
                    String msgExt="message Ext";
                    Bitmap imgBit = BitmapFactory.decodeFile(imgPath);
                    // If the file exists but cannot be decoded, this method returns a message and
                    // sends nothing. callWGSendToWeixin, by contrast, goes ahead with empty data
                    // in the same case.
                    if (imgBit == null) {
                        return "未找到图片";
                    }
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // The entire image is re-encoded as PNG and sent as bytes. The result can be
                    // larger than the file on disk if the original was compressed more heavily.
                    imgBit.compress(Bitmap.CompressFormat.PNG,100, baos); 
                    byte[] thumbData = baos.toByteArray();
                    try {          
                            baos.close();    
                    } catch (IOException e) {    
                            e.printStackTrace();          
                    }     
                    if("cpp".equals(ModuleManager.LANG)){
                        // The null check on mediaAction chooses the overload in both branches.
                        // msgExt is only passed when a jump action is present.
                        if(mediaAction!=null){
                            PlatformTest.WGSendToWeixinWithPhoto(scene, mediaTagName, thumbData, thumbData.length,msgExt,mediaAction);
                        }else{
                            PlatformTest.WGSendToWeixinWithPhoto(scene, mediaTagName, thumbData, thumbData.length);
                        }
                    }else if("java".equals(ModuleManager.LANG)){
                        if(mediaAction!=null){
                            WGPlatform.WGSendToWeixinWithPhoto(scene, mediaTagName, thumbData, thumbData.length,msgExt,mediaAction);
                        }else{
                            WGPlatform.WGSendToWeixinWithPhoto(scene, mediaTagName, thumbData, thumbData.length);
                        }
                    }
                }else{
                    return "此接口需要传递图片数据，Demo使用的图片是 /sdcard/MSDK_TEST/MsdkPluginTest.png。因此请放置图片MsdkPluginTest.png 到sdcard根目录下，以完成分享。";
                }
                return null;
	}
        
	public String WGSendToWeixinWithPhotoPath_session(){
	    return  callWGSendToWeixinWithPhotoPath(eWechatScene.WechatScene_Session);
	}
        
	public String WGSendToWeixinWithPhotoPath_friends_center(){
	    return  callWGSendToWeixinWithPhotoPath(eWechatScene.WechatScene_Timeline);
	}
        
	/**
	 * 演示分享大图到微信，图片建议不超过3M，场景由参数传递，可以选择好友或者朋友圈；传递图片的路径
	 * @param scene
	 */
	public String callWGSendToWeixinWithPhotoPath(eWechatScene scene) {
                /*图片不能大于3M*/
                String imgPath=SDCARD_ROOT+"/" + "MSDK_TEST" + "/" + "MsdkPluginTest.png";
                // Only the file's existence is checked. The image is never decoded here, so an
                // unreadable file still has its path passed to the bridge.
                File u=new File(imgPath);
                if(u.exists()){
                    String mediaTagName="MSG_INVITE";
                    String msgExt="message Ext";
                    // The action is fixed to the URL jump for both scenes served by this method.
                    String  mediaAction="WECHAT_SNS_JUMP_URL";
                    if("cpp".equals(ModuleManager.LANG)){
                        PlatformTest.WGSendToWeixinWithPhotoPath(scene, mediaTagName, imgPath,msgExt,mediaAction);
                    }else if("java".equals(ModuleManager.LANG)){
                        WGPlatform.WGSendToWeixinWithPhotoPath(scene, mediaTagName, imgPath,msgExt,mediaAction);
                    }
                }else{
                    return "此接口需要传递图片路径，Demo使用的图片是 /sdcard/MSDK_TEST/MsdkPluginTest.png。因此请放置图片MsdkPluginTest.png 到sdcard根目录下，以完成分享。";
                }
                return null;
	}
        
	public void WGSendToWeixinWithUrl_friends_center(){
	    callWGSendToWeixinWithUrl(eWechatScene.WechatScene_Timeline);
	}
        
	public void WGSendToWeixinWithUrl_session(){
	    callWGSendToWeixinWithUrl(eWechatScene.WechatScene_Session);
	}
        
	public void callWGSendToWeixinWithUrl(eWechatScene scene) {
		String title="title";
		String description = "desc";
		String mediaTagName="MSG_INVITE";    
		String msgExt="message Ext";
		// Same launcher-drawable thumbnail as the music share, and likewise dependent on init
		// having stored mTestDialog.
		Bitmap thumb = BitmapFactory.decodeResource(mTestDialog.pluginContext.getResources(), ResourceTool.getPluginResId("ic_launcher", "drawable"));
		ByteArrayOutputStream baos = new ByteArrayOutputStream();    
		thumb.compress(Bitmap.CompressFormat.PNG,100, baos);          
		byte[] thumbData = baos.toByteArray();               
		try {          
			baos.close();   
		} catch (IOException e) {    
			e.printStackTrace();          
		}      
		String actionUrl="www.qq.com";
		if("cpp".equals(ModuleManager.LANG)){
			PlatformTest.WGSendToWeixinWithUrl(scene,title,description,actionUrl, mediaTagName, thumbData, thumbData.length,msgExt);
		}else if("java".equals(ModuleManager.LANG)){
		    WGPlatform.WGSendToWeixinWithUrl(scene,title,description,actionUrl, mediaTagName, thumbData, thumbData.length,msgExt);
		}
	}
        
	/**
	 * The message body and button are built in both branches, but only the java branch uses them.
	 * The cpp branch passes just the type name "MsgImage" and the openid. The image body declares
	 * a size of 512 by 512.
	 */
	public void WGSendMessageToWechatGameCenter_ImageMsg(String openid){
	    MsgImage info = new MsgImage("http://mat1.gtimg.com/www/images/qq2012/erweimaNewsPic.png", 512, 512);
	    BtnWeb button = new BtnWeb("跳转网页", "http://www.qq.com");
	    if("cpp".equals(ModuleManager.LANG)){
		    PlatformTest.WGSendMessageToWechatGameCenter("MsgImage",openid);
	    }else if("java".equals(ModuleManager.LANG)){
		    callWGSendMessageToWechatGameCenter(openid,info,button);
	    }
	}
        
	public void WGSendMessageToWechatGameCenter_UrlMsg(String openid){
	    // A link body is paired with an app button whose second argument is a message-extension
	    // string.
	    MsgLink info = new MsgLink("http://download.wegame.qq.com/wepang/RedGame_Winner_140.png", "http://www.qq.com");
	    BtnApp button = new BtnApp("玩一局","MessageExtFormMSDKDemo");
	    if("cpp".equals(ModuleManager.LANG)){
		    PlatformTest.WGSendMessageToWechatGameCenter("MsgLink",openid);
	    }else if("java".equals(ModuleManager.LANG)){
		    callWGSendMessageToWechatGameCenter(openid,info,button);
	    }
	}
        
	public void WGSendMessageToWechatGameCenter_VideoMsg(String openid){
	    // The video body declares 100 by 100, and it is paired with a rank button rather than a
	    // web or app button.
	    MsgVideo info = new MsgVideo("http://download.wegame.qq.com/wepang/RedGame_Winner_140.png", "http://media.example/v2/cry.mp4",100,100);
	    BtnRank rank =new BtnRank("排行榜", "title", "ButtonName2", "MessageExt");
            
	    if("cpp".equals(ModuleManager.LANG)){
		PlatformTest.WGSendMessageToWechatGameCenter("MsgVideo",openid);
	    }else if("java".equals(ModuleManager.LANG)){
            callWGSendMessageToWechatGameCenter(openid,info,rank);
	    }
	}
        
	public void WGSendMessageToWechatGameCenter_TextMsg(String openid){
	    // The text body is built with no arguments, so the message content comes only from the
	    // title and content strings added in callWGSendMessageToWechatGameCenter.
	    MsgText info = new MsgText();
	    BtnWeb button = new BtnWeb("跳转网页", "http://www.qq.com");
	    
	    if("cpp".equals(ModuleManager.LANG)){
		PlatformTest.WGSendMessageToWechatGameCenter("MsgText",openid);
	    }else if("java".equals(ModuleManager.LANG)){
	    callWGSendMessageToWechatGameCenter(openid,info,button);
	    }
	}
        
	/**
	 * Wraps the caller's body and button with a fixed title, content and msdkExtInfo. It calls
	 * WGPlatform directly without checking ModuleManager.LANG, so calling it on its own skips the
	 * cpp/java dispatch done by the four wrappers.
	 */
	public void callWGSendMessageToWechatGameCenter(String openid, MsgBase info,BtnBase button){
	    String title = "分享title";
	    String content = "分享content---test";
	    String msdkExtInfo = "分享到微信游戏中心的回调";
	    WGPlatform.WGSendMessageToWechatGameCenter(openid, title, content, info, button, msdkExtInfo);
	}
}
