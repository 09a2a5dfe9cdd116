// Stand-in for the platform SDK (not the real one): only what the project calls.
package com.tencent.msdk.notice;

public enum eMSDK_SCREENDIR {
    eMSDK_SCREENDIR_PORTRAIT(1), eMSDK_SCREENDIR_LANDSCAPE(2);

    private final int value;

    eMSDK_SCREENDIR(int value) {
        this.value = value;
    }

    public int val() {
        return value;
    }

    public static eMSDK_SCREENDIR getEnum(int value) {
        for (eMSDK_SCREENDIR e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
