// Stand-in for the platform SDK (not the real one): only what the project calls.
package com.tencent.msdk.qq;

public enum ApiName {
    WGSendToQQWithPhoto(1);

    private final int value;

    ApiName(int value) {
        this.value = value;
    }

    public int val() {
        return value;
    }

    public static ApiName getEnum(int value) {
        for (ApiName e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
