// Stand-in for the platform SDK (not the real one): only what the project calls.
package com.tencent.msdk.api;

import com.tencent.msdk.tools.T;

public class RealNameAuthInfo {
    public String name = "";
    public eIDType identityType;
    public String identityNum = "";
    public int provinceID;

    @Override
    public String toString() {
        return T.describe(this);
    }
}
