// Stand-in for the platform SDK (not the real one): only what the project calls.
package com.tencent.msdk.remote.api;

import com.tencent.msdk.api.CallbackRet;

import java.util.Vector;

public class RelationRet extends CallbackRet {
    public Vector<String> persons = new Vector<String>();
}
