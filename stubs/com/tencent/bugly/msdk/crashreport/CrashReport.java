// Stand-in for the platform SDK (not the real one): only what the project calls.
package com.tencent.bugly.msdk.crashreport;

import com.tencent.msdk.tools.Logger;

public class CrashReport {
    public static void testNativeCrash() {
        Logger.d("CrashReport.testNativeCrash (the stand-in does not crash)");
    }
}
