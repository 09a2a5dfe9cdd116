// Stand-in for the platform SDK (not the real one): only what the project calls.
package com.tencent.msdk.weixin;

public class BtnRank extends BtnBase {
    public String title;
    public String buttonName;
    public String messageExt;

    public BtnRank(String name, String title, String buttonName, String messageExt) {
        super(name);
        this.title = title;
        this.buttonName = buttonName;
        this.messageExt = messageExt;
    }
}
