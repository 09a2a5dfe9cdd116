// Stand-in for the platform SDK (not the real one): only what the project calls.
package com.tencent.msdk.ad;

import com.tencent.msdk.tools.T;

public class ADPosInfo {
    public String id;

    public ADPosInfo(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return T.describe(this);
    }
}
