// Stand-in for the platform SDK (not the real one): only what the project calls.
package com.tencent.msdk.weixin;

public class BtnApp extends BtnBase {
    public String messageExt;

    public BtnApp(String name, String messageExt) {
        super(name);
        this.messageExt = messageExt;
    }
}
