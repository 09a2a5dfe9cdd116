// Stand-in for the platform SDK (not the real one): only what the project calls.
package com.tencent.msdk.ad;

import com.tencent.msdk.tools.Logger;

public class ADManager {
    private static final ADManager INSTANCE = new ADManager();

    public static ADManager getInstance() {
        return INSTANCE;
    }

    public void getADInfo() {
        Logger.d("ADManager.getADInfo");
    }

    public ADPosInfo getPosInfoById(String id) {
        Logger.d("ADManager.getPosInfoById id=" + id);
        return new ADPosInfo(id);
    }
}
