// Stand-in for the platform SDK (not the real one): only what the project calls.
package com.tencent.msdk.weixin;

public class MsgImage extends MsgBase {
    public String pictureUrl;
    public int width;
    public int height;

    public MsgImage(String pictureUrl, int width, int height) {
        this.pictureUrl = pictureUrl;
        this.width = width;
        this.height = height;
    }
}
