// Stand-in for the platform SDK (not the real one): only what the project calls.
package com.tencent.beacon.event;

import com.tencent.msdk.tools.Logger;

public class UserAction {
    public static void doUploadRecords() {
        Logger.d("UserAction.doUploadRecords");
    }
}
