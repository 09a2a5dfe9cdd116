// Stand-in for the platform SDK (not the real one): only what the project calls.
package com.tencent.msdk.api;

public class WebviewRet extends CallbackRet {
}
