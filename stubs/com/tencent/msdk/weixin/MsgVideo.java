// Stand-in for the platform SDK (not the real one): only what the project calls.
package com.tencent.msdk.weixin;

public class MsgVideo extends MsgBase {
    public String thumbUrl;
    public String videoUrl;
    public int width;
    public int height;

    public MsgVideo(String thumbUrl, String videoUrl, int width, int height) {
        this.thumbUrl = thumbUrl;
        this.videoUrl = videoUrl;
        this.width = width;
        this.height = height;
    }
}
