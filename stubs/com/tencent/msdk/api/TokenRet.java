// Stand-in for the platform SDK (not the real one): only what the project calls.
package com.tencent.msdk.api;

import com.tencent.msdk.tools.T;

public class TokenRet {
    public int type;
    public String value;
    public long expiration;

    public TokenRet(int type, String value, long expiration) {
        this.type = type;
        this.value = value;
        this.expiration = expiration;
    }

    @Override
    public String toString() {
        return T.describe(this);
    }
}
