// Stand-in for the platform SDK (not the real one): only what the project calls.
package com.tencent.msdk.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.tencent.msdk.WeGame;
import com.tencent.msdk.config.ConfigManager;
import com.tencent.msdk.consts.EPlatform;
import com.tencent.msdk.myapp.WGSaveUpdateObserver;
import com.tencent.msdk.notice.NoticeInfo;
import com.tencent.msdk.notice.eMSDK_SCREENDIR;
import com.tencent.msdk.qq.ApiName;
import com.tencent.msdk.remote.api.RelationRet;
import com.tencent.msdk.stat.eBuglyLogLevel;
import com.tencent.msdk.tools.Logger;
import com.tencent.msdk.tools.T;
import com.tencent.msdk.weixin.BtnBase;
import com.tencent.msdk.weixin.MsgBase;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.Vector;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

/**
 * Keeps what it is handed and answers notifications asynchronously on the main looper, to the
 * observers set at delivery time. Settings: ConfigManager (asset msdkconfig.ini, msdk.KEY).
 * Notices: the asset msdknotice.json stands in for those the SDK's server would send.
 */
public class WGPlatform {
    /** Flag of a missing login record. */
    private static final int FLAG_NO_RECORD = 3001;
    private static final int FLAG_REAL_NAME = 3005;
    private static final int WX = WeGame.WXPLATID;
    private static final int QQ = WeGame.QQPLATID;

    private static WGPlatformObserver observer;
    private static WGPlatformObserver testObserver;
    private static WGWebviewObserver webviewObserver;
    private static WGWebviewObserver testWebviewObserver;
    private static WGGroupObserver groupObserver;
    private static WGGroupObserver testGroupObserver;
    private static WGRealNameAuthObserver realNameObserver;
    private static WGSaveUpdateObserver saveUpdateObserver;
    private static LoginRet record;
    private static WakeupRet launching;
    private static boolean realNamePassed;
    private static int permission;
    private static final Set<String> pushTags = new HashSet<String>();
    private static final List<LocalMessage> notifications = new ArrayList<LocalMessage>();
    private static long lastNotificationId;
    private static NoticeInfo[] noticeStore;

    // ---- host members (the game's activity and launch intent) ----

    public static void Initialized(Activity activity) {
        WeGame.getInstance().setActivity(activity);
        WeGame.getInstance().offerId = cfg("OFFER_ID", "");
        Logger.d("Initialized " + activity);
    }

    /** A launch from WeChat/QQ: int extra "platform" (1 or 2) and String extra "openid". */
    public static void handleCallback(Intent intent) {
        int platform = intent == null ? 0 : intent.getIntExtra("platform", 0);
        String openId = intent == null ? null : intent.getStringExtra("openid");
        if ((platform != WX && platform != QQ) || openId == null) {
            return;
        }
        WakeupRet w = ret(new WakeupRet(), platform, desc("handleCallback", "platform", platform, "openid", openId));
        w.open_id = openId;
        w.flag = !loggedIn() ? 3001 : (record.platform == platform && openId.equals(record.open_id) ? 0 : 3003);
        launching = w;
        toGame(WGPlatformObserver::OnWakeupNotify, w);
    }

    // ---- observers and kept state ----

    public static void WGSetObserver(WGPlatformObserver o) {
        observer = o;
    }

    public static void WGSetTestObserver(WGPlatformObserver o) {
        testObserver = o;
    }

    public static void WGSetWebviewObserver(WGWebviewObserver o) {
        webviewObserver = o;
    }

    public static void WGSetTestWebviewObserver(WGWebviewObserver o) {
        testWebviewObserver = o;
    }

    public static void WGSetGroupObserver(WGGroupObserver o) {
        groupObserver = o;
    }

    public static void WGSetTestGroupObserver(WGGroupObserver o) {
        testGroupObserver = o;
    }

    public static void WGSetRealNameAuthObserver(WGRealNameAuthObserver o) {
        realNameObserver = o;
    }

    public static void WGSetSaveUpdateObserver(WGSaveUpdateObserver o) {
        saveUpdateObserver = o;
    }

