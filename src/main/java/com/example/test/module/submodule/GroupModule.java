/*
 * Test panel for QQ and WeChat guild groups. init registers ten entries whose first strings match
 * the call methods below. The QQ-group methods split their input on single spaces, check the token
 * count, and call WGPlatform only when LANG is "java". The WeChat-group methods call PlatformTest
 * for "cpp" and WGPlatform for "java", and do nothing for any other value. Some methods return a
 * short status string for the panel, while others only log.
 */
package com.example.test.module.submodule;

import android.text.TextUtils;
import android.widget.LinearLayout;

import com.example.test.module.BaseModule;
import com.example.test.module.ModuleManager;
import com.example.test.module.MsdkApi;
import com.example.test.wegame.PlatformTest;
import com.example.test.wegame.TestMainPanel;
import com.example.test.wegame.appearance.FuncBlockView;
import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.api.eStatusType;
import com.tencent.msdk.tools.Logger;

import java.util.ArrayList;

public class GroupModule extends BaseModule{

    public GroupModule(){
        name = "群功能";
    }

    @Override
    public void init(LinearLayout container, TestMainPanel.MSDKTestDialog mainActivity) {

        mTestDialog = mainActivity;
        FuncBlockView grroupView = new FuncBlockView(container, this);
        ArrayList<MsdkApi> addGroup = new ArrayList<MsdkApi>();

        // The last argument is the input hint; the matching method expects these values separated
        // by spaces, not commas.
        addGroup.add(new MsdkApi("callWGCreateQQGroup", "WGCreateQQGroupV2", "绑定QQ群V2接口", "游戏一个公会ID只能和一个QQ群进行绑定(再次尝试绑定会提示“身份验证失败”)。解绑参考WGUnbindQQGroup", "guildId,guildName,zoneid,roleId:"));
        addGroup.add(new MsdkApi("callWGQueryQQGroupInfo", "WGQueryQQGroupInfoV2", "查询QQ群V2接口", "通过群id查询与该群的关系", "groupId"));
        addGroup.add(new MsdkApi("callWGJoinQQGroupV2", "WGWJoinQQGroupV2", "加入QQ群V2接口", "加入公会QQ群", "groupId,guildId,zoneid,roleId:"));
        addGroup.add(new MsdkApi("callWGUnbindQQGroupV2", "WGUnbindQQGroupV2", "解绑QQ群V2接口", "解绑公会QQ群", "guildId,guildName,zoneid:"));

        addGroup.add(new MsdkApi("callJoinGroup", "WGJoinWXGroup", "游戏内加微信群", "游戏内加群,公会群创建以后，公会成员可通过点击“加群”按钮，加群界面加入该公会群。查询公会成员是否在群中,请参考调用WGQueryWXGroup", "公会ID:"));
        addGroup.add(new MsdkApi("callCreatGroup","WGCreateWXGroup", "游戏内创建公会微信群", "拉起微信创建公会群", "公会ID:"));
        addGroup.add(new MsdkApi("callQueryGroup", "WGQueryQQGroupInfo","公会微信群的信息","游戏", "公会ID和带查询openidList(空格隔开):"));
        addGroup.add(new MsdkApi("callUnBindGroup","WGUnbindWXGroup", "解绑公会微信群", "游戏", "游戏工会id"));
        addGroup.add(new MsdkApi("callQueryWXGroupStatus", "WGQueryWXGroupStatus","查询微信公会群状态","游戏","游戏工会id 类型"));
        addGroup.add(new MsdkApi("callShareToWXGroup", "WGSendToWXGroup", "分享结构化消息到公会微信群","游戏", "公会ID:"));
        grroupView.addView(mTestDialog, "游戏内加群加好友", addGroup);
    }

    public void callWGCreateQQGroup(String para){
        // Needs exactly four tokens. For example, "g1 name 1 r1" gives guildId g1, guildName name,
        // zoneid 1 and roleId r1, and the fifth SDK argument is always an empty string. Two
        // consecutive spaces produce an empty token, which changes the count.
        String[] paraArr = para.split(" ");
        if (4 == paraArr.length){
            if("java".equals(ModuleManager.LANG))
                WGPlatform.WGCreateQQGroupV2(paraArr[0], paraArr[1], paraArr[2], paraArr[3], "");
            // Written whenever the count matches, even when LANG is not "java" and no call was
            // made.
            Logger.d("para is ok, please check the log");
        }else{
            Logger.e("para is bad:" + para);
        }
    }

    public void callWGJoinQQGroupV2(String para){
        // Four tokens map, in order, to groupId, guildId, zoneid and roleId, following the input
        // hint. Any other count is only logged.
        String[] paraArr = para.split(" ");
        if (4 == paraArr.length){
            if("java".equals(ModuleManager.LANG))
                WGPlatform.WGJoinQQGroupV2(paraArr[0], paraArr[1], paraArr[2], paraArr[3], "");
            Logger.d("para is ok, please check the log");
        }else{
            Logger.e("para is bad:" + para);
        }
    }

