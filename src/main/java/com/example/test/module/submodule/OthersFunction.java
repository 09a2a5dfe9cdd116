/*
 * Builds two groups of MSDK test buttons and holds the methods those buttons name. init stores the
 * dialog and registers MsdkApi entries with a FuncBlockView; each entry's first string matches a
 * method below. Those methods read channel ids, app versions and the SDK version, report events,
 * write bugly logs, open deeplinks, or crash the app on purpose. Most of them branch on
 * ModuleManager.LANG to call either WGPlatform (Java) or PlatformTest (C++ case). The inner
 * MachineTesterPrier runs a loop of asynchronous HTTP GET or POST requests and sends an error-rate
 * verdict to the test dialog.
 */
package com.example.test.module.submodule;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.test.module.BaseModule;
import com.example.test.module.ModuleManager;
import com.example.test.module.MsdkApi;
import com.example.test.ui.ResourceTool;
import com.example.test.util.ResultSeal;
import com.example.test.wegame.MsdkCallback;
import com.example.test.wegame.PlatformTest;
import com.example.test.wegame.TestMainPanel;
import com.example.test.wegame.appearance.FuncBlockView;
import com.tencent.android.tpush.horse.Tools;
import com.tencent.beacon.event.UserAction;
import com.tencent.bugly.msdk.crashreport.CrashReport;
import com.tencent.msdk.api.LoginRet;
import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.communicator.HttpRequestManager;
import com.tencent.msdk.communicator.IHttpRequestListener;
import com.tencent.msdk.communicator.UrlManager;
import com.tencent.msdk.consts.EPlatform;
import com.tencent.msdk.stat.eBuglyLogLevel;
import com.tencent.msdk.tools.Logger;

import java.util.ArrayList;
import java.util.HashMap;

public class OthersFunction extends BaseModule {

	/**
	 * Sets the inherited name field; this is the only state the constructor touches.
	 */
	public OthersFunction() {
		name = "其他";
	}
	