    public static void WGSetPermission(int value) {
        permission = value;
        Logger.d("WGSetPermission " + permission);
    }

    public static void WGSetPushTag(String tag) {
        pushTags.add(tag);
        Logger.d("WGSetPushTag " + tag + " tags=" + pushTags);
    }

    public static void WGDeletePushTag(String tag) {
        pushTags.remove(tag);
        Logger.d("WGDeletePushTag " + tag + " tags=" + pushTags);
    }

    public static long WGAddLocalNotification(LocalMessage msg) {
        notifications.add(msg);
        Logger.d("WGAddLocalNotification " + msg);
        return ++lastNotificationId;
    }

    public static void WGClearLocalNotifications() {
        notifications.clear();
        Logger.d("WGClearLocalNotifications");
    }

    public static Vector<NoticeInfo> WGGetNoticeData(String scene) {
        Logger.d("WGGetNoticeData scene=" + scene);
        return notices(scene);
    }

    /** The SDK's notice window is not rebuilt: logs the notices it would show. */
    public static void WGShowNotice(String scene) {
        for (NoticeInfo n : notices(scene)) {
            Logger.d(desc("WGShowNotice", "scene", scene, "id", n.mNoticeId, "type", n.mNoticeContentType,
                    "title", n.mNoticeTitle));
        }
    }

    public static void WGHideScrollNotice() {
        Logger.d("WGHideScrollNotice");
    }

    // ---- login ----

    public static void WGLogin(EPlatform platform) {
        login("WGLogin", platform);
    }

    public static void WGQrCodeLogin(EPlatform platform) {
        login("WGQrCodeLogin", platform);
    }

    public static void WGLoginWithLocalInfo() {
        toGame(WGPlatformObserver::OnLoginNotify,
                record != null ? copy(record, new LoginRet()) : noRecord("WGLoginWithLocalInfo: no login record"));
    }

    public static void WGLogout() {
        record = null;
        Logger.d("WGLogout");
    }

    public static int WGGetLoginRecord(LoginRet ret) {
        copy(record != null ? record : noRecord(""), ret);
        return ret.platform;
    }

    public static boolean WGSwitchUser(boolean useLaunchingAccount) {
        WakeupRet w = launching;
        launching = null;
        if (w == null) {
            return false;
        }
        if (!useLaunchingAccount) {
            return loggedIn();
        }
        record = account(w.platform, w.open_id, desc("WGSwitchUser", "platform", w.platform, "openid", w.open_id));
        toGame(WGPlatformObserver::OnLoginNotify, copy(record, new LoginRet()));
        return true;
    }

    public static void WGRealNameAuth(RealNameAuthInfo info) {
        // Any info passes, and nothing is submitted anywhere; later logins then skip the real-name
        // block even when the setting asks for one.
        realNamePassed = true;
        RealNameAuthRet r = ret(new RealNameAuthRet(), recordPlatform(), "WGRealNameAuth " + info);
        post(() -> each(o -> o.OnRealNameAuthNotify(r), realNameObserver, null));
    }

    public static String WGGetPf(String gameCustomInfo) {
        String pf = cfg("PF", "");
        return T.ckIsEmpty(gameCustomInfo) ? pf : pf + "-" + gameCustomInfo;
    }

    public static String WGGetPfKey() {
        return record != null ? record.pf_key : "";
    }

    public static String WGGetEncodeUrl(String url) {
        LoginRet r = new LoginRet();
        WGGetLoginRecord(r);
        String base = url == null ? "" : url;
        return base + (base.contains("?") ? "&" : "?") + "platform=" + r.platform + "&openid=" + enc(r.open_id)
                + "&access_token=" + enc(r.getTokenByType(r.platform == QQ ? 1 : 3));
    }

    // ---- shares ----

    public static void WGSendToQQ(eQQScene scene, String title, String desc, String url, String imgUrl, int imgUrlLen) {
        share(QQ, desc("WGSendToQQ", "scene", scene, "title", title, "desc", desc, "url", url, "imgUrl", imgUrl,
                "imgUrlLen", imgUrlLen));
    }

