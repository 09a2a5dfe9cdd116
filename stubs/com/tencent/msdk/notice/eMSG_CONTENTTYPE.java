// Stand-in for the platform SDK (not the real one): only what the project calls.
package com.tencent.msdk.notice;

public enum eMSG_CONTENTTYPE {
    eMSG_CONTENTTYPE_TEXT, eMSG_CONTENTTYPE_IMAGE, eMSG_CONTENTTYPE_WEB
}