	@Override
	public void init(LinearLayout parent, TestMainPanel.MSDKTestDialog testDialog)
	{
		// mTestDialog must be set first: it is passed to addView below and later read by
		// callClosePanel and by the dialog-based tests for its gameActivity.
		mTestDialog = testDialog;
		FuncBlockView othersView = new FuncBlockView(parent, this);
		
		ArrayList<MsdkApi> checkFunc = new ArrayList<MsdkApi>();
		// Each four-string MsdkApi names a method of this class first, for example
		// callWGGetChannelId below. The second string names the MSDK interface it exercises, or is
		// blank for the crash tests.
		checkFunc.add(new MsdkApi(
		        "callWGGetChannelId",
		        "WGGetChannelId",
		        "获取安装渠道号",
		        "游戏上线前打包会根据不同渠道(例如应用宝,豌豆荚,91等)生成不同渠道号的apk包, 在安装包中的渠道号称之为安装渠道"));
		checkFunc.add(new MsdkApi(
                "callWGGetRegisterChannelId",
                "WGGetRegisterChannelId",
                "获取注册渠道号",
                "用户首次登陆时, 游戏的安装渠道, 会在MSDK后台记录, 算作用户注册渠道"));
		
		// This entry and the next point at callWGGetPlatformQQAPPVersion and
		// callWGGetPlatformWXAPPVersion, which make the same SDK call and differ only in the
		// EPlatform value they pass.
		checkFunc.add(new MsdkApi(
                "callWGGetPlatformQQAPPVersion",
                "WGGetPlatformAPPVersion",
                "检查手Q版本",
                "检查手Q版本号。部分接口是不支持低版本手Q的，请仔细接入文档的相关说明。"));	
		
		checkFunc.add(new MsdkApi(
                "callWGGetPlatformWXAPPVersion",
                "WGGetPlatformAPPVersion",
                "检查微信版本",
                "检查微信版本号。部分接口是不支持低版本微信，请仔细接入文档的相关说明。"));	
		
		// The crash tests are gathered in their own list and attached to checkFunc below as one
		// nested entry.
		ArrayList<MsdkApi> crashReport = new ArrayList<MsdkApi>();
		crashReport.add(new MsdkApi(
                "nativeCrashTest",
                " ",
                "Native异常测试",
                "测试异常上报功能，Crash信息可在RDM上查看。Crash信息为实时上报，但必须触发另一种Crash才能看到此Crash信息(可下次再启动Demo点击另一种异常测试来实现)。这里测试C++层的Crash。"));	
		
		crashReport.add(new MsdkApi(
                "arithmeticExceptionTest",
                " ",
                "算术异常测试",
                "测试异常上报功能，Crash信息可在RDM上查看。Crash信息为实时上报，但必须触发另一种Crash才能看到此Crash信息(可下次再启动Demo点击另一种异常测试来实现)。这里测试除0的异常。"));	
		
		crashReport.add(new MsdkApi(
                "nullPointerExceptionTest",
                " ",
                "空指针异常测试",
                "测试异常上报功能，Crash信息可在RDM上查看。Crash信息为实时上报，但必须触发另一种Crash才能看到此Crash信息(可下次再启动Demo点击另一种异常测试来实现)。这里测试空指针的Crash。"));	
		
		crashReport.add(new MsdkApi(
                "callWGBuglyLog",
                " ",
                "测试bugly日志上报",
                "测试bugly日志上报功能，通过此接口打印的日志可以在crash上报时一起发到bugly后台先点击触发此接口调用，然后再触发crash上报，可以在bugly后台看到上报的日志"));	
		
		// The two-argument MsdkApi wraps the crash list under a single title. It is appended after
		// the version checks and before addView, so it lands at the end of the check group.
		checkFunc.add(new MsdkApi("异常上报测试", crashReport));	

		othersView.addView(mTestDialog, "check", checkFunc);
				
		ArrayList<MsdkApi> otherApis = new ArrayList<MsdkApi>();
		otherApis.add(new MsdkApi(
                "callWGGetVersion",
                "WGGetVersion",
                "获取MSDK版本",
                "获取MSDK版本"));
		otherApis.add(new MsdkApi(
                "callWGOpenWeiXinDeeplink",
                "WGOpenWeiXinDeeplink",
                "打开微信deeplink",
                "打开微信deeplink"));
		otherApis.add(new MsdkApi(
                "callWGReportEvent",
                "WGReportEvent",
                "自定义事件上报",
                "自定义事件上报，上报详情可在灯塔中查看。需要先在灯塔配置相应的事件，且最新的数据是昨天的"));
		
		// The interface name and description are empty because onClearXGCache calls the push Tools
		// class directly, not an MSDK interface.
		otherApis.add(new MsdkApi(
                "onClearXGCache",
                "",
                "清除信鸽缓存用",
                ""));
		
		otherApis.add(new MsdkApi(
                "uploaddata",
                "WGReportEvent",
                "测试自定义上报",
                ""));
		
		// The three MachineTest entries share one interface label. Each Prior variant builds a
		// fresh MachineTesterPrier with its own counters.
		otherApis.add(new MsdkApi(
                "callMachineTest",
                "MachineTest",
                "机器自动测试(MSDK内部使用)",
                "机器自动测试(MSDK内部使用)"));
		
		
		otherApis.add(new MsdkApi(
                "callMachineTestPriorPost",
                "MachineTest",
                "机器自动测试PriorPost",
                "机器自动测试PriorPost"));
		
		otherApis.add(new MsdkApi(
                "callMachineTestPriorGet",
                "MachineTest",
                "机器自动测试PriorGet",
                "机器自动测试PriorGet"));
	
		
		othersView.addView(mTestDialog, "^_^", otherApis);
		
	}
	
	/**
	 * Uses hide rather than dismiss, so the same dialog object stays available to be shown again.
	 */
	public void callClosePanel(){
		mTestDialog.hide();
	}
	
	/**
	 * MSDK库在发布之前自动化测试接口
	 */
	public void callMachineTest() {
		PlatformTest.WGMachineTest();
	}
	
	/**
	 * MSDK库在发布之前自动化测试接口PriorPost接口
	 */
	
	public void callMachineTestPriorPost(){
	    // Builds a new tester on each click, so count and errorCount start at zero and two runs
	    // started back to back keep separate tallies.
	    MachineTesterPrier mMachineTesterPrier = new MachineTesterPrier();
	    mMachineTesterPrier.testPost();
	}
	
	
	/**
	 * MSDK库在发布之前自动化测试接口PriorGet接口
	 */
	public void callMachineTestPriorGet(){
	    MachineTesterPrier mMachineTesterPrier = new MachineTesterPrier();
	    mMachineTesterPrier.testGet();
	}
	public String callWGGetQQPlatformAPPVersion() {
	    // A null or empty version from the SDK is replaced with a readable failure message, so the
	    // caller always gets a non-empty string.
	    String QQAppVersion = WGPlatform.WGGetPlatformAPPVersion(EPlatform.ePlatform_QQ);
        if (QQAppVersion == null || "".equals(QQAppVersion)) {
            QQAppVersion = "Get mobile QQ version failed!";
        }
        return QQAppVersion;
	}
	
