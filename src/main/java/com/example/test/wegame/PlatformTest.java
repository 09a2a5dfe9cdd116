/*
 * Static wrappers that forward the native layer's arguments to WGPlatform, turning int codes into
 * SDK enums with each enum's getEnum and filling in arguments that the native form lacks. Two
 * static fields hold state: the test callback and the update observer. They are set through
 * SetTestCallback and SetTestSaveUpdateObserver, and setObserver, WGSetSaveUpdateObserver and the
 * machine test's report read them, so those setters have to run first. WGMachineTest is the only
 * call that does its own work: it posts a text asynchronously and hands the outcome to the test
 * callback.
 */
package com.example.test.wegame;

import com.tencent.msdk.api.LocalMessage;
import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.api.eADType;
import com.tencent.msdk.api.eQQScene;
import com.tencent.msdk.api.eStatusType;
import com.tencent.msdk.api.eWechatScene;
import com.tencent.msdk.communicator.HttpRequestManager;
import com.tencent.msdk.communicator.IHttpRequestListener;
import com.tencent.msdk.communicator.UrlManager;
import com.tencent.msdk.consts.EPlatform;
import com.tencent.msdk.notice.NoticeInfo;
import com.tencent.msdk.notice.eMSDK_SCREENDIR;
import com.tencent.msdk.qq.ApiName;
import com.tencent.msdk.stat.eBuglyLogLevel;
import com.tencent.msdk.weixin.BtnApp;
import com.tencent.msdk.weixin.BtnBase;
import com.tencent.msdk.weixin.BtnRank;
import com.tencent.msdk.weixin.BtnWeb;
import com.tencent.msdk.weixin.MsgBase;
import com.tencent.msdk.weixin.MsgImage;
import com.tencent.msdk.weixin.MsgLink;
import com.tencent.msdk.weixin.MsgText;
import com.tencent.msdk.weixin.MsgVideo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * The "cpp" route of the test panel. Each call takes the arguments in the form the native test
 * layer takes them (ints for enums, a type name for a message) and hands it to WGPlatform.
 */
public class PlatformTest {

	/**
	 * Set by SetTestCallback. It is passed to the SDK by setObserver and receives the machine test
	 * result in report.
	 */
	private static MsdkCallback testCallback;
	/**
	 * Set by SetTestSaveUpdateObserver and handed to the SDK only when WGSetSaveUpdateObserver is
	 * called.
	 */
	private static SaveUpdateCallback saveUpdateObserver;

	public static void SetTestCallback(MsdkCallback callback) {
		testCallback = callback;
	}

	public static void SetTestSaveUpdateObserver(SaveUpdateCallback observer) {
		saveUpdateObserver = observer;
	}

	/**
	 * true installs the test observers the java route installs, false removes them.
	 */
	public static void setObserver(boolean isSet) {
		// setObserver(false) passes null for all three observers. setObserver(true) creates new
		// group and webview observers on each call, but reuses the same stored test callback.
		WGPlatform.WGSetTestObserver(isSet ? testCallback : null);
		WGPlatform.WGSetTestGroupObserver(isSet ? new MsdkGroupCallback() : null);
		WGPlatform.WGSetTestWebviewObserver(isSet ? new MsdkWebviewCallback() : null);
	}

	public static void WGSetSaveUpdateObserver() {
		WGPlatform.WGSetSaveUpdateObserver(saveUpdateObserver);
	}

	// ---------------------------------登录----------------------------------
	public static void WGLogin(int platform) {
		// Converts the native int code to EPlatform before the call, the same way WGQrCodeLogin
		// does.
		WGPlatform.WGLogin(EPlatform.getEnum(platform));
	}

	public static void WGQrCodeLogin(int platform) {
		WGPlatform.WGQrCodeLogin(EPlatform.getEnum(platform));
	}

	public static boolean WGSwitchUser(boolean switchToLaunchUser) {
		return WGPlatform.WGSwitchUser(switchToLaunchUser);
	}

	public static String WGGetPf(String gameCustomInfo) {
		return WGPlatform.WGGetPf(gameCustomInfo);
	}

	public static String WGGetPfKey() {
		return WGPlatform.WGGetPfKey();
	}

	// ---------------------------------关系链与位置----------------------------------
	public static void WGQueryQQMyInfo() {
		WGPlatform.WGQueryQQMyInfo();
	}

	public static void WGQueryQQGameFriendsInfo() {
		WGPlatform.WGQueryQQGameFriendsInfo();
	}

