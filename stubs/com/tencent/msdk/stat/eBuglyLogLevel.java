// Stand-in for the platform SDK (not the real one): only what the project calls.
package com.tencent.msdk.stat;

public enum eBuglyLogLevel {
    eBuglyLogLevel_V(0), eBuglyLogLevel_D(1), eBuglyLogLevel_I(2), eBuglyLogLevel_W(3), eBuglyLogLevel_E(4);

    private final int value;

    eBuglyLogLevel(int value) {
        this.value = value;
    }

    public int val() {
        return value;
    }

    public static eBuglyLogLevel getEnum(int value) {
        for (eBuglyLogLevel e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
