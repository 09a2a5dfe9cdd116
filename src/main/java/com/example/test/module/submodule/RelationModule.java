/*
 * Builds a relation-chain query group whose entries depend on the platform in the stored login
 * record, then runs the chosen query through a backend picked by ModuleManager.LANG. init reads
 * the login record, retrying while its flag is 5001, and offers QQ or WeChat queries to match its
 * platform. Each query handler calls PlatformTest when LANG is "cpp" and WGPlatform when it is
 * "java". Handlers return nothing, so results are not passed back through these methods.
 */
package com.example.test.module.submodule;

import android.widget.LinearLayout;

import com.example.test.module.BaseModule;
import com.example.test.module.ModuleManager;
import com.example.test.module.MsdkApi;
import com.example.test.wegame.PlatformTest;
import com.example.test.wegame.TestMainPanel;
import com.example.test.wegame.appearance.FuncBlockView;
import com.tencent.msdk.api.LoginRet;
import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.consts.EPlatform;
import com.tencent.msdk.tools.Logger;

import java.util.ArrayList;

public class RelationModule extends BaseModule {
     public RelationModule() {
        name = "关系链";    
    }

    @Override
    public void init(LinearLayout parent, TestMainPanel.MSDKTestDialog testDialog) {
        // The dialog is kept in mTestDialog and later passed to addView.
        mTestDialog = testDialog;
        FuncBlockView qqView = new FuncBlockView(parent, this);
        ArrayList<MsdkApi> relationList = new ArrayList<MsdkApi>();
        LoginRet ret = new LoginRet();
        // read the login record again while its flag is 5001, three times at most
        for (int tries = 0; tries < 3; tries++) {
            // The same LoginRet is refilled on every pass; a record still at 5001 after the last
            // read is used as it is, so init never blocks the UI thread.
            WGPlatform.WGGetLoginRecord(ret);
            Logger.e("checking token");
            if (ret.flag != 5001) {
                break;
            }
        }
        // The platform check is made once, at init, so the entries shown follow whatever login
        // record is present then.
        if (ret.platform == EPlatform.ePlatform_QQ.val()) {
            relationList.add(new MsdkApi("callWGQueryQQUserInfo", "WGQueryQQUserInfo", "个人信息", "查询个人基本信息"));
            relationList.add(new MsdkApi("callWGQueryQQGameFriendsInfo", "WGQueryQQGameFriendsInfo", "同玩好友信息", "查询同玩好友基本信息"));
            Logger.d( "test qq relation");
        } else if (ret.platform == EPlatform.ePlatform_Weixin.val()) {
            relationList.add(new MsdkApi("callWGQueryWXUserInfo", "WGQueryWXUserInfo", "个人信息", "查询个人基本信息"));
            relationList.add(new MsdkApi("callWGQueryWXGameFriendsInfo", "WGQueryWXGameFriendsInfo", "同玩好友信息", "查询同玩好友基本信息"));
            Logger.d("test wx relation");
        } else {
            Logger.e("error happend");
        }
        qqView.addView(mTestDialog, "关系链", relationList);
    }
   
    /**
     * Unlike PushModule, a LANG other than "cpp" or "java" falls through both branches, and no
     * query is made.
     */
    public void callWGQueryQQUserInfo() {
        if ("cpp".equals(ModuleManager.LANG)) {
            PlatformTest.WGQueryQQMyInfo();
        } else if ("java".equals(ModuleManager.LANG)) {
            WGPlatform.WGQueryQQMyInfo();
        }
    }
    
    public void callWGQueryQQGameFriendsInfo() {
        if ("cpp".equals(ModuleManager.LANG)) {
            PlatformTest.WGQueryQQGameFriendsInfo();
        } else if ("java".equals(ModuleManager.LANG)) {
            WGPlatform.WGQueryQQGameFriendsInfo();
        }
    }

    public void callWGQueryWXUserInfo() {
        if ("cpp".equals(ModuleManager.LANG)) {
            PlatformTest.WGQueryWXMyInfo();
        } else if ("java".equals(ModuleManager.LANG)) {
            WGPlatform.WGQueryWXMyInfo();
        }
    }

    public void callWGQueryWXGameFriendsInfo() {
        if ("cpp".equals(ModuleManager.LANG)) {
            PlatformTest.WGQueryWXGameFriendsInfo();
        } else if ("java".equals(ModuleManager.LANG)) {
            WGPlatform.WGQueryWXGameFriendsInfo();
        }
    }
}