	public static void WGQueryWXMyInfo() {
		WGPlatform.WGQueryWXMyInfo();
	}

	public static void WGQueryWXGameFriendsInfo() {
		WGPlatform.WGQueryWXGameFriendsInfo();
	}

	public static void WGGetNearbyPersonInfo() {
		WGPlatform.WGGetNearbyPersonInfo();
	}

	public static void WGCleanLocation() {
		WGPlatform.WGCleanLocation();
	}

	public static void WGGetLocationInfo() {
		WGPlatform.WGGetLocationInfo();
	}

	// ---------------------------------QQ分享----------------------------------
	public static void WGSendToQQ(eQQScene scene, String title, String desc, String url, String imgUrl, int imgUrlLen) {
		WGPlatform.WGSendToQQ(scene, title, desc, url, imgUrl, imgUrlLen);
	}

	public static void WGSendToQQWithMusic(eQQScene scene, String title, String desc, String musicUrl,
			String musicDataUrl, String imgUrl) {
		WGPlatform.WGSendToQQWithMusic(scene, title, desc, musicUrl, musicDataUrl, imgUrl);
	}

	public static void WGSendToQQWithPhoto(eQQScene scene, String imgFilePath) {
		WGPlatform.WGSendToQQWithPhoto(scene, imgFilePath);
	}

	public static void WGSendToQQWithRichPhoto(String summary, ArrayList<String> imgFilePaths) {
		WGPlatform.WGSendToQQWithRichPhoto(summary, imgFilePaths);
	}

	public static void WGSendToQQWithVideo(String summary, String videoPath) {
		WGPlatform.WGSendToQQWithVideo(summary, videoPath);
	}

	/**
	 * The native form has no extInfo; the SDK gets an empty one.
	 */
	public static void WGSendToQQGameFriend(int act, String fopenid, String title, String summary,
			String targetUrl, String imgUrl, String previewText, String gameTag) {
		// The trailing empty string fills the SDK's extInfo parameter.
		WGPlatform.WGSendToQQGameFriend(act, fopenid, title, summary, targetUrl, imgUrl, previewText, gameTag, "");
	}

	public static boolean WGCheckApiSupport(int apiName) {
		// Converts the int to an ApiName enum, so the native side passes that enum's numeric code.
		return WGPlatform.WGCheckApiSupport(ApiName.getEnum(apiName));
	}

	// ---------------------------------微信分享----------------------------------
	public static void WGSendToWeixin(String title, String desc, String mediaTagName, byte[] thumbImgData,
			int thumbImgDataLen, String messageExt) {
		WGPlatform.WGSendToWeixin(title, desc, mediaTagName, thumbImgData, thumbImgDataLen, messageExt);
	}

	public static void WGSendToWeixinWithMusic(eWechatScene scene, String title, String desc, String musicUrl,
			String musicDataUrl, String mediaTagName, byte[] imgData, int imgDataLen, String messageExt,
			String messageAction) {
		WGPlatform.WGSendToWeixinWithMusic(scene, title, desc, musicUrl, musicDataUrl, mediaTagName, imgData,
				imgDataLen, messageExt, messageAction);
	}

	public static void WGSendToWeixinWithPhoto(eWechatScene scene, String mediaTagName, byte[] imgData,
			int imgDataLen) {
		WGPlatform.WGSendToWeixinWithPhoto(scene, mediaTagName, imgData, imgDataLen);
	}

	public static void WGSendToWeixinWithPhoto(eWechatScene scene, String mediaTagName, byte[] imgData,
			int imgDataLen, String messageExt, String messageAction) {
		WGPlatform.WGSendToWeixinWithPhoto(scene, mediaTagName, imgData, imgDataLen, messageExt, messageAction);
	}

	public static void WGSendToWeixinWithPhotoPath(eWechatScene scene, String mediaTagName, String imgPath,
			String messageExt, String messageAction) {
		WGPlatform.WGSendToWeixinWithPhotoPath(scene, mediaTagName, imgPath, messageExt, messageAction);
	}

	public static void WGSendToWeixinWithUrl(eWechatScene scene, String title, String desc, String url,
			String mediaTagName, byte[] thumbImgData, int thumbImgDataLen, String messageExt) {
		WGPlatform.WGSendToWeixinWithUrl(scene, title, desc, url, mediaTagName, thumbImgData, thumbImgDataLen,
				messageExt);
	}

