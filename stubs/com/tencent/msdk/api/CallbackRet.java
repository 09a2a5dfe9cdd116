// Stand-in for the platform SDK (not the real one): only what the project calls.
package com.tencent.msdk.api;

import com.tencent.msdk.tools.T;

public class CallbackRet {
    public int flag = -1;
    public String desc = "";
    public int platform = 0;

    @Override
    public String toString() {
        return T.describe(this);
    }
}