    public static void WGSendToQQWithMusic(eQQScene scene, String title, String desc, String musicUrl,
            String musicDataUrl, String imgUrl) {
        share(QQ, desc("WGSendToQQWithMusic", "scene", scene, "title", title, "desc", desc, "musicUrl", musicUrl,
                "musicDataUrl", musicDataUrl, "imgUrl", imgUrl));
    }

    public static void WGSendToQQWithPhoto(eQQScene scene, String imgFilePath) {
        share(QQ, desc("WGSendToQQWithPhoto", "scene", scene, "imgFilePath", imgFilePath));
    }

    public static void WGSendToQQWithRichPhoto(String summary, ArrayList<String> imgFilePaths) {
        share(QQ, desc("WGSendToQQWithRichPhoto", "summary", summary, "imgFilePaths", imgFilePaths));
    }

    public static void WGSendToQQWithVideo(String summary, String videoPath) {
        share(QQ, desc("WGSendToQQWithVideo", "summary", summary, "videoPath", videoPath));
    }

    public static void WGSendToQQGameFriend(int act, String friendOpenId, String title, String summary,
            String targetUrl, String imageUrl, String previewText, String gameTag, String msdkExtInfo) {
        share(QQ, desc("WGSendToQQGameFriend", "act", act, "friendOpenId", friendOpenId, "title", title,
                "summary", summary, "targetUrl", targetUrl, "imageUrl", imageUrl, "previewText", previewText,
                "gameTag", gameTag, "msdkExtInfo", msdkExtInfo));
    }

    public static void WGSendToWeixin(String title, String desc, String mediaTagName, byte[] thumbData,
            int thumbDataLen, String messageExt) {
        share(WX, desc("WGSendToWeixin", "title", title, "desc", desc, "mediaTagName", mediaTagName,
                "thumbData", thumbData, "thumbDataLen", thumbDataLen, "messageExt", messageExt));
    }

    public static void WGSendToWeixinWithMusic(eWechatScene scene, String title, String desc, String musicUrl,
            String musicDataUrl, String mediaTagName, byte[] imgData, int imgDataLen, String messageExt,
            String messageAction) {
        share(WX, desc("WGSendToWeixinWithMusic", "scene", scene, "title", title, "desc", desc, "musicUrl",
                musicUrl, "musicDataUrl", musicDataUrl, "mediaTagName", mediaTagName, "imgData", imgData,
                "imgDataLen", imgDataLen, "messageExt", messageExt, "messageAction", messageAction));
    }

    public static void WGSendToWeixinWithPhoto(eWechatScene scene, String mediaTagName, byte[] imgData,
            int imgDataLen) {
        share(WX, desc("WGSendToWeixinWithPhoto", "scene", scene, "mediaTagName", mediaTagName, "imgData", imgData,
                "imgDataLen", imgDataLen));
    }

    public static void WGSendToWeixinWithPhoto(eWechatScene scene, String mediaTagName, byte[] imgData,
            int imgDataLen, String messageExt, String messageAction) {
        share(WX, desc("WGSendToWeixinWithPhoto", "scene", scene, "mediaTagName", mediaTagName, "imgData", imgData,
                "imgDataLen", imgDataLen, "messageExt", messageExt, "messageAction", messageAction));
    }

    public static void WGSendToWeixinWithPhotoPath(eWechatScene scene, String mediaTagName, String imgPath,
            String messageExt, String messageAction) {
        share(WX, desc("WGSendToWeixinWithPhotoPath", "scene", scene, "mediaTagName", mediaTagName, "imgPath",
                imgPath, "messageExt", messageExt, "messageAction", messageAction));
    }

    public static void WGSendToWeixinWithUrl(eWechatScene scene, String title, String desc, String url,
            String mediaTagName, byte[] thumbData, int thumbDataLen, String messageExt) {
        share(WX, desc("WGSendToWeixinWithUrl", "scene", scene, "title", title, "desc", desc, "url", url,
                "mediaTagName", mediaTagName, "thumbData", thumbData, "thumbDataLen", thumbDataLen,
                "messageExt", messageExt));
    }

