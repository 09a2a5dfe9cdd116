/*
 * Robolectric tests of the panel's result formats, callback displays and nested lists, written
 * with the helpers inherited from PanelTestSupport: start, loginWith, idle, result, tapModule,
 * click and latestDialog. Each test starts the panel first. After a callback, a test calls idle
 * before reading result(), so that the display work the callback posted has run.
 */
package com.example.test.wegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.test.module.MsdkApi;
import com.example.test.module.submodule.OthersFunction;
import com.example.test.util.ResultSeal;
import com.example.test.wegame.appearance.FuncSelectView;
import com.tencent.msdk.api.GroupRet;
import com.tencent.msdk.api.ShareRet;
import com.tencent.msdk.api.WebviewRet;
import com.tencent.msdk.consts.EPlatform;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CallbacksTest extends PanelTestSupport {

	@Test
	public void resultSealFormatsCarryThePrefixAndTheLoginVersion() throws Exception {
		start();
		// The login comes before the formatting check, because the version field is checked only
		// after this WeChat login.
		loginWith(EPlatform.ePlatform_Weixin);
		// Every sealed string begins with this prefix. json() checks that it is there and parses
		// what follows it.
		String prefix = "msdk_test_panel_returnJson:";
		JSONObject plain = json(ResultSeal.methodNoCallback("WGGetVersion", "1.0"), prefix);
		assertEquals("false", plain.getString("isCallback"));
		assertEquals("1.0", plain.getString("retValue"));
		assertEquals("7.0.0", plain.getString("version"));

		ShareRet share = new ShareRet();
		share.flag = 1;
		share.desc = "cancelled";
		share.platform = 1;
		JSONObject callback = json(ResultSeal.methodHasCallback("WGSendToWeixin", "OnShareNotify", share), prefix);
		assertEquals("OnShareNotify", callback.getString("callBackMethod"));
		assertEquals(1, callback.getInt("flag"));
		// The ShareRet is nested as a JSON string under its class name, so it is parsed a second
		// time.
		assertEquals("cancelled", new JSONObject(callback.getString("ShareRet")).getString("desc"));

		JSONObject update = json(ResultSeal.methodHasUpdateCallback("WGCheckNeedUpdate", "OnCheckNeedUpdateInfo", "info"), prefix);
		assertEquals("true", update.getString("isCallback"));
		assertEquals("info", update.getString("retValue"));
	}

	@Test
	public void webviewAndGroupNotificationsAreShown() {
		start();
		WebviewRet closed = new WebviewRet();
		closed.flag = 6001;
		new MsdkWebviewCallback().OnWebviewNotify(closed);
		idle();
		// Flag 6001 is expected to show the browser-closed text in the result area.
		assertTrue(result(), result().contains("收到浏览器关闭事件"));

		GroupRet failed = new GroupRet();
		failed.flag = -1;
		failed.errorCode = 2002;
		new MsdkGroupCallback().handleWXGroupNotifyErrorCode(failed);
		idle();
		assertTrue(result(), result().contains("\"callBackMethod\":\"handleWXGroupNotifyErrorCode\""));
		// The quotes are escaped here because the GroupRet is embedded as a string inside the
		// outer JSON.
		assertTrue(result(), result().contains("\\\"errorCode\\\":2002"));
	}

	@Test
	public void machineTestResultReadsJsonOrFallsBackToTheSuccessFlag() {
		start();
		MsdkCallback callback = new MsdkCallback(panel());
		// A valid JSON text provides the flag itself, which is why -2 is shown even though
		// isSuccess is true.
		callback.OnMachineTestResult(true, "{\"flag\":-2,\"desc\":\"slow\"}");
		idle();
		assertTrue(result(), result().contains("\"flag\":-2"));
		callback.OnMachineTestResult(false, "timeout");
		idle();
		// When the text is not JSON, the result falls back: success false gives flag 1, and the
		// raw text becomes desc.
		assertTrue(result(), result().contains("\"flag\":1"));
		assertTrue(result(), result().contains("\"desc\":\"timeout\""));
	}

	@Test
	public void nestedListOpensAnotherListAndCallsTheModule() {
		start();
		tapModule("其他");
		ArrayList<MsdkApi> inner = new ArrayList<MsdkApi>(Arrays.asList(
				new MsdkApi("callWGGetVersion", "WGGetVersion", "获取MSDK版本", "")));
		ArrayList<MsdkApi> outer = new ArrayList<MsdkApi>(Arrays.asList(new MsdkApi("版本", inner)));
		// Builds a two-level list by hand on OthersFunction, so that the nested path is tested
		// apart from any module's own block.
		new FuncSelectView(panel(), new OthersFunction()).createDialogView("外层", outer);
		click(latestDialog(), "版本");
		click(latestDialog(), "获取MSDK版本");
		assertTrue(result(), result().contains("\"CallMethod\":\"WGGetVersion\""));
		// The expected text is the version string that the SDK in the test build returns.
		assertTrue(result(), result().contains("2.0.0-standin"));
	}

	private static JSONObject json(String sealed, String prefix) throws Exception {
		assertTrue(sealed, sealed.startsWith(prefix));
		return new JSONObject(sealed.substring(prefix.length()));
	}
}
