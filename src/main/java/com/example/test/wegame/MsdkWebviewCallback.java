/*
 * Turns webview notifications into test-dialog output. The two known flags also send a fixed
 * message through MsdkCallback.sendResult, and then every notification, known or not, is wrapped
 * and displayed.
 */
package com.example.test.wegame;

import com.example.test.util.ResultSeal;
import com.tencent.msdk.api.LoginRet;
import com.tencent.msdk.api.WGWebviewObserver;
import com.tencent.msdk.api.WebviewRet;
import com.tencent.msdk.tools.Logger;

class MsdkWebviewCallback implements WGWebviewObserver {
	@Override
	public void OnWebviewNotify(final WebviewRet webviewRet) {
		Logger.d(webviewRet.toString());
		// Flags other than 0 and 6001 match no case and skip sendResult, but they still reach the
		// display below.
		switch (webviewRet.flag) {
		case 0:
			MsdkCallback.sendResult("收到浏览器打开事件");
			break;
		case 6001:
			MsdkCallback.sendResult("收到浏览器关闭事件");
			break;
		}
		// Only the flag is forwarded to the result display
		LoginRet lr = new LoginRet();
		// ResultSeal receives a fresh LoginRet, not the WebviewRet; every field except flag keeps
		// its default value.
		lr.flag = webviewRet.flag;
		String result2send = ResultSeal.methodHasCallback(MsdkCallback.testDialog.callAPI, "OnWebviewNotify", lr);
		Logger.d("plugin", "result2send:" + result2send);
		MsdkCallback.testDialog.displayResult(result2send);
	}
}
