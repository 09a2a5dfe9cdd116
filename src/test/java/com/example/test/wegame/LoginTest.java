/*
 * Robolectric tests of the login flows: logging in from the grid, failure flags, the real-name
 * setting, wake-up intents for the same account, no account or another account, and a failed
 * switch. record() reads the stored login, where platform 0 means none, and result() and title()
 * read the panel. Wake-up tests first log in with one start() and then start again with an intent
 * carrying "platform" and "openid" extras.
 */
package com.example.test.wegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.tencent.msdk.api.LoginRet;
import com.tencent.msdk.consts.EPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends PanelTestSupport {

	@Test
	public void gridLoginShowsTheLoginNotification() {
		start();
		tapModule("测试QQ登录");
		// Tapping the module is enough to log in, with no action chosen in its block.
		assertEquals(0, record().flag);
		assertEquals(EPlatform.ePlatform_QQ.val(), record().platform);
		assertTrue(result(), result().contains("\"callBackMethod\":\"OnLoginNotify\""));
		assertEquals("QQ登录回调", title());

		// Return goes back to the grid, whose title then shows the QQ login state.
		panel().testMianView.findViewById(R.id.actionBarReturn).performClick();
		assertEquals("MSDK带包测试主菜单QQ登录中", title());
		assertEquals(View.VISIBLE, panel().mModuleListView.getVisibility());
	}

	@Test
	public void failedLoginIsShownAndWhitelistFlagStopsWaiting() {
		start();
		MsdkCallback callback = new MsdkCallback(panel());
		panel().startWaiting();
		// Flag 2002 is shown but leaves the waiting dialog open.
		callback.OnLoginNotify(failure(2002));
		idle();
		assertTrue(panel().mAutoLoginWaitingDlg.isShowing());
		assertTrue(result(), result().contains("\"flag\":2002"));

		// Flag -3 closes the waiting dialog.
		callback.OnLoginNotify(failure(-3));
		idle();
		assertFalse(panel().mAutoLoginWaitingDlg.isShowing());
		assertTrue(result(), result().contains("\"flag\":-3"));
	}

	@Test
	public void realNameFlagWithCustomUiAuthenticatesAndLogsIn() {
		// The property is set before start() so that it is already in place when the panel starts.
		System.setProperty("msdk.MSDK_REAL_NAME_AUTH", "2");
		start();
		tapModule("测试微信登录");
		LoginRet ret = record();
		assertEquals(0, ret.flag);
		assertEquals(EPlatform.ePlatform_Weixin.val(), ret.platform);
	}

	@Test
	public void realNameFlagWithoutCustomUiSendsNothing() {
		System.setProperty("msdk.MSDK_REAL_NAME_AUTH", "1");
		start();
		new MsdkCallback(panel()).OnLoginNotify(failure(3005));
		idle();
		// Platform 0 in the record shows that no login took place after the 3005 failure.
		assertEquals("no authentication, so no login", 0, record().platform);
		assertTrue(result(), result().contains("\"flag\":3005"));
	}

	@Test
	public void wakeupForTheRecordedAccountOpensItsLoginModule() {
		String openId = weixinAccount();
		// Same platform and openid as the account stored by weixinAccount, so the app goes
		// straight to that account's module.
		start(wakeup(EPlatform.ePlatform_Weixin, openId));
		assertEquals("测试微信登录", title());
		assertEquals(View.VISIBLE, panel().mModuleView.getVisibility());
	}

	@Test
	public void wakeupWithoutLoginLogsOutToTheGrid() {
		// No account was logged in before this start, so the wake-up ends at the grid, logged out.
		start(wakeup(EPlatform.ePlatform_QQ, "someone"));
		assertEquals(View.VISIBLE, panel().mModuleListView.getVisibility());
		assertEquals("MSDK带包测试主菜单未登录", title());
	}

	@Test
	public void wakeupForAnotherAccountAsksWhichToKeep() {
		String local = weixinAccount();
		start(wakeup(EPlatform.ePlatform_Weixin, "launching-account"));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		// The positive button keeps the local account, and the neutral button below switches to
		// the launching one.
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 本地账号
		idle();
		assertEquals(local, record().open_id);

		// The second wake-up arrives through onNewIntent, the way a running game receives it, and
		// asks the same question again.
		activity.onNewIntent(wakeup(EPlatform.ePlatform_Weixin, "launching-account"));
		idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick(); // 拉起账号
		idle();
		assertEquals("launching-account", record().open_id);
		assertEquals(0, record().flag);
	}

	@Test
	public void failedSwitchLogsOut() {
		start();
		// Opens the choice with no wake-up pending, so choosing the launching account fails and
		// the panel logs out to the grid.
		panel().showDiffLogin();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		idle();
		assertEquals(View.VISIBLE, panel().mModuleListView.getVisibility());
		assertEquals(0, record().platform);
	}

	private String weixinAccount() {
		start();
		loginWith(EPlatform.ePlatform_Weixin);
		return record().open_id;
	}

	private static Intent wakeup(EPlatform platform, String openId) {
		return new Intent().putExtra("platform", platform.val()).putExtra("openid", openId);
	}

	private static LoginRet failure(int flag) {
		LoginRet ret = new LoginRet();
		ret.flag = flag;
		// Every failure is built as a QQ login, and only the flag changes between tests.
		ret.platform = EPlatform.ePlatform_QQ.val();
		ret.desc = "login failed";
		return ret;
	}
}
