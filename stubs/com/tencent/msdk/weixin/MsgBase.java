// Stand-in for the platform SDK (not the real one): only what the project calls.
package com.tencent.msdk.weixin;

import com.tencent.msdk.tools.T;

public abstract class MsgBase {
    @Override
    public String toString() {
        return T.describe(this);
    }
}
