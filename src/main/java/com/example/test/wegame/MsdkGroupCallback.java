/*
 * Receives group-related results from the platform SDK through WGGroupObserver and shows each one
 * in a test dialog. Every handler takes the same path: it passes the dialog's callAPI, its own
 * method name and the GroupRet to ResultSeal.methodHasCallback. It then logs the returned string
 * under the "plugin" tag and hands it to the dialog's displayResult. All handlers read the static
 * MsdkCallback.testDialog, so it must refer to a dialog before any notification arrives.
 */
package com.example.test.wegame;

import com.example.test.util.ResultSeal;
import com.tencent.msdk.api.GroupRet;
import com.tencent.msdk.api.WGGroupObserver;
import com.tencent.msdk.tools.Logger;

/**
 * Holds no state of its own; each handler reads MsdkCallback.testDialog at call time, so replacing
 * that field sends later results to the new dialog.
 */
class MsdkGroupCallback implements WGGroupObserver {
    @Override
    public void OnQueryGroupInfoNotify(GroupRet ret) {
        // The raw flag, errorCode and desc are logged before the result is built, so they show up
        // even if building or displaying it throws.
        Logger.d("flag:" + ret.flag + ";errorCode：" + ret.errorCode + ";desc:" + ret.desc);
        // The literal name string is the only thing that tells ResultSeal which notification
        // produced ret; renaming the method leaves the old string in place.
        String result2send = ResultSeal.methodHasCallback(MsdkCallback.testDialog.callAPI, "OnQueryGroupInfoNotify", ret);
        Logger.d("plugin", "result2send:" + result2send);
        // The string shown in the dialog is the same one just logged under the "plugin" tag.
        MsdkCallback.testDialog.displayResult(result2send);
    }

    @Override
    public void OnBindGroupNotify(GroupRet ret) {
        Logger.d("flag:" + ret.flag + ";errorCode：" + ret.errorCode + ";desc:" + ret.desc);
        String result2send = ResultSeal.methodHasCallback(MsdkCallback.testDialog.callAPI, "OnBindGroupNotify", ret);
        Logger.d("plugin", "result2send:" + result2send);
        MsdkCallback.testDialog.displayResult(result2send);
    }

    @Override
    public void OnUnbindGroupNotify(GroupRet ret) {
        Logger.d("flag:" + ret.flag + ";errorCode：" + ret.errorCode + ";desc:" + ret.desc);
        String result2send = ResultSeal.methodHasCallback(MsdkCallback.testDialog.callAPI, "OnUnbindGroupNotify", ret);
        Logger.d("plugin", "result2send:" + result2send);
        MsdkCallback.testDialog.displayResult(result2send);
    }

    @Override
    public void OnQueryQQGroupKeyNotify(GroupRet ret) {
        Logger.d("flag:" + ret.flag + ";errorCode：" + ret.errorCode + ";desc:" + ret.desc);
        String result2send = ResultSeal.methodHasCallback(MsdkCallback.testDialog.callAPI, "OnQueryQQGroupKeyNotify", ret);
        Logger.d("plugin", "result2send:" + result2send);
        MsdkCallback.testDialog.displayResult(result2send);
    }

    @Override
    public void OnJoinWXGroupNotify(GroupRet ret) {
        Logger.d("flag:" + ret.flag + ";errorCode：" + ret.errorCode + ";desc:" + ret.desc);
        String result2send = ResultSeal.methodHasCallback(MsdkCallback.testDialog.callAPI, "OnJoinWXGroupNotify", ret);
        Logger.d("plugin", "result2send:" + result2send);
        MsdkCallback.testDialog.displayResult(result2send);
    }

    @Override
    public void OnCreateWXGroupNotify(GroupRet ret) {
        Logger.d("flag:" + ret.flag + ";errorCode：" + ret.errorCode + ";desc:" + ret.desc);
        String result2send = ResultSeal.methodHasCallback(MsdkCallback.testDialog.callAPI, "OnCreateWXGroupNotify", ret);
        Logger.d("plugin", "result2send:" + result2send);
        MsdkCallback.testDialog.displayResult(result2send);
    }

    @Override
    public void handleWXGroupNotifyErrorCode(GroupRet ret) {
        Logger.d("flag:" + ret.flag + ";errorCode：" + ret.errorCode + ";desc:" + ret.desc);
        // Error-code notifications travel the same display path as the others; nothing here
        // branches on flag or errorCode.
        String result2send = ResultSeal.methodHasCallback(MsdkCallback.testDialog.callAPI, "handleWXGroupNotifyErrorCode", ret);
        Logger.d("plugin", "result2send:" + result2send);
        MsdkCallback.testDialog.displayResult(result2send);
    }

    @Override
    public void OnQueryWXGroupStatusNotify(GroupRet gr) {
        // Unlike the handlers above, this one and the next skip the raw field log line, so only
        // the built result string is logged.
        String result2send = ResultSeal.methodHasCallback(MsdkCallback.testDialog.callAPI, "OnQueryWXGroupStatusNotify", gr);
        Logger.d("plugin", "result2send:" + result2send);
        MsdkCallback.testDialog.displayResult(result2send);
    }

    @Override
    public void OnJoinQQGroupNotify(GroupRet gr) {
        String result2send = ResultSeal.methodHasCallback(MsdkCallback.testDialog.callAPI, "OnJoinQQGroupNotify", gr);
        Logger.d("plugin", "result2send:" + result2send);
        MsdkCallback.testDialog.displayResult(result2send);
    }

}
