/*
 * Shows the SDK's update notifications in the panel. The check result and the store app's download
 * state go through show, which reads the panel's static testDialog and adds the current callAPI.
 * The game's own download progress and end go straight to that dialog's mProgressDialog, so the
 * panel's dialog must exist before the SDK calls this observer.
 */
package com.example.test.wegame;

import com.example.test.util.ResultSeal;
import com.tencent.msdk.myapp.WGSaveUpdateObserver;
import com.tencent.msdk.tools.Logger;

/**
 * Shows the update check and the store app's download state in the panel, and moves the panel's
 * progress dialog while the game downloads its own update.
 */
public class SaveUpdateCallback implements WGSaveUpdateObserver {

	@Override
	public void OnCheckNeedUpdateInfo(int status, long newApkSize, long patchSize, String newFeature) {
		// All four values are joined into one text, which show wraps with the callback's name.
		show(TestApi.OnCheckNeedUpdateInfo, "status:" + status + "; newApkSize:" + newApkSize
				+ "; patchSize:" + patchSize + "; newFeature:" + newFeature);
	}

	@Override
	public void OnDownloadYYBStateChanged(int state, int errorCode, String errorMsg) {
		show(TestApi.OnDownloadYYBStateChanged, "state:" + state + "; errorCode:" + errorCode
				+ "; errorMsg:" + errorMsg);
	}

	@Override
	public void OnDownloadAppProgressChanged(long receiveDataLen, long totalDataLen) {
		Logger.d("plugin", "update progress:" + receiveDataLen + "/" + totalDataLen);
		// Progress is only set when the total is known. This also avoids dividing by zero when
		// totalDataLen is 0.
		if (totalDataLen > 0) {
			// The maximum is 100 so that the value below is a percentage, for example 512 of 2048
			// bytes gives 25.
			TestMainPanel.testDialog.mProgressDialog.setMax(100);
			// The multiplication is done in long before dividing, so large sizes don't overflow
			// before the cast to int.
			TestMainPanel.testDialog.mProgressDialog.setProgress((int) (receiveDataLen * 100 / totalDataLen));
		}
	}

	@Override
	public void OnDownloadAppStateChanged(int state, int errorCode, String errorMsg) {
		// Every state change is logged and then closes the progress dialog, whatever the state or
		// error code.
		Logger.d("plugin", "update state:" + state + "; errorCode:" + errorCode + "; errorMsg:" + errorMsg);
		// 下载结束，关闭进度框
		TestMainPanel.testDialog.mProgressDialog.dismiss();
	}

	private void show(String callBackMethod, String info) {
		TestMainPanel.MSDKTestDialog testDialog = TestMainPanel.testDialog;
		// The dialog's current callAPI is used as the method name, so the result is shown under
		// the API that started the update.
		testDialog.displayResult(ResultSeal.methodHasUpdateCallback(testDialog.callAPI, callBackMethod, info));
	}
}