	public String callWGGetWXPlatformAPPVersion() {
	    String WXAppVersion = WGPlatform.WGGetPlatformAPPVersion(EPlatform.ePlatform_Weixin);
	    if (WXAppVersion == null || "".equals(WXAppVersion)) {
	        WXAppVersion = "Get mobile Weixin version failed!";
	    }
	    return WXAppVersion;
	}
	
	public String callWGGetChannelId() {
		String channelId = "";
		// Logs the register channel id whatever LANG is, before choosing a path. If LANG is
		// neither "cpp" nor "java", the method returns the empty string.
		Logger.d(WGPlatform.WGGetRegisterChannelId());

		if ("cpp".equals(ModuleManager.LANG)) {// CPP test case
			channelId = PlatformTest.WGGetChannelId();
		} else if ("java".equals(ModuleManager.LANG)) {// JAVA test case
			channelId = WGPlatform.WGGetChannelId();
		}
		
		return channelId;
	}
	
	public String callWGGetRegisterChannelId() {
		String channelId = "";
		// Uses the same branching as callWGGetChannelId; the log line here reads the same value
		// that the java branch returns.
		Logger.d(WGPlatform.WGGetRegisterChannelId());

		if ("cpp".equals(ModuleManager.LANG)) {// CPP test case
			channelId = PlatformTest.WGGetRegisterChannelId();
		} else if ("java".equals(ModuleManager.LANG)) {// JAVA test case
			channelId = WGPlatform.WGGetRegisterChannelId();
		}
		
		return channelId;
	}
	

    // MSDK统计
	public String callWGReportEvent() {
		String evt = "demo_report_custom_event";

		// Two fixed key/value pairs form the event payload. The same map and event name go to
		// whichever path LANG selects, and nothing is sent if LANG matches neither.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("key1", "values1");
		params.put("key2", "values2");
		Logger.d("callWGReportEvent", params.toString());

		if ("cpp".equals(ModuleManager.LANG)) {
			PlatformTest.WGReportEvent(evt, params, true);
		} else if ("java".equals(ModuleManager.LANG)) {
			WGPlatform.WGReportEvent(evt, params, true);
		}

		// The returned text only echoes the event name; it does not show whether the report
		// succeeded.
		return "上报事件：\n" + evt + "\n完成";
	}
    
    /* MSDK 异常测试 */
    public void nativeCrashTest(){                                              
        CrashReport.testNativeCrash();                                          
    }

    public void arithmeticExceptionTest(){                                              
        int a = 100;
        int b = 0;
        // Integer division by zero throws an uncaught ArithmeticException, so the app crashes with
        // a Java exception for the crash reporter to catch.
        int c = a / b;                                          
    }

    public void nullPointerExceptionTest(){                                              
        String aa = null;
        // Calling a method on a null reference throws NullPointerException, which gives the crash
        // reporter a second kind of Java crash.
        aa.equals("aa");                                          
    }
    
