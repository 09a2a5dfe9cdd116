// Stand-in for the platform SDK (not the real one): only what the project calls.
package com.tencent.msdk.weixin;

public class MsgLink extends MsgBase {
    public String thumbUrl;
    public String targetUrl;

    public MsgLink(String thumbUrl, String targetUrl) {
        this.thumbUrl = thumbUrl;
        this.targetUrl = targetUrl;
    }
}
