/*
 * Drives the update module and the "others" module through the panel, including the machine tests
 * that talk to a local HTTP server. That server listens on a free port, and the msdk.MSDK_URL and
 * HTTP proxy properties are pointed at it before the game starts. The server is stopped in a
 * finally block, and the inherited @After clears the properties. awaitResult polls the result
 * area, because the machine-test answers arrive while the main looper is run repeatedly.
 */
package com.example.test.wegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.example.test.server.LogCollectServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OthersAndUpdateTest extends PanelTestSupport {

	@Test
	public void updateModuleShowsCheckStoreStateAndDownloadProgress() {
		start();
		tapModule("应用宝更新");
		click(panel().mModuleView, "检查应用宝是否安装");
		assertTrue(result(), result().contains("应用宝已安装"));
		click(panel().mModuleView, "检查游戏更新包");
		assertTrue(result(), result().contains("\"callBackMethod\":\"OnCheckNeedUpdateInfo\""));
		assertTrue(result(), result().contains("patchSize:2097152"));
		click(panel().mModuleView, "拉起应用宝省流量更新");
		assertTrue(result(), result().contains("\"callBackMethod\":\"OnDownloadYYBStateChanged\""));

		panel().mProgressDialog.show();
		new SaveUpdateCallback().OnDownloadAppProgressChanged(512, 2048);
		// The progress callback with 512 of 2048 sets the dialog to 512 * 100 / 2048 = 25.
		assertEquals(25, panel().mProgressDialog.getProgress());
		click(panel().mModuleView, "直接在应用内省流量更新");
		// The in-app update button drives the progress to 100 and closes the dialog.
		assertEquals(100, panel().mProgressDialog.getProgress());
		assertFalse("the end of the download closes the progress", panel().mProgressDialog.isShowing());
	}

	@Test
	public void othersModuleAnswersFromTheSdk() {
		start();
		tapModule("其他");
		click(panel().mModuleView, "获取安装渠道号");
		assertTrue(result(), result().contains("\"retValue\":\"10000\""));
		click(panel().mModuleView, "检查手Q版本");
		assertTrue(result(), result().contains("\"retValue\":\"8.0.0\""));
		click(panel().mModuleView, "自定义事件上报");
		assertTrue(result(), result().contains("demo_report_custom_event"));
		try {
			clickPath("异常上报测试", "算术异常测试");
			fail("the crash test crashes");
		} catch (ArithmeticException expected) {
		}
	}

	@Test
	public void machineTestsRunAgainstTheServer() throws Exception {
		// Port 0 in the URL makes the server take a free port, which is then read back from its
		// address.
		HttpServer echo = LogCollectServer.start("http://localhost:0");
		System.setProperty("msdk.MSDK_URL", "http://localhost:" + echo.getAddress().getPort());
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", String.valueOf(echo.getAddress().getPort()));
		try {
			start();
			tapModule("其他");
			click(panel().mModuleView, "机器自动测试(MSDK内部使用)");
			awaitResult("\"CallMethod\":\"网络测试\"");
			assertTrue(result(), result().contains("\"flag\":0"));

			// 1001 GETs of the picture on the maker's server, answered by the stand-in as proxy.
			click(panel().mModuleView, "机器自动测试PriorGet");
			awaitResult("\"CallMethod\":\"testGet\"");
			assertTrue(result(), result().contains("'errorCount':'0'"));
			assertTrue(result(), result().contains("\"flag\":0"));

			// Port 1 makes the network test fail, so the result must show status -1 and flag -1.
			System.setProperty("msdk.MSDK_URL", "http://localhost:1");
			click(panel().mModuleView, "机器自动测试(MSDK内部使用)");
			awaitResult("status:-1");
			assertTrue(result(), result().contains("\"flag\":-1"));

			// 1001 refused posts: far more than 2% errors.
			click(panel().mModuleView, "机器自动测试PriorPost");
			awaitResult("\"CallMethod\":\"testPost\"");
			assertTrue(result(), result().contains("\"flag\":-1"));
		} finally {
			echo.stop(0);
		}
	}

	/**
	 * Polls up to 600 times with a 50 ms sleep, about 30 seconds, running the main looper each
	 * turn so that posted results reach the views. On a timeout, the final assertion prints the
	 * whole result text.
	 */
	private static void awaitResult(String text) throws InterruptedException {
		for (int i = 0; i < 600 && !result().contains(text); i++) {
			Thread.sleep(50);
			idle();
		}
		assertTrue(result(), result().contains(text));
	}
}