    public static void WGSendToWXGameFriend(String friendOpenId, String title, String desc, String messageExt,
            String mediaTagName, String thumbMediaId, String msdkExtInfo) {
        share(WX, desc("WGSendToWXGameFriend", "friendOpenId", friendOpenId, "title", title, "desc", desc,
                "messageExt", messageExt, "mediaTagName", mediaTagName, "thumbMediaId", thumbMediaId,
                "msdkExtInfo", msdkExtInfo));
    }

    public static void WGSendMessageToWechatGameCenter(String friendOpenId, String title, String content,
            MsgBase msg, BtnBase button, String msdkExtInfo) {
        share(WX, desc("WGSendMessageToWechatGameCenter", "friendOpenId", friendOpenId, "title", title,
                "content", content, "msg", msg, "button", button, "msdkExtInfo", msdkExtInfo));
    }

    public static void WGSendToWXGroup(int msgType, int subType, String unionId, String title, String desc,
            String messageExt, String mediaTagName, String imgUrl, String msdkExtInfo) {
        share(WX, desc("WGSendToWXGroup", "msgType", msgType, "subType", subType, "unionId", unionId, "title",
                title, "desc", desc, "messageExt", messageExt, "mediaTagName", mediaTagName, "imgUrl", imgUrl,
                "msdkExtInfo", msdkExtInfo));
    }

    // ---- relations, location, card, feedback ----

    public static void WGQueryQQMyInfo() {
        relation(QQ, "WGQueryQQMyInfo", true);
    }

    public static void WGQueryQQGameFriendsInfo() {
        relation(QQ, "WGQueryQQGameFriendsInfo", false);
    }

    public static void WGQueryWXMyInfo() {
        relation(WX, "WGQueryWXMyInfo", true);
    }

    public static void WGQueryWXGameFriendsInfo() {
        relation(WX, "WGQueryWXGameFriendsInfo", false);
    }

    public static void WGGetNearbyPersonInfo() {
        toGame(WGPlatformObserver::OnLocationNotify, ret(new RelationRet(), recordPlatform(), "WGGetNearbyPersonInfo"));
    }

    public static void WGCleanLocation() {
        toGame(WGPlatformObserver::OnLocationNotify, ret(new RelationRet(), recordPlatform(), "WGCleanLocation"));
    }

    public static void WGGetLocationInfo() {
        LocationRet r = ret(new LocationRet(), recordPlatform(), "WGGetLocationInfo");
        // The coordinates come from the LONGITUDE and LATITUDE settings, or 0 when a setting is
        // missing or not a number, rather than from the device's location as in the real SDK.
        r.longitude = num("LONGITUDE");
        r.latitude = num("LATITUDE");
        toGame(WGPlatformObserver::OnLocationGotNotify, r);
    }

    public static void WGAddCardToWXCardPackage(String cardId, String timestamp, String sign) {
        toGame(WGPlatformObserver::OnAddWXCardNotify, ret(new CardRet(), WX,
                desc("WGAddCardToWXCardPackage", "cardId", cardId, "timestamp", timestamp, "sign", sign)));
    }

    public static void WGFeedback(String body) {
        String d = desc("WGFeedback", "body", body);
        Logger.d(d);
        toGame((o, text) -> o.OnFeedbackNotify(0, text), d);
    }

    // ---- groups ----

    public static void WGCreateQQGroupV2(String guildId, String guildName, String zoneId, String roleId,
            String extra) {
        group(QQ, WGGroupObserver::OnBindGroupNotify, desc("WGCreateQQGroupV2", "guildId", guildId, "guildName",
                guildName, "zoneId", zoneId, "roleId", roleId, "extra", extra));
    }

    public static void WGJoinQQGroupV2(String groupId, String guildId, String zoneId, String roleId, String extra) {
        group(QQ, WGGroupObserver::OnJoinQQGroupNotify, desc("WGJoinQQGroupV2", "groupId", groupId, "guildId",
                guildId, "zoneId", zoneId, "roleId", roleId, "extra", extra));
    }

