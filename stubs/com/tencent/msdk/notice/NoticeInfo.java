// Stand-in for the platform SDK (not the real one): only what the project calls.
package com.tencent.msdk.notice;

public class NoticeInfo {
    public String mNoticeId = "";
    public String mNoticeScene = "";
    public String mNoticeUrl = "";
    public eMSG_CONTENTTYPE mNoticeContentType = eMSG_CONTENTTYPE.eMSG_CONTENTTYPE_TEXT;
    public String mNoticeTitle = "";
    public String mNoticeHImgUrl = "";
    public String mNoticeVImgUrl = "";
    public String mNoticeContentWebUrl = "";
}