    public void callWGUnbindQQGroupV2(String para){
        String[] paraArr = para.split(" ");
        // Three tokens map to guildId, guildName and zoneid.
        if (3 == paraArr.length){
            if("java".equals(ModuleManager.LANG))
                WGPlatform.WGUnbindQQGroupV2(paraArr[0], paraArr[1], paraArr[2]);
            Logger.d("para is ok, please check the log");
        }else{
            Logger.e("para is bad:" + para);
        }
    }

    public void callWGQueryQQGroupInfo(String groupId){
        // TextUtils.isEmpty rejects both null and an empty groupId, so only the error log is
        // written.
        if (!TextUtils.isEmpty(groupId)){
            if("java".equals(ModuleManager.LANG))
                WGPlatform.WGQueryQQGroupInfoV2(groupId);
            Logger.d("para is ok, please check the log");
        }else{
            Logger.e("para is bad:" + groupId);
        }
    }

    public void callJoinGroup(String unionId) {
        // The nickname is a fixed test value; only the unionId comes from the panel input.
        String chatRoomNickName = "用户在微信群中自定义昵称";
        if("cpp".equals(ModuleManager.LANG))
            PlatformTest.WGJoinWXGroup(unionId, chatRoomNickName);
        else if("java".equals(ModuleManager.LANG))
            WGPlatform.WGJoinWXGroup(unionId, chatRoomNickName);
    }

    /**
     * Needs at least two space-separated tokens; the second is appended after a fixed openid, and
     * later tokens are ignored. E.g. "u1 o2" sends unionId u1 and the list "<fixed>,o2". Fewer
     * tokens are only logged; nothing is sent.
     */
    public void callQueryGroup(String para) {
        String[] paraArr = para.split(" ");
        if (paraArr.length < 2){
            Logger.e("para is bad:" + para);
            return;
        }
        String unionId = paraArr[0];
        String openIdList = "oExampleOpenId00000000000000," + paraArr[1];
        if("cpp".equals(ModuleManager.LANG))
            PlatformTest.WGQueryWXGroupInfo(unionId, openIdList);
        else if("java".equals(ModuleManager.LANG))
            WGPlatform.WGQueryWXGroupInfo(unionId, openIdList);
    }

    public String callUnBindGroup(String unionid){
        // A null or empty id returns this message without reaching either call path.
        if (TextUtils.isEmpty(unionid)){
            return "公会id为空";
        }
        if("cpp".equals(ModuleManager.LANG))
            PlatformTest.WGUnbindWXGroup(unionid);
        else if("java".equals(ModuleManager.LANG))
            WGPlatform.WGUnbindWXGroup(unionid);
        // Returned whatever LANG holds, even when neither branch ran.
        return "已发送解绑消息";
    }

    public String callQueryWXGroupStatus(String para){
        String[] paraArr = para.split(" ");
        // Requires exactly two tokens, the guild id and a numeric type. For example, "u1 2"
        // queries u1 with type 2, while "u1" or "u1 2 3" returns the input-error message.
        if (paraArr != null && paraArr.length != 2){
            return "参数输入错误";
        }

        String unionid = paraArr[0];
        int type;
        try {
            // A non-integer type such as "u1 x" returns the type-error message before the id is
            // checked.
            type = Integer.valueOf(paraArr[1]);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "类型填写错误";
        }
        if (TextUtils.isEmpty(unionid)){
            return "公会id为空";
        }

        // The cpp path receives the raw int, while the java path converts it with
        // eStatusType.getEnum.
        if("cpp".equals(ModuleManager.LANG))
            PlatformTest.WGQueryWXGroupStatus(unionid,type);
        else if("java".equals(ModuleManager.LANG))
            WGPlatform.WGQueryWXGroupStatus(unionid, eStatusType.getEnum(type));
        return "已发送查询群状态消息";
    }

    public void callShareToWXGroup(String unionId) {
        // Every message field is a fixed test value; only the unionId comes from the panel input.
        int msgType = 1;
        int msgId = 1;
        String title = "后端分享到公会微信群-title";
        String description = "后端分享给微信好友-desc";
        String messageExt = "message Ext";
        String mediaTagName = "MSG_INVITE";
        String imgUrl = "http://blog.example/public/img/head.jpg";
        String msdkExtInfo = "msdkExtInfo";
        if("cpp".equals(ModuleManager.LANG))
            PlatformTest.WGSendToWXGroup(msgType, msgId, unionId, title, description, messageExt,
                    mediaTagName, imgUrl, msdkExtInfo);
        else if("java".equals(ModuleManager.LANG))
            WGPlatform.WGSendToWXGroup(msgType, msgId, unionId, title, description, messageExt,
                    mediaTagName, imgUrl, msdkExtInfo);
    }

    public void callCreatGroup(String unionId){
        // Group name and nickname are fixed test values, so each call creates a group with the
        // same name.
        String chatRoomName = "微信群名称";
        String chatRoomNickName = "用户在微信群中自定义昵称";
        if("cpp".equals(ModuleManager.LANG))
            PlatformTest.WGCreateWXGroup(unionId, chatRoomName, chatRoomNickName);
        else if("java".equals(ModuleManager.LANG))
            WGPlatform.WGCreateWXGroup(unionId, chatRoomName, chatRoomNickName);
    }
}
