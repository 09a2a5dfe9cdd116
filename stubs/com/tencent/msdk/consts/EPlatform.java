// Stand-in for the platform SDK (not the real one): only what the project calls.
package com.tencent.msdk.consts;

public enum EPlatform {
    ePlatform_None(0), ePlatform_Weixin(1), ePlatform_QQ(2), ePlatform_QQHall(3);

    private final int value;

    EPlatform(int value) {
        this.value = value;
    }

    public int val() {
        return value;
    }

    public static EPlatform getEnum(int value) {
        for (EPlatform e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
