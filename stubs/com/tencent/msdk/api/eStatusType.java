// Stand-in for the platform SDK (not the real one): only what the project calls.
package com.tencent.msdk.api;

public enum eStatusType {
    Status_Created(0), Status_Joined(1);

    private final int value;

    eStatusType(int value) {
        this.value = value;
    }

    public int val() {
        return value;
    }

    public static eStatusType getEnum(int value) {
        for (eStatusType e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