	/**
	 * The native form takes the media id before messageExt and has no msdkExtInfo.
	 */
	public static void WGSendToWXGameFriend(String fOpenId, String title, String description, String mediaId,
			String messageExt, String mediaTagName) {
		// The argument order differs from this method's own: mediaId moves to after mediaTagName,
		// and an empty string fills msdkExtInfo.
		WGPlatform.WGSendToWXGameFriend(fOpenId, title, description, messageExt, mediaTagName, mediaId, "");
	}

	/**
	 * Builds the message named by msgType ("MsgImage", "MsgLink", "MsgVideo", anything else a
	 * text message) with its button, as the java route's sample does.
	 */
	public static void WGSendMessageToWechatGameCenter(String msgType, String fOpenId) {
		// The same image address is used for the image, link and video messages.
		String img = "http://mat1.gtimg.com/www/images/qq2012/erweimaNewsPic.png";
		MsgBase msg;
		BtnBase button;
		// The type name is compared with the constant on the left, so a null msgType falls through
		// to the text message instead of throwing.
		if ("MsgImage".equals(msgType)) {
			msg = new MsgImage(img, 512, 512);
			button = new BtnWeb("跳转网页", "http://www.qq.com");
		} else if ("MsgLink".equals(msgType)) {
			msg = new MsgLink(img, "http://www.qq.com");
			button = new BtnApp("玩一局", "MessageExtFormMSDKDemo");
		} else if ("MsgVideo".equals(msgType)) {
			msg = new MsgVideo(img, "http://media.example/v2/cry.mp4", 100, 100);
			button = new BtnRank("排行榜", "title", "ButtonName2", "MessageExt");
		} else {
			// Any unknown name, for example "MsgRich", also produces a text message with a web
			// button.
			msg = new MsgText();
			button = new BtnWeb("跳转网页", "http://www.qq.com");
		}
		// Title, content and the final string are fixed, so only fOpenId and the chosen message
		// type change between calls.
		WGPlatform.WGSendMessageToWechatGameCenter(fOpenId, "分享title", "分享content---test", msg, button,
				"分享到微信游戏中心的回调");
	}

	public static void WGAddCardToWXCardPackage(String cardId, String timestamp, String sign) {
		WGPlatform.WGAddCardToWXCardPackage(cardId, timestamp, sign);
	}

	// ---------------------------------群----------------------------------
	public static void WGCreateWXGroup(String unionid, String chatRoomName, String chatRoomNickName) {
		WGPlatform.WGCreateWXGroup(unionid, chatRoomName, chatRoomNickName);
	}

	public static void WGJoinWXGroup(String unionid, String chatRoomNickName) {
		WGPlatform.WGJoinWXGroup(unionid, chatRoomNickName);
	}

	public static void WGQueryWXGroupInfo(String unionid, String openIdList) {
		WGPlatform.WGQueryWXGroupInfo(unionid, openIdList);
	}

	public static void WGUnbindWXGroup(String unionid) {
		WGPlatform.WGUnbindWXGroup(unionid);
	}

	public static void WGQueryWXGroupStatus(String unionid, int type) {
		// The int is mapped to eStatusType, for example WGQueryWXGroupStatus(id, 1) sends
		// eStatusType.getEnum(1).
		WGPlatform.WGQueryWXGroupStatus(unionid, eStatusType.getEnum(type));
	}

	public static void WGSendToWXGroup(int msgType, int subType, String unionid, String title, String description,
			String messageExt, String mediaTagName, String imgUrl, String msdkExtInfo) {
		WGPlatform.WGSendToWXGroup(msgType, subType, unionid, title, description, messageExt, mediaTagName, imgUrl,
				msdkExtInfo);
	}

	// ---------------------------------浏览器、公告、广告----------------------------------
	public static void WGOpenUrl(String url) {
		WGPlatform.WGOpenUrl(url);
	}

	public static void WGOpenUrlWithScreen(String url, int screenDir) {
		// Calls the same SDK method as WGOpenUrl, through its overload that also takes a screen
		// direction converted from the int.
		WGPlatform.WGOpenUrl(url, eMSDK_SCREENDIR.getEnum(screenDir));
	}

	public static String WGGetEncodeUrl(String url) {
		return WGPlatform.WGGetEncodeUrl(url);
	}

	public static void WGOpenAmsCenter(String params) {
		WGPlatform.WGOpenAmsCenter(params);
	}

	public static void WGOpenWeiXinDeeplink(String link) {
		WGPlatform.WGOpenWeiXinDeeplink(link);
	}

