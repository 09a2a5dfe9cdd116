// Stand-in for the platform SDK (not the real one): only what the project calls.
package com.tencent.msdk.api;

public interface WGGroupObserver {
    void OnBindGroupNotify(GroupRet ret);

    void OnUnbindGroupNotify(GroupRet ret);

    void OnJoinQQGroupNotify(GroupRet ret);

    void OnQueryQQGroupKeyNotify(GroupRet ret);

    void OnQueryGroupInfoNotify(GroupRet ret);

    void OnCreateWXGroupNotify(GroupRet ret);

    void OnJoinWXGroupNotify(GroupRet ret);

    void OnQueryWXGroupStatusNotify(GroupRet ret);

    default void handleWXGroupNotifyErrorCode(GroupRet ret) {
    }
}
