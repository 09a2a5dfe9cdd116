// Stand-in for the platform SDK (not the real one): only what the project calls.
package com.tencent.msdk.weixin;

public class BtnWeb extends BtnBase {
    public String webUrl;

    public BtnWeb(String name, String webUrl) {
        super(name);
        this.webUrl = webUrl;
    }
}
