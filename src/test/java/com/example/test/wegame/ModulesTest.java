/*
 * Opens each module of the panel's grid, clicks its buttons and answers its input dialogs the way
 * a user does, then checks the text the result area shows. Most tests first run on the default
 * route, which the panel labels "cpp", and then call useJavaRoute to repeat a button on the java
 * route. Some modules need a login first, so loginWith runs before tapModule. The checks read the
 * result text, the dialog's prefilled text, the panel title and the login record.
 */
package com.example.test.wegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.example.test.module.submodule.WXModule;
import com.tencent.msdk.consts.EPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Each module opened from the grid, its buttons clicked as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public class ModulesTest extends PanelTestSupport {

	@Test
	public void directButtonShowsItsTextAndBackBarReturnsToTheGrid() {
		start();
		// The title is checked so that a wrong grid position cannot pass unnoticed.
		tapModule("信鸽推送");
		assertEquals("信鸽推送", title());
		click(panel().mModuleView, "清除本地通知");
		assertTrue(result(), result().contains("取消成功"));
		// The result names the SDK call as well as its answer, so the test checks both.
		assertTrue(result(), result().contains("WGClearLocalNotifications"));

		// The return bar steps back one layer per press: the first leaves the result for the
		// module's buttons, and the second shows the module grid again.
		panel().testMianView.findViewById(R.id.actionBarReturn).performClick();
		assertEquals("back to the module", View.VISIBLE, panel().mModuleView.getVisibility());
		panel().testMianView.findViewById(R.id.actionBarReturn).performClick();
		assertEquals(View.VISIBLE, panel().mModuleListView.getVisibility());
	}

	@Test
	public void loginModulesShowTheRecordAndLogOut() {
		start();
		loginWith(EPlatform.ePlatform_QQ);
		// After a QQ login, letUserLogin opens that platform's login module, as the title shows;
		// the Weixin test sees the same with its own module.
		panel().letUserLogin();
		assertEquals("测试QQ登录", title());
		click(panel().mModuleView, "登录记录");
		// The record is read again here, so the expected payToken is whatever token of type 2 the
		// current login holds.
		assertTrue(result(), result().contains("payToken = " + record().getTokenByType(2)));

		tapModule("登录信息");
		click(panel().mModuleView, "登出");
		// In this answer the quotes are backslash-escaped, unlike the plain quotes the share
		// answers show.
		assertTrue(result(), result().contains("\\\"flag\\\":3001"));
		// After logout the record carries platform 0, the same value a fresh LoginRet starts with.
		assertEquals(0, record().platform);
	}

	@Test
	public void inputButtonsPrefillAndPassTheText() {
		start();
		loginWith(EPlatform.ePlatform_QQ);
		tapModule("QQ分享");
		click(panel().mModuleView, "后端分享");
		// type returns the text the dialog held before typing, so this checks that the friend
		// dialog comes prefilled with the player's own open_id.
		assertEquals(record().open_id, type("friend-1"));
		assertTrue(result(), result().contains("friendOpenId=friend-1"));
		// The slashes of the URL appear as "\/" in the result text, so the expected text escapes
		// them too.
		assertTrue(result(), result().contains("targetUrl=http:\\/\\/www.qq.com imageUrl="));

		tapModule("浏览器");
		click(panel().mModuleView, "url添加加密参数");
		assertEquals("http://www.qq.com", type("http://a.example/page"));
		// The encrypted-parameter button keeps the typed page address and appends platform=2 and
		// the player's openid as query parameters.
		assertTrue(result(), result().contains("page?platform=2&openid=" + record().open_id));

		tapModule("公告");
		click(panel().mModuleView, "获取公告数据");
		// Unlike the share and browser dialogs, the notice dialog starts empty.
		assertEquals("bulletin ids are not prefilled", "", type("notice-1"));
		assertTrue(result(), result().contains("获得 0 条公告数据."));
		click(panel().mModuleView, "显示公告");
		type("notice-1");
		assertTrue(result(), result().contains("公告栏 notice-1 中没有符合的公告"));
	}

	@Test
	public void noticeModuleListsAndShowsTheStoredNotices() {
		start();
		tapModule("公告");
		click(panel().mModuleView, "获取公告数据");
		type("1");
		// Notice id "1" yields three stored notices: a text notice, a picture notice and a web
		// notice, each listed with its own fields.
		assertTrue(result(), result().contains("获得 3 条公告数据."));
		assertTrue(result(), result().contains("文本公告\\n  公告标题: 停服维护公告"));
		assertTrue(result(), result().contains("图片公告\\n  横屏图片URL: https:\\/\\/www.example.com\\/notice\\/1002\\/landscape.png"));
		assertTrue(result(), result().contains("网页公告\\n  网页地址: https:\\/\\/www.example.com\\/notice\\/1003\\/page.html"));

		useJavaRoute();
		click(panel().mModuleView, "显示公告");
		type("1");
		// On the java route, showing a notice writes no failure text into the result area.
		assertFalse("a shown notice answers no text", result().contains("显示失败"));
	}

	@Test
	public void pushModuleChecksItsInput() {
		start();
		tapModule("信鸽推送");
		click(panel().mModuleView, "设置自定义标签");
		// An empty tag is refused both when adding and when deleting.
		type("");
		assertTrue(result(), result().contains("不能添加空的标签"));
		click(panel().mModuleView, "删除自定义标签");
		type("");
		assertTrue(result(), result().contains("不能删除空的标签"));
		click(panel().mModuleView, "添加本地推送");
		type("20150616 14");
		// A push time with only two space-separated parts is refused; three parts, as in the next
		// case, are accepted.
		assertTrue(result(), result().contains("请按格式输入推送时间"));
		click(panel().mModuleView, "添加本地推送");
		type("20150616 14 21");
		assertTrue(result(), result().contains("添加成功:"));

		useJavaRoute();
		click(panel().mModuleView, "设置自定义标签");
		type("vip");
		assertTrue(result(), result().contains("添加成功"));
	}

	@Test
	public void listButtonsCallTheSdkOnBothRoutes() {
		start();
		loginWith(EPlatform.ePlatform_QQ);
		tapModule("QQ分享");
		// clickPath clicks the first text in the module view and then each following text in the
		// newest dialog, so the structured share opens a menu dialog of its own.
		clickPath("结构化分享", "使用网络图片分享到空间");
		assertTrue(result(), result().contains("\"callBackMethod\":\"OnShareNotify\""));
		assertTrue(result(), result().contains("WGSendToQQ scene=QQScene_QZone title=sendtoqq title"));

		useJavaRoute();
		// The module is opened again from the grid before the java-route click.
		tapModule("QQ分享");
		clickPath("音乐分享", "使用网络图片分享到会话");
		assertTrue(result(), result().contains("WGSendToQQWithMusic scene=QQScene_Session"));
	}

	@Test
	public void relationAndLocationNotificationsAreShown() {
		start();
		loginWith(EPlatform.ePlatform_Weixin);
		tapModule("关系链");
		click(panel().mModuleView, "个人信息");
		assertTrue(result(), result().contains("\"callBackMethod\":\"OnRelationNotify\""));
		assertTrue(result(), result().contains("WGQueryWXMyInfo"));

		tapModule("LBS");
		click(panel().mModuleView, "获取当前玩家位置信息");
		// On the cpp route the location answer names the LocationRet type; the java route's answer
		// is checked by its CallMethod key instead.
		assertTrue(result(), result().contains("LocationRet"));
		useJavaRoute();
		click(panel().mModuleView, "获取附近的人");
		assertTrue(result(), result().contains("\"CallMethod\":\"OnLocationNotify\""));
	}

	@Test
	public void weixinModuleCardFeedbackAndPhotoShare() throws Exception {
		start();
		loginWith(EPlatform.ePlatform_Weixin);
		panel().letUserLogin();
		assertEquals("测试微信登录", title());

		click(panel().mModuleView, "插卡到微信卡包");
		// The card insert takes three space-separated parts in one line of input.
		type("card-1 1500000000 sign");
		assertTrue(result(), result().contains("插卡请求成功"));
		click(panel().mModuleView, "反馈上报");
		assertTrue(result(), result().contains("desc: WGFeedback body=反馈内容_联合测试"));
		click(panel().mModuleView, "获取pf+pfKey");
		assertTrue(result(), result().contains("pfKey = " + record().pf_key));

		// The module reads the picture from the storage root it saw when it was first loaded.
		Field root = WXModule.class.getDeclaredField("SDCARD_ROOT");
		root.setAccessible(true);
		// The picture has to exist under that root before the pure-picture share runs, so the
		// asset is copied there and replaces any earlier copy.
		File picture = new File((String) root.get(null), "MsdkPluginTest.png");
		picture.getParentFile().mkdirs();
		try (InputStream png = activity.getAssets().open("MsdkPluginTest.png")) {
			Files.copy(png, picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		clickPath("纯图分享", "分享到朋友圈显示玩一把");
		assertTrue(result(), result().contains("messageAction=WECHAT_SNS_JUMP_APP"));
	}

	@Test
	public void groupModuleChecksInputAndShowsGroupNotifications() {
		start();
		loginWith(EPlatform.ePlatform_Weixin);
		tapModule("群功能");
		click(panel().mModuleView, "查询微信公会群状态");
		type("guild-1 x");
		// The group-status query needs two parts: a second part that is not a valid type is
		// refused, and a lone guild id gives a parameter error.
		assertTrue(result(), result().contains("类型填写错误"));
		click(panel().mModuleView, "查询微信公会群状态");
		type("guild-1");
		assertTrue(result(), result().contains("参数输入错误"));
		click(panel().mModuleView, "解绑公会微信群");
		type("");
		assertTrue(result(), result().contains("公会id为空"));
		click(panel().mModuleView, "公会微信群的信息");
		type("guild-1");
		// With one token, the info query reports nothing in the result area; its refusal shows
		// only in the "MSDK" log tag, so the test reads the shadow log.
		assertTrue("one token is reported as bad input", ShadowLog.getLogsForTag("MSDK").stream()
				.anyMatch(log -> log.msg.equals("para is bad:guild-1")));
		click(panel().mModuleView, "查询微信公会群状态");
		type("guild-1 1");
		assertTrue(result(), result().contains("\"callBackMethod\":\"OnQueryWXGroupStatusNotify\""));

		click(panel().mModuleView, "绑定QQ群V2接口");
		type("g1 guild 1 r1");
		// On the cpp route the QQ group bind leaves no bind callback in the result.
		assertFalse("the QQ group calls are java only", result().contains("OnBindGroupNotify"));
		useJavaRoute();
		click(panel().mModuleView, "绑定QQ群V2接口");
		type("g1 guild 1 r1");
		assertTrue(result(), result().contains("\"callBackMethod\":\"OnBindGroupNotify\""));
		// The first of the four typed parts is reported as the guild id.
		assertTrue(result(), result().contains("guildId=g1"));
	}

	@Test
	public void browserOpenIsShownThroughTheWebviewObserver() {
		start();
		tapModule("浏览器");
		click(panel().mModuleView, "竖屏打开浏览器");
		type("http://www.qq.com");
		assertTrue(result(), result().contains("WGOpenURL"));
		// Opening the browser produces both the SDK call and the event text that the webview
		// observer writes.
		assertTrue(result(), result().contains("收到浏览器打开事件"));
	}
}