    public static void WGUnbindQQGroupV2(String guildId, String guildName, String zoneId) {
        group(QQ, WGGroupObserver::OnUnbindGroupNotify, desc("WGUnbindQQGroupV2", "guildId", guildId,
                "guildName", guildName, "zoneId", zoneId));
    }

    public static void WGQueryQQGroupInfoV2(String groupId) {
        group(QQ, WGGroupObserver::OnQueryGroupInfoNotify, desc("WGQueryQQGroupInfoV2", "groupId", groupId));
    }

    public static void WGCreateWXGroup(String unionId, String chatRoomName, String chatRoomNickName) {
        group(WX, WGGroupObserver::OnCreateWXGroupNotify, desc("WGCreateWXGroup", "unionId", unionId,
                "chatRoomName", chatRoomName, "chatRoomNickName", chatRoomNickName));
    }

    public static void WGJoinWXGroup(String unionId, String chatRoomNickName) {
        group(WX, WGGroupObserver::OnJoinWXGroupNotify, desc("WGJoinWXGroup", "unionId", unionId,
                "chatRoomNickName", chatRoomNickName));
    }

    public static void WGQueryWXGroupInfo(String unionId, String openIdList) {
        group(WX, WGGroupObserver::OnQueryGroupInfoNotify, desc("WGQueryWXGroupInfo", "unionId", unionId,
                "openIdList", openIdList));
    }

    public static void WGUnbindWXGroup(String unionId) {
        group(WX, WGGroupObserver::OnUnbindGroupNotify, desc("WGUnbindWXGroup", "unionId", unionId));
    }

    public static void WGQueryWXGroupStatus(String unionId, eStatusType type) {
        group(WX, WGGroupObserver::OnQueryWXGroupStatusNotify, desc("WGQueryWXGroupStatus", "unionId", unionId,
                "type", type));
    }

    // ---- browser ----

    public static void WGOpenUrl(String url) {
        webview(desc("WGOpenUrl", "url", url));
    }

    public static void WGOpenUrl(String url, eMSDK_SCREENDIR screenDir) {
        webview(desc("WGOpenUrl", "url", url, "screenDir", screenDir));
    }

    public static void WGOpenAmsCenter(String params) {
        webview(desc("WGOpenAmsCenter", "params", params));
    }

    // ---- store app update ----

    public static void WGCheckNeedUpdate() {
        int status = (int) num("UPDATE_STATUS");
        long apkSize = (long) num("UPDATE_APK_SIZE");
        long patchSize = (long) num("UPDATE_PATCH_SIZE");
        String feature = cfg("UPDATE_FEATURE", "");
        Logger.d(desc("WGCheckNeedUpdate", "status", status, "apkSize", apkSize, "patchSize", patchSize));
        toUpdate(o -> o.OnCheckNeedUpdateInfo(status, apkSize, patchSize, feature));
    }

    /** true: OnDownloadYYBStateChanged(0, 0, ..); false: 4 progress steps, then OnDownloadAppStateChanged(0, 0, ..). */
    public static void WGStartSaveUpdate(boolean useStoreApp) {
        String d = desc("WGStartSaveUpdate", "useStoreApp", useStoreApp);
        Logger.d(d);
        if (useStoreApp) {
            toUpdate(o -> o.OnDownloadYYBStateChanged(0, 0, d));
            return;
        }
        // No download takes place: progress is reported in quarters of the patch size, or of the
        // APK size when the patch size is 0. With a patch size of 1000, that gives 250, 500, 750
        // and 1000.
        long patchSize = (long) num("UPDATE_PATCH_SIZE");
        long total = patchSize > 0 ? patchSize : (long) num("UPDATE_APK_SIZE");
        for (int step = 1; step <= 4; step++) {
            long received = total * step / 4;
            toUpdate(o -> o.OnDownloadAppProgressChanged(received, total));
        }
        toUpdate(o -> o.OnDownloadAppStateChanged(0, 0, d + " done"));
    }

