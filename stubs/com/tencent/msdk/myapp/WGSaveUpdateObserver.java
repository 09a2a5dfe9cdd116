// Stand-in for the platform SDK (not the real one): only what the project calls.
package com.tencent.msdk.myapp;

public interface WGSaveUpdateObserver {
    void OnCheckNeedUpdateInfo(int status, long newApkSize, long patchSize, String newFeature);

    void OnDownloadYYBStateChanged(int state, int errorCode, String errorMsg);

    void OnDownloadAppProgressChanged(long receiveDataLen, long totalDataLen);

    void OnDownloadAppStateChanged(int state, int errorCode, String errorMsg);
}
