// Stand-in for the platform SDK (not the real one): only what the project calls.
package com.tencent.msdk.communicator;

public interface IHttpRequestListener {
    void onSuccess(String netContent, int statusCode, int what);

    void onFailure(String errorContent, int statusCode, int what);
}