    public static int WGCheckYYBInstalled() {
        // Only the STORE_APP_INSTALLED setting is read ("1" gives 0, anything else gives 1); the
        // device is never checked for the store app, unlike in the real SDK.
        return "1".equals(cfg("STORE_APP_INSTALLED", "0")) ? 0 : 1;
    }

    // ---- getters from settings ----

    public static String WGGetChannelId() {
        return cfg("CHANNEL_ID", "");
    }

    public static String WGGetRegisterChannelId() {
        return cfg("REGISTER_CHANNEL_ID", "");
    }

    public static String WGGetPlatformAPPVersion(EPlatform platform) {
        return platform == EPlatform.ePlatform_QQ ? cfg("QQ_APP_VERSION", "")
                : platform == EPlatform.ePlatform_Weixin ? cfg("WX_APP_VERSION", "") : "";
    }

    public static String WGGetVersion() {
        return cfg("MSDK_VERSION", "");
    }

    public static boolean WGCheckApiSupport(ApiName api) {
        return api != null && Arrays.asList(cfg("API_SUPPORT", "").split("\\s*,\\s*")).contains(api.name());
    }

    // ---- calls that only log ----

    public static void WGReportEvent(String name, HashMap<String, String> params, boolean isRealTime) {
        Logger.d(desc("WGReportEvent", "name", name, "params", params, "isRealTime", isRealTime));
    }

    public static void WGBuglyLog(eBuglyLogLevel level, String log) {
        Logger.d(desc("WGBuglyLog", "level", level, "log", log));
    }

    public static void WGShowAD(eADType type) {
        Logger.d(desc("WGShowAD", "type", type));
    }

    public static void WGOpenWeiXinDeeplink(String link) {
        Logger.d(desc("WGOpenWeiXinDeeplink", "link", link));
    }

    // ---- internals ----

    /** The notices of a scene from the store, read once from the asset msdknotice.json. */
    private static Vector<NoticeInfo> notices(String scene) {
        Vector<NoticeInfo> found = new Vector<NoticeInfo>();
        if (noticeStore == null) {
            try (Reader in = new InputStreamReader(WeGame.getInstance().getActivity().getAssets()
                    .open("msdknotice.json"), StandardCharsets.UTF_8)) {
                noticeStore = new Gson().fromJson(in, NoticeInfo[].class);
            } catch (IOException | RuntimeException e) {
                Logger.e("msdknotice.json not read: " + e);
                return found;
            }
        }
        for (NoticeInfo n : noticeStore) {
            if (n.mNoticeScene.equals(scene)) {
                found.add(n);
            }
        }
        return found;
    }

    private static void login(String call, EPlatform platform) {
        if (platform == null || platform == EPlatform.ePlatform_None) {
            if (record == null) {
                toGame(WGPlatformObserver::OnLoginNotify, noRecord(call + ": no login record"));
                return;
            }
            platform = EPlatform.getEnum(record.platform);
        }
        String d = desc(call, "platform", platform);
        if (platform.val() != QQ && platform.val() != WX) {
            LoginRet r = ret(new LoginRet(), platform.val(), d + " is not supported");
            r.flag = -1;
            toGame(WGPlatformObserver::OnLoginNotify, r);
            return;
        }
        // Unlike the real SDK, whose login goes through the QQ or WeChat app or its authorization
        // page, this stub never leaves the process: it builds the record itself from settings and
        // derived values and reports it at once.
        if (ConfigManager.isRealNameAuth(WeGame.getInstance().getActivity()) != 0 && !realNamePassed) {
            record = ret(new LoginRet(), platform.val(), d + ": real-name authentication needed");
            record.flag = FLAG_REAL_NAME;
        } else {
            String openId = cfg(platform.val() == QQ ? "QQ_OPEN_ID" : "WX_OPEN_ID", derive("openid", platform.name()));
            record = account(platform.val(), openId, d);
        }
        toGame(WGPlatformObserver::OnLoginNotify, copy(record, new LoginRet()));
    }