	public static Vector<NoticeInfo> WGGetNoticeData(String scene) {
		return WGPlatform.WGGetNoticeData(scene);
	}

	public static void WGShowNotice(String scene) {
		WGPlatform.WGShowNotice(scene);
	}

	public static void WGHideScrollNotice() {
		WGPlatform.WGHideScrollNotice();
	}

	public static void WGShowAD(eADType type) {
		WGPlatform.WGShowAD(type);
	}

	// ---------------------------------应用宝更新----------------------------------
	public static void WGCheckNeedUpdate() {
		WGPlatform.WGCheckNeedUpdate();
	}

	public static int WGCheckYYBInstalled() {
		return WGPlatform.WGCheckYYBInstalled();
	}

	public static void WGStartSaveUpdate(boolean isUseYYB) {
		WGPlatform.WGStartSaveUpdate(isUseYYB);
	}

	// ---------------------------------推送----------------------------------
	/**
	 * A type-1 local notification at the given date, hour and minute; returns its id.
	 */
	public static long WGAddLocalNotification(String date, String hour, String min) {
		LocalMessage msg = new LocalMessage();
		// The type is fixed at 1 and the three time fields are passed through unchanged as
		// strings. The id the SDK returns is handed back to the native caller.
		msg.setType(1);
		msg.setDate(date);
		msg.setHour(hour);
		msg.setMin(min);
		return WGPlatform.WGAddLocalNotification(msg);
	}

	public static void WGClearLocalNotifications() {
		WGPlatform.WGClearLocalNotifications();
	}

	public static void WGSetPushTag(String tag) {
		WGPlatform.WGSetPushTag(tag);
	}

	public static void WGDeletePushTag(String tag) {
		WGPlatform.WGDeletePushTag(tag);
	}

	// ---------------------------------其他----------------------------------
	public static String WGGetChannelId() {
		return WGPlatform.WGGetChannelId();
	}

	public static String WGGetRegisterChannelId() {
		return WGPlatform.WGGetRegisterChannelId();
	}

	public static void WGFeedBack(String body) {
		WGPlatform.WGFeedback(body);
	}

	public static void WGReportEvent(String name, HashMap<String, String> params, boolean isRealTime) {
		WGPlatform.WGReportEvent(name, params, isRealTime);
	}

	public static void WGBuglyLog(int level, String log) {
		// The level int is converted to eBuglyLogLevel, and the log text is passed as is.
		WGPlatform.WGBuglyLog(eBuglyLogLevel.getEnum(level), log);
	}

	/**
	 * Posts a text to the SDK's log collection address through the SDK's HTTP client and reports
	 * to the test callback whether the server answered it back unchanged.
	 */
	public static void WGMachineTest() {
		// The millisecond stamp makes each post's text differ, so an echo can only match the text
		// sent by this same call.
		final String postStr = "MachineTest by test panel " + System.currentTimeMillis();
		// The listener runs once the asynchronous post finishes. Only the echo and failure
		// branches below report anything to the test callback.
		new HttpRequestManager(new IHttpRequestListener() {
			@Override
			public void onSuccess(String netContent, int statusCode, int what) {
				// Example: posting "MachineTest by test panel 42" and getting back exactly that
				// text gives report(true, 0, "status:200, echoed:true") when the status is 200.
				// Any other body gives report(false, -1, ...).
				boolean echoed = postStr.equals(netContent);
				report(echoed, echoed ? 0 : -1, "status:" + statusCode + ", echoed:" + echoed);
			}

			@Override
			public void onFailure(String errorContent, int statusCode, int what) {
				// A transport or server failure always reports flag -1, with the status and the
				// error text in desc.
				report(false, -1, "status:" + statusCode + ", error:" + errorContent);
			}
		}).postTextAsync(UrlManager.getUrl("/logcollect/test/", 1), postStr, 1);
	}

	/**
	 * Packs flag and desc into a JSON string, because OnMachineTestResult takes the result as
	 * text.
	 */
	private static void report(boolean isSuccess, int flag, String desc) {
		JSONObject result = new JSONObject();
		try {
			result.put("flag", flag);
			result.put("desc", desc);
		} catch (JSONException e) {
			// If a put fails, the exception is only printed, and the callback still receives
			// whatever fields were put before the failure.
			e.printStackTrace();
		}
		// testCallback has to be set through SetTestCallback before the machine test's answer
		// arrives.
		testCallback.OnMachineTestResult(isSuccess, result.toString());
	}
}