    public void callWGBuglyLog(){
        // choices and logLevels are parallel arrays. The index of the tapped item picks both the
        // label added to the log and the level, so the two arrays must keep the same order and
        // length.
        final String[] choices = { "Verboser日志", "Debug日志", "Info日志", "Warning日志", "Error日志" };
        final eBuglyLogLevel[] logLevels = {eBuglyLogLevel.eBuglyLogLevel_V, eBuglyLogLevel.eBuglyLogLevel_D,
                                                eBuglyLogLevel.eBuglyLogLevel_I, eBuglyLogLevel.eBuglyLogLevel_W,
                                                    eBuglyLogLevel.eBuglyLogLevel_E};
        
        
        // Wraps the game activity in the plugin's DialogTheme style so the item list is drawn with
        // that theme.
        final ContextThemeWrapper cw = new ContextThemeWrapper(mTestDialog.gameActivity, 
                ResourceTool.getPluginResId("DialogTheme", "style"));
        
        final AlertDialog dialog = new AlertDialog.Builder(cw).setItems(choices,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        
                        String log = "MSDK WGBuglyLog 上报 : ";
                        // Debug is the fallback if which falls outside 0..4. Example: tapping the
                        // fourth item (which = 3) gives the text "MSDK WGBuglyLog 上报 : Warning日志"
                        // at eBuglyLogLevel_W.
                        eBuglyLogLevel level = eBuglyLogLevel.eBuglyLogLevel_D;
                        switch(which){
                        case 0:
                            log += choices[0];
                            level = logLevels[0];
                            break;
                        case 1:
                            log += choices[1];
                            level = logLevels[1];
                            break;
                        case 2:
                            log += choices[2];
                            level = logLevels[2];
                            break;
                        case 3:
                            log += choices[3];
                            level = logLevels[3];
                            break;
                        case 4:
                            log += choices[4];
                            level = logLevels[4];
                            break;
                        }
                        
                        if ("java".equals(ModuleManager.LANG)) {// JAVA test case
                            WGPlatform.WGBuglyLog(level, log);
                        } else {
                            // Any LANG other than "java" takes the native path, which needs the
                            // level as the int returned by val().
                            PlatformTest.WGBuglyLog(level.val(), log);
                        }
                    }
                }).create();
        dialog.show();
    }
	
    public void onClearXGCache() {
        Toast.makeText(mTestDialog.gameActivity.getApplicationContext(),
        			"clear xg cache", Toast.LENGTH_SHORT).show();
        // Both cache-clearing calls use the application context, not the activity; the toast is
        // shown before the clearing runs.
        Tools.clearCacheServerItems(mTestDialog.gameActivity.getApplicationContext());

        Tools.clearOptStrategyItem(mTestDialog.gameActivity.getApplicationContext());
        
    }
    
    public void uploaddata() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("user", "msdk");
        
        // Unlike callWGReportEvent, this always calls WGPlatform whatever LANG is, and it calls
        // UserAction.doUploadRecords right after the report.
        WGPlatform.WGReportEvent("msdk_test", params, true);

        UserAction.doUploadRecords();
    }
    
    public String callWGGetPlatformQQAPPVersion() {
        String QQAppVersion = WGPlatform.WGGetPlatformAPPVersion(EPlatform.ePlatform_QQ);
        if (QQAppVersion == null || "".equals(QQAppVersion)) {
            QQAppVersion = "Get mobile QQ version failed!";
        }
        return QQAppVersion;
    }
    
    public String callWGGetPlatformWXAPPVersion() {
        String WXAppVersion = WGPlatform.WGGetPlatformAPPVersion(EPlatform.ePlatform_Weixin);
        if (WXAppVersion == null || "".equals(WXAppVersion)) {
            WXAppVersion = "Get mobile Weixin version failed!";
        }
        return WXAppVersion;
    }

    
    public void callWGOpenWeiXinDeeplink() {
        
        // The index of the tapped item picks the deeplink: 0 to 2 map to the INDEX, DETAIL and
        // LIBRARY keywords, and 3 maps to a web address.
        final String[] choices = { "游戏中心首页(INDEX)", "游戏中心详情页(DETAIL)", "游戏中心游戏库(LIBRARY)", "跳转url页面"};
        final ContextThemeWrapper cw = new ContextThemeWrapper(mTestDialog.gameActivity, 
                ResourceTool.getPluginResId("DialogTheme", "style"));
        
        final AlertDialog dialog = new AlertDialog.Builder(cw).setItems(choices,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        
                        // Stays empty if which is outside 0..3, and the empty string is still
                        // passed on.
                        String deeplink = "";
                        switch(which){
                        case 0:
                            deeplink = "INDEX";
                            break;
                        case 1:
                            deeplink = "DETAIL";
                            break;
                        case 2:
                            deeplink = "LIBRARY";
                            break;
                        case 3:
                            deeplink = "http://www.qq.com/";
                            break;
                        }
                        
                        // As with the bugly log, only "java" selects WGPlatform; every other LANG
                        // value goes through PlatformTest.
                        if ("java".equals(ModuleManager.LANG)) {// JAVA test case
                            WGPlatform.WGOpenWeiXinDeeplink(deeplink);
                        } else {
                            PlatformTest.WGOpenWeiXinDeeplink(deeplink);
                        }
                    }
                }).create();
        dialog.show();


    }
    public String callWGGetVersion(){
        // Returned as is, with no fallback text for null or empty, unlike the app-version methods.
        String msdkVersion = WGPlatform.WGGetVersion();
        return msdkVersion;
    }
    
    /*机器自动化测试工程*/
    
    class MachineTesterPrier implements IHttpRequestListener{
        
        
        /**
         * count tallies every response, success or failure. errorCount tallies failures plus POST
         * replies that did not match postStr. Both keep their values across the callbacks of one
         * instance.
         */
        int count = 0;
        /**
         * total bounds the loop. After each response count goes up by one, and another request is
         * sent while count <= total. With 1000, the run sends 1001 requests and reports after the
         * 1001st response.
         */
        int total = 1000;
        int errorCount = 0;
        String testPicUrl = "http://img.ssl.msdk.qq.com/notice/19000/20160328194759_610X900.jpg";
        String testPostUrl = UrlManager.getUrl("/logcollect/test/", 1);
        static final int TESTGET = 2;
        static final int TESTPOST = 1;
        final static int ERRORLIMIT = 10;
        final String postStr = "Post Test by demo_user";
        /**
         * One HttpRequestManager has this object as its listener, so every response returns to
         * onSuccess or onFailure, which send the next request.
         */
        HttpRequestManager request = null;
        
        public MachineTesterPrier(){
           request =  new HttpRequestManager(this);
        }
        
        public void testGet(){
            // TESTGET travels as the request's what code and comes back in the callback; that is
            // how the callbacks know which test to repeat.
            request.getTextAsync(testPicUrl, TESTGET);
            Logger.d("testing get no:" + count);
        }
        
        public void testPost(){
            
            // POST sends postStr; onSuccess counts an error when the reply body differs from it.
            request.postTextAsync(testPostUrl, postStr, TESTPOST);
            Logger.d("testing post no:" + count);
        }
        
        @Override
        public void onSuccess(String netContent, int statusCode, int what) {
            
            Logger.d("testing onSuccess statusCode:" + statusCode);
            count++;
            if(count <=total){
                if(TESTGET == what){
                    testGet();
                }else if(TESTPOST == what){
                    
                    // Only POST successes check the content; a GET success counts as good whatever
                    // it returned.
                    if(!netContent.equals(postStr)){
                        errorCount++;
                        Logger.e("testing post errorCount:" + errorCount);
                    }
                    testPost();
                }
            }else{
                // Once count passes total, the loop stops and no further request is sent.
                showResult(what);
            }
        }

        @Override
        public void onFailure(String errorContent, int statusCode, int what) {
            
            Logger.d("testing onFailure statusCode:" + statusCode);
            count++;
            if(count <=total){
                // Each failure inside the loop adds one to errorCount, for GET and POST alike.
                errorCount++;
                if(TESTGET == what){
                    testGet();
                    Logger.e("testing get errorCount:" + errorCount);
                }else if(TESTPOST == what){
                    testPost();
                    Logger.e("testing post errorCount:" + errorCount);
                }
            }else{
                showResult(what);
            }
        }

        private void showResult(int testType){
            
            int flag = -1;
            // The error rate divides by total, not by count. Example: 19 errors give 0.019 and
            // flag 0; 20 errors give 0.02, which is not below the threshold, so flag stays -1.
            float resFloat = (float)errorCount/total;
            if(resFloat < 0.02){
                flag = 0;
            }
            
            String desc = "{'desc':'total:" + total+"','errorCount':'"+ errorCount +"','flag':'"+ flag+"'}";
            // LoginRet only carries flag and desc here, so that ResultSeal can format them under
            // the method name testGet or testPost with the callback name showHttpResult.
            LoginRet callbackRet = new LoginRet();
            callbackRet.flag = flag;
            callbackRet.desc = desc;
            String callMethod = "testGet";
            if(testType == TESTPOST){
                callMethod = "testPost";
            }
            String notifyStr = ResultSeal.methodHasCallback(callMethod,
                    "showHttpResult", callbackRet);
            Logger.d("notifyStr:" + notifyStr);
            // The formatted result goes to the test dialog held in the static
            // MsdkCallback.testDialog field, not to mTestDialog.
            MsdkCallback.testDialog.displayResult(notifyStr);
        }
        
    }
}