    /** A successful login: tokens 1 and 2 for QQ, 3 and 5 for WeChat, derived from the open id. */
    private static LoginRet account(int platform, String openId, String desc) {
        LoginRet r = ret(new LoginRet(), platform, desc);
        r.open_id = openId;
        r.pf = WGGetPf("");
        r.pf_key = derive("pf_key", openId);
        // The tokens are derived from the open id and all expire seven days from now; the real SDK
        // receives them from the platform, and they mean nothing to the platform's servers.
        long expiration = System.currentTimeMillis() / 1000 + 7 * 24 * 3600;
        for (int type : platform == QQ ? new int[] {1, 2} : new int[] {3, 5}) {
            r.token.add(new TokenRet(type, derive("token" + type, openId), expiration));
        }
        return r;
    }

    private static LoginRet noRecord(String desc) {
        LoginRet r = new LoginRet();
        r.flag = FLAG_NO_RECORD;
        r.desc = desc;
        return r;
    }

    private static LoginRet copy(LoginRet from, LoginRet to) {
        to.flag = from.flag;
        to.desc = from.desc;
        to.platform = from.platform;
        to.open_id = from.open_id;
        to.pf = from.pf;
        to.pf_key = from.pf_key;
        to.token.clear();
        for (TokenRet t : from.token) {
            to.token.add(new TokenRet(t.type, t.value, t.expiration));
        }
        return to;
    }

    private static boolean loggedIn() {
        return record != null && record.flag == 0;
    }

    private static int recordPlatform() {
        return record == null ? 0 : record.platform;
    }

    private static void share(int platform, String desc) {
        // Every share reports success (flag 0) at once, and nothing is opened or sent; in the real
        // SDK the message goes to the QQ or WeChat app, and the result depends on what happens
        // there.
        toGame(WGPlatformObserver::OnShareNotify, ret(new ShareRet(), platform, desc));
    }

    private static void relation(int platform, String call, boolean self) {
        RelationRet r = ret(new RelationRet(), platform, call);
        // Friends queries always answer with an empty list, and a self query holds only the
        // logged-in open id; the real SDK fetches these profiles from the platform.
        if (self && loggedIn()) {
            r.persons.add(record.open_id);
        }
        toGame(WGPlatformObserver::OnRelationNotify, r);
    }

    private static void group(int platform, BiConsumer<WGGroupObserver, GroupRet> method, String desc) {
        GroupRet r = ret(new GroupRet(), platform, desc);
        post(() -> each(o -> method.accept(o, r), groupObserver, testGroupObserver));
    }

    private static void webview(String desc) {
        WebviewRet r = ret(new WebviewRet(), recordPlatform(), desc);
        post(() -> each(o -> o.OnWebviewNotify(r), webviewObserver, testWebviewObserver));
    }

    private static <R> void toGame(BiConsumer<WGPlatformObserver, R> method, R ret) {
        post(() -> each(o -> method.accept(o, ret), observer, testObserver));
    }

    private static void toUpdate(Consumer<WGSaveUpdateObserver> call) {
        post(() -> each(call, saveUpdateObserver, null));
    }

    private static <O> void each(Consumer<O> call, O first, O second) {
        if (first != null) {
            call.accept(first);
        }
        if (second != null && second != first) {
            call.accept(second);
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static <R extends CallbackRet> R ret(R r, int platform, String desc) {
        r.flag = 0;
        r.platform = platform;
        r.desc = desc;
        Logger.d(desc);
        return r;
    }

    /** "call key=value ..."; byte arrays show their length only. */
    private static String desc(String call, Object... pairs) {
        StringBuilder sb = new StringBuilder(call);
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            sb.append(' ').append(pairs[i]).append('=')
                    .append(v instanceof byte[] ? "byte[" + ((byte[]) v).length + "]" : v);
        }
        return sb.toString();
    }

    private static String derive(String salt, String seed) {
        return UUID.nameUUIDFromBytes((salt + ":" + seed).getBytes(StandardCharsets.UTF_8)).toString()
                .replace("-", "").toUpperCase();
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String cfg(String key, String def) {
        String v = ConfigManager.readValueByKey(WeGame.getInstance().getActivity(), key);
        return T.ckIsEmpty(v) ? def : v;
    }

    private static double num(String key) {
        try {
            return Double.parseDouble(cfg(key, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
