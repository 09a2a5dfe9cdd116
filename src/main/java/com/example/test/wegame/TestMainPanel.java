/*
 * Shows an in-game test panel over the host activity that lists test modules and drives the login,
 * account-switch and result screens against the MSDK platform API. The constructor wires it all
 * up. ResourceTool is set up with the game and plugin contexts. init then builds the
 * MSDKTestDialog and queues a permission request on the main-looper UIHandler. It also registers
 * observers, through the native PlatformTest bridge when language is cpp and through WGPlatform
 * test observers otherwise. Showing, dismissing and result rendering run as UIHandler messages on
 * the main looper, while four bundled assets are copied to external storage on background threads.
 */
package com.example.test.wegame;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.test.module.BaseModule;
import com.example.test.module.ModuleManager;
import com.example.test.ui.FloatViewManager;
import com.example.test.ui.ResourceTool;
import com.example.test.ui.UIUnlockObserver;
import com.example.test.wegame.appearance.ResultView;
import com.example.test.wegame.appearance.Util;
import com.tencent.msdk.WeGame;
import com.tencent.msdk.api.CardRet;
import com.tencent.msdk.api.GroupRet;
import com.tencent.msdk.api.LocationRet;
import com.tencent.msdk.api.LoginRet;
import com.tencent.msdk.api.ShareRet;
import com.tencent.msdk.api.WGGroupObserver;
import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.api.WGPlatformObserver;
import com.tencent.msdk.api.WGWebviewObserver;
import com.tencent.msdk.api.WakeupRet;
import com.tencent.msdk.api.WebviewRet;
import com.tencent.msdk.config.ConfigManager;
import com.tencent.msdk.consts.EPlatform;
import com.tencent.msdk.remote.api.RelationRet;
import com.tencent.msdk.tools.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Implements UIUnlockObserver so the floating unlock view set up in showPanel can call
 * OnUnlockPanel back on this instance.
 */
public class TestMainPanel implements UIUnlockObserver {

	public static boolean firstLoginSuccess = false;

    /**
     * The host game activity; the dialogs, toasts and permission requests are all built on it.
     */
    private Activity gameActivity;
    private String pakckageName = "com.example.msdktestplugin";

    private Handler mUIHandler = null;
    private MsdkCallback msdkCallback = null;
    private MsdkWebviewCallback msdkWebviewCallback = null;
    private MsdkGroupCallback msdkGroupCallback = null;
    private SaveUpdateCallback saveUpdateCallback = null;

    public final static String MSDK_TEST_DIR = "MSDK_TEST";
    /**
     * Plugin context whose assets are copied out and whose inflater loads the plugin layouts;
     * static so the static copy helpers can reach it.
     */
    public static Context mContext;
    private static Resources gameActivityRes = null;
    /**
     * Guards the native callback registration in init so it runs at most once per process, even if
     * init is called again.
     */
    private static boolean callbackReplaced = false;
    public static MSDKTestDialog testDialog = null;
    /**
     * Set to the host package name in the constructor and used as the local-broadcast action that
     * the dialog's result receiver listens for.
     */
    public static String localLocation = "";
    /**
     * Cleared when the host activity is in portrait at construction time; otherwise it stays true.
     */
    public static boolean screenIsLandscape = true;
    /**
     * Selects the call path: cpp routes logins and callbacks through PlatformTest, any other value
     * through WGPlatform; the value is also copied into ModuleManager.LANG.
     */
    private String language = "cpp"; // cpp / java
    /**
     * When true, showPanel shows a floating unlock view instead of the panel, and the panel only
     * appears once OnUnlockPanel fires.
     */
    private boolean UILock = false;

    /**
     * map is cast to Activity, so it must be one; mac is the plugin context. ResourceTool must be
     * set up before init, because the dialog constructor resolves every layout and view id through
     * it.
     */
    public TestMainPanel(Context map, Context mac) {
        Logger.d("start TestMainPanel constructor...");
        gameActivity = (Activity) map;
        mContext = mac;
        localLocation = gameActivity.getPackageName();
        ResourceTool.init(map, mac);
        init((Activity) map);
        // Each copy starts its own thread, so these calls return at once and the files appear on
        // external storage later.
        copyResource2sdcard("video.mp4", "video.mp4");
        copyResource2sdcard("MsdkPluginTest.png", "MsdkPluginTest.png");
        copyResource2sdcard("MsdkPluginTest2.png", "MsdkPluginTest2.png");
        copyResource2sdcard("MsdkPluginTest3.png", "MsdkPluginTest3.png");
        if (gameActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            screenIsLandscape = false;

        }
        // By now init has already marked the dialog as shown, so this call only does visible work
        // when UILock is set.
        showPanel();

    }

    static {
        // Loads the two native libraries when the class is loaded. On an UnsatisfiedLinkError it
        // falls back to loading libMSDKSystem.so from an absolute path. Every failure here is only
        // logged, so the class still loads.
        try {
            Logger.e("wegame_plugin", "loading libWeGameTest.so...0");
            System.loadLibrary("MSDKSystem");
            System.loadLibrary("WeGameTest");
            Logger.e("wegame_plugin", "loading libWeGameTest.so...1");
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("wegame_plugin", "loading libWeGameTest exception");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            Logger.e("wegame_plugin", "UnsatisfiedLinkError error...");
            String soPath = WeGame.getInstance().getActivity().getDir("lib", Context.MODE_PRIVATE).getAbsolutePath() + "/libMSDKSystem.so";
            soPath = "/data/data/com.example.wegame/lib/libMSDKSystem.so";
            Logger.e("wegame_plugin", "load libMSDKSystem.so manually ...");
            try {
                System.load(soPath);
            } catch (Exception e1) {
                Logger.e("wegame_plugin", "System.load(soPath) error...");
            } catch (UnsatisfiedLinkError e2) {
                e2.printStackTrace();
                Logger.e("wegame_plugin", "UnsatisfiedLinkError error2 happend...");
            }
        }
    }

    /**
     * The dialog must exist before mUIHandler, because UIHandler is an inner class of
     * MSDKTestDialog and needs an instance to be created. The permission request is queued before
     * any observer is registered.
     */
    public void init(Activity activity) {
        Logger.d("start init plugin...");
        gameActivity = activity;
        testDialog = new MSDKTestDialog();
        // mUIHandler is only assigned here, so MSDKTestDialog.show, hide and displayResult must
        // not run before this line; the dialog constructor calls none of them.
        mUIHandler = testDialog.new UIHandler();
        mUIHandler.sendEmptyMessage(MSDKTestDialog.UIHandler.GIVE_PERMISSION);
        WGPlatform.WGSetPermission(16777215);
        msdkCallback = new MsdkCallback(testDialog);

        saveUpdateCallback = new SaveUpdateCallback();
        msdkWebviewCallback = new MsdkWebviewCallback();
        msdkGroupCallback = new MsdkGroupCallback();
        // Registers a Java platform observer whose callbacks do nothing; in the cpp branch it is
        // then set to null after the native observers are installed.
        WGPlatform.WGSetObserver(new WGPlatformObserver() {
            @Override
            public void OnLoginNotify(LoginRet ret) {
            }

            @Override
            public void OnAddWXCardNotify(CardRet ret) {

            }

            @Override
            public String OnCrashExtMessageNotify() {
                return null;
            }

            @Override
            public byte[] OnCrashExtDataNotify() {
                return null;
            }

            @Override
            public void OnShareNotify(ShareRet ret) {

            }

            @Override
            public void OnWakeupNotify(WakeupRet ret) {

            }

            @Override
            public void OnRelationNotify(RelationRet relationRet) {

            }

            @Override
            public void OnLocationGotNotify(LocationRet locationRet) {

            }

            @Override
            public void OnLocationNotify(RelationRet locationRet) {

            }

            @Override
            public void OnFeedbackNotify(int ret, String comment) {

            }

        });
        WGPlatform.WGSetRealNameAuthObserver(new MsdkRealNameAuthCallback());

        // cpp branch: the test callback and the save-update observer are handed to PlatformTest,
        // then WGPlatform's Java observer is set to null. callbackReplaced makes this happen only
        // once.
        if (language == "cpp") {
            if (callbackReplaced == false) {
                callbackReplaced = true;
                PlatformTest.SetTestCallback(msdkCallback);
				Logger.d("start SetTestCallback1...");
                PlatformTest.setObserver(true);
				Logger.d("set java observer null...");
                WGPlatform.WGSetObserver(null);
                Logger.d("saveUpdateCallback.toString:" + saveUpdateCallback.toString());
                PlatformTest.SetTestSaveUpdateObserver(saveUpdateCallback);
                PlatformTest.WGSetSaveUpdateObserver();
                Logger.d("start SetTestCallback2...");

            }

        } else {
            // Java branch: each of the platform, webview and group notifications gets an empty
            // default observer plus the matching test observer created above.
            WGPlatform.WGSetTestObserver(msdkCallback);
            Log.d("test_plugin", "msdkCallback:" + msdkCallback);
            WGPlatform.WGSetWebviewObserver(new WGWebviewObserver() {

                @Override
                public void OnWebviewNotify(WebviewRet webviewRet) {

                }
        	});
        	WGPlatform.WGSetTestWebviewObserver(msdkWebviewCallback);
			WGPlatform.WGSetGroupObserver(new WGGroupObserver() {

				@Override
                public void OnBindGroupNotify(GroupRet groupRet) {
                }

				@Override
				public void OnUnbindGroupNotify(GroupRet groupRet) {

				}

				@Override
				public void OnJoinQQGroupNotify(GroupRet groupRet) {

				}

				@Override
				public void OnQueryQQGroupKeyNotify(GroupRet groupRet) {

				}

				@Override
				public void OnQueryGroupInfoNotify(GroupRet groupRet) {

				}

				@Override
				public void OnCreateWXGroupNotify(GroupRet groupRet) {

				}

				@Override
				public void OnJoinWXGroupNotify(GroupRet groupRet) {

				}

				@Override
				public void OnQueryWXGroupStatusNotify(GroupRet groupRet) {

				}
			});
			WGPlatform.WGSetTestGroupObserver(msdkGroupCallback);
		}

        // Reads the stored login record into ret; flag 0 marks a valid record, as drawOnTestDialog
        // also relies on.
        LoginRet ret = new LoginRet();
        WGPlatform.WGGetLoginRecord(ret);

        // Posts SHOW_DIALOG and marks the panel as shown right away, before the main looper has
        // handled the message.
        testDialog.show();
        testDialog.showed = true;
        Logger.d("wegame_plugin", "testDialog showed!!");
        if (ret.flag == 0 || ret.platform != 0) {
            if (testDialog.showed == false) {
                Logger.d("wegame_plugin", "testDialog init and showed after login");
                msdkCallback.OnLoginNotify(ret);
            } else {
                Logger.d("wegame_plugin", "testDialog init but has showed before");
            }
        } else {
            Logger.d("wegame_plugin", "testDialog init before login");
        }

    }

    /**
     * With UILock off, a show is posted only if none was requested yet, so repeated calls don't
     * queue duplicate SHOW_DIALOG messages.
     */
    public void showPanel() {

		if (UILock) {
			Logger.d("plugin", "need unlock...");
			FloatViewManager.getInstance().init(gameActivity);
			FloatViewManager.getInstance().showFloatView();
			FloatViewManager.getInstance().setUnlockObserver(this);

		} else {
			if (testDialog.showed == false) {
				testDialog.show();
				testDialog.showed = true;
			}
		}

	}

    /**
     * The flag is cleared before the dismiss is posted, so a second call does nothing until the
     * panel is shown again.
     */
    public void hidePanel() {

		if (testDialog != null && testDialog.showed == true) {
			testDialog.showed = false;
			testDialog.hide();
		}

	}

    /**
     * Wraps the panel AlertDialog and its three areas: module grid, module view and result view.
     * startModule, endModule, showResult and endResult each leave exactly one of the three
     * visible. View ids are resolved by name through ResourceTool on each use.
     */
    public class MSDKTestDialog {

		public GridView mModuleListView;
		private ArrayList<BaseModule> nameList;
		public LinearLayout mModuleView;
		public LinearLayout mResultView;
		private ProgressDialog mWXoutTimeDlg;
		public ProgressDialog mProgressDialog;
		public int platform = EPlatform.ePlatform_None.val();
		/**
		 * Inside this class, this field shadows the outer static testDialog, so testDialog here
		 * means the AlertDialog, not the MSDKTestDialog.
		 */
		public AlertDialog testDialog;
		private BaseModule seletedModule;

		/**
		 * Message codes for wxTimerHandler: WXDELAY is the login-timeout tick, and WXONTIME marks
		 * that the login callback arrived.
		 */
		private int WXDELAY = 1;
		public int WXONTIME = 2;
		// for sended message ,but no response.
		public final int WX_LOGIN_TIMEOUT = 15 * 1000;
		public Handler wxTimerHandler;
		/**
		 * True once WXONTIME was handled for the current attempt; it is reset on each timeout tick
		 * and before each normal WeChat login.
		 */
		boolean WXCallBack;

		public View testMianView;
		public String title = "";
		public String callAPI = "";
		public String desripton = "";
		public Activity gameActivity;
		public BroadcastReceiver mReceiver;
		public ProgressDialog mAutoLoginWaitingDlg;
		public Context pluginContext;
		/**
		 * Records whether a show was requested; callers set it, and UIHandler never touches it.
		 */
		public boolean showed = false;

		/**
		 * Runs inside init, before mUIHandler exists. The UI is built only when the host activity
		 * is known; otherwise every view field stays null. A failure in drawOnTestDialog is
		 * printed, and construction goes on with whatever was created.
		 */
		MSDKTestDialog() {
			Logger.d("starting MSDKTestDialog()...");
			showed = false;
			gameActivity = TestMainPanel.this.gameActivity;
			pluginContext = mContext;
			if (gameActivity != null) {
				ModuleManager.LANG = language;
				Log.d("test_plugin", "test lang is " + (ModuleManager.LANG));
				Util.init(gameActivity.getApplicationContext());
				try {
					drawOnTestDialog();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Shows what MsdkCallback.sendResult broadcasts (feedback, card and webview events).
				mReceiver = new BroadcastReceiver() {
					@Override
					public void onReceive(Context context, Intent intent) {
						displayResult(intent.getStringExtra("TestResult"));
					}
				};
				// The receiver listens on the app-wide LocalBroadcastManager for the host package
				// name as action, and passes each TestResult extra to displayResult.
				LocalBroadcastManager.getInstance(gameActivity.getApplicationContext())
						.registerReceiver(mReceiver, new IntentFilter(localLocation));
				mProgressDialog = new ProgressDialog(gameActivity);
				mProgressDialog
						.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				mProgressDialog.setTitle("更新中");
				mProgressDialog.setMessage("下载进度");

				// init wx login timeout handler.
				wxTimerHandler = new Handler(Looper.getMainLooper(),
						new Handler.Callback() {

							// Example: a normal login at t=0 posts WXDELAY for t=15000 ms. If
							// WXONTIME was handled first, WXCallBack is true, so no timeout dialog
							// appears and the flag resets for the next try. Either way the
							// progress dialog is cancelled. Returning false lets
							// Handler.handleMessage run as well.
							@Override
							public boolean handleMessage(Message msg) {
								if (msg.what == WXDELAY) {
									if (WXCallBack == false) {
										showInfoDialog("微信登录", "登录超时");
									}
									WXCallBack = false;
									hideWxLoginProgress();
								}
								if (msg.what == WXONTIME) {
									WXCallBack = true;
									hideWxLoginProgress();
								}
								return false;
							}

						});
			}
		}

		/**
		 * Runs every dialog-window change on the main looper, since show, dismiss and view updates
		 * must happen on the UI thread. The four constants are the message codes its callback
		 * dispatches on.
		 */
		public class UIHandler extends Handler {
			public static final int SHOW_DIALOG = 1;
			public static final int DISPLAY_RESULT = 2;
			public static final int GIVE_PERMISSION = 3;
			public static final int HIDE_DIALOG = 4;

			@SuppressLint("NewApi")
			public UIHandler() {

				super(Looper.getMainLooper(), new Handler.Callback() {

					@SuppressLint("NewApi")
					@Override
					public boolean handleMessage(Message msg) {
						switch (msg.what) {
						// Shows the window, sizes it to 90% of the screen, then clears Dialog's
						// mShowing flag so later dismiss calls leave the panel on screen.
						case SHOW_DIALOG:
							testDialog.show();
							Logger.d("test_plugin", "test dialog showed");
							modifyWidthHeight();
							showForever(true);
							break;
						case HIDE_DIALOG:
							testDialog.dismiss();
							break;
						case DISPLAY_RESULT:
							String result = (String) msg.obj;
							showResult(result);
							break;
						// GIVE_PERMISSION is the first message init posts, so the storage check
						// runs before the panel is first drawn.
						case GIVE_PERMISSION:
							requestSdcarPermission();
							break;
						}
                        return false;
					}

				});
			}
		}

		/**
		 * Shows the panel after a login notification, unless a show was already requested.
		 */
		public void handleOnLoginNotify(LoginRet ret) {
            Logger.d("wegame_plugin", "ret.flag:" + ret.flag);

			if (showed == false) {
				show();
				Logger.d("wegame_plugin", "testDialog showed");
				showed = true;
            } else {
                Logger.d("Wegame_plugin", "pannel has showed not show!");
            }

		}

		public void showInfoDialog(String title, String info) {
            AlertDialog.Builder builder = new AlertDialog.Builder(gameActivity);
            builder.setTitle(title);

            builder.setMessage(info);

            builder.show();

                                    }

		/**
		 * Account-mismatch prompt. The positive button keeps the local account
		 * (WGSwitchUser(false)), and the neutral button takes the account that launched the game
		 * (true). If the switch returns false, letUserLogout logs out and returns the panel to the
		 * grid. The call goes through WGPlatform when language is java and through PlatformTest
		 * otherwise.
		 */
		public void showDiffLogin() {

            AlertDialog.Builder builder = new AlertDialog.Builder(gameActivity);
            builder.setTitle("异账号提示");

            builder.setMessage("你当前拉起的账号与你本地的账号不一致，请选择使用哪个账号登陆：");

            builder.setPositiveButton("本地账号", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int whichButton) {

                    Toast.makeText(gameActivity, "选择使用本地账号", Toast.LENGTH_LONG).show();

					if (language.equals("java")) {
						if (!WGPlatform.WGSwitchUser(false)) {
							letUserLogout();
						}
					} else {
						if (!PlatformTest.WGSwitchUser(false)) {
							letUserLogout();
						}
					}
                }
            });

            builder.setNeutralButton("拉起账号", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int whichButton) {

                    Toast.makeText(gameActivity, "选择使用拉起账号", Toast.LENGTH_LONG).show();
					if (language.equals("java")) {
						if (!WGPlatform.WGSwitchUser(true)) {
							letUserLogout();
                        }
                    } else {
                        if (!PlatformTest.WGSwitchUser(true)) {
                            letUserLogout();
                        }
                    }
                }
            });
            builder.show();
        }

		public boolean isCustomUI() {
			return ConfigManager.isRealNameAuth(gameActivity) == 2;
        }

        /**
         * Reflectively writes !isShow into the mShowing field that AlertDialog's superclass Dialog
         * declares. Dialog skips removing its window while mShowing is false, so showForever(true)
         * keeps the panel up through stray dismiss calls. Any reflection failure is only logged.
         */
        public void showForever(boolean isShow) {
            Logger.d("plugin", "modify dialog..");
            Field mShowing;
            try {
                mShowing = testDialog.getClass().getSuperclass().getDeclaredField("mShowing");
                mShowing.setAccessible(true);
                mShowing.set(testDialog, !isShow);
            } catch (NoSuchFieldException e) {
                Logger.e("plugin", "NoSuchFieldException");
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                Logger.e("plugin", "IllegalAccessException");
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                Logger.e("plugin", "IllegalArgumentException");
                e.printStackTrace();
            }
        }

        private void stopTest() {
            if (null != testDialog) {
                testDialog.dismiss();
                Logger.d("plugin", "关闭测试面板");
            }

        }

		/**
		 * Layouts are inflated with the plugin context's inflater because their ids come from
		 * ResourceTool. The AlertDialog itself is built on the host activity so its window
		 * attaches there.
		 */
		private void drawOnTestDialog() {
			Logger.d("start drawOnTestDialog...");

			Logger.d("main_layout:"
					+ ResourceTool.getPluginResId("main_layout", "layout"));
			LayoutInflater mLayoutInflater = (LayoutInflater) pluginContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			testMianView = mLayoutInflater.inflate(ResourceTool.getPluginResId(
					"main_layout", "layout"), null);
			Logger.d("testMianView found..");
			testDialog = new AlertDialog.Builder(gameActivity).setTitle("MSDK带包测试")
					.setView(testMianView).create();
			Logger.d("testDialog create..");
			TextView languageView = (TextView) testMianView
					.findViewById(ResourceTool.getPluginResId(
							"TactionBarLanguage", "id"));
			languageView.setText(language);
			ModuleManager.LANG = language;
			nameList = ModuleManager.getInstance().modules;
			mModuleListView = (GridView) testMianView.findViewById(ResourceTool
					.getPluginResId("gridview", "id"));
			Logger.d("mModuleListView found..");
			mModuleView = (LinearLayout) testMianView
					.findViewById(ResourceTool.getPluginResId("module", "id"));
			Logger.d("mModuleView found..");
			mResultView = (LinearLayout) testMianView
					.findViewById(ResourceTool.getPluginResId("result", "id"));
			LinearLayout llayout = (LinearLayout) testMianView
					.findViewById(ResourceTool.getPluginResId(
							"actionBarReturn", "id"));
			llayout.setFocusable(false);
			llayout.setClickable(false);
			// The back button is hidden on the main grid; startModule and showResult make it
			// visible again.
			llayout.setVisibility(View.GONE);
			TextView title = (TextView) testMianView
					.findViewById(ResourceTool.getPluginResId(
							"TactionBarTitle", "id"));
			android.widget.LinearLayout.LayoutParams textParams = (android.widget.LinearLayout.LayoutParams) title
					.getLayoutParams();
			title.setLayoutParams(textParams);

			LoginRet lr = new LoginRet();
			WGPlatform.WGGetLoginRecord(lr);
			// flag 0 means a valid login record. A WeChat login is titled WeChat and any other
			// platform QQ; endModule also names QQHall.
			if (0 == lr.flag) {
				title.setTextColor(Color.RED);
				if (WeGame.WXPLATID == lr.platform) {
					title.setText("MSDK带包测试主菜单微信登录中");
				} else {
					title.setText("MSDK带包测试主菜单QQ登录中");
				}
			} else {
				title.setText("MSDK带包测试主菜单 未登录");
			}
			Logger.d("before resetMainView..");
			resetMainView();
			Logger.d("after resetMainView..");
			// The two login entries call WGLogin directly, whatever the language, and stay on the
			// grid; any other entry opens its module view.
			mModuleListView
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
                            seletedModule = nameList.get(position);
                            if ("测试QQ登录".equals(seletedModule.name)) {
                                WGPlatform.WGLogin(EPlatform.ePlatform_QQ);
							} else if ("测试微信登录".equals(seletedModule.name)) {
                                WGPlatform.WGLogin(EPlatform.ePlatform_Weixin);
                            } else {
                                startModule();
                            }
                        }
					});
		}

		/**
		 * Precondition: seletedModule is set. The module fills the cleared mModuleView and gets
		 * this dialog to call back into. Each call installs a fresh back listener that leads to
		 * endModule.
		 */
		public void startModule() {
			mModuleListView.setVisibility(View.GONE);
			mResultView.setVisibility(View.GONE);
			mModuleView.removeAllViews();
			seletedModule.init(mModuleView, this);
			mModuleView.setVisibility(View.VISIBLE);

			LinearLayout llayout = (LinearLayout) testMianView
					.findViewById(ResourceTool.getPluginResId(
							"actionBarReturn", "id"));
			llayout.setVisibility(View.VISIBLE);
			TextView title = (TextView) testMianView
					.findViewById(ResourceTool.getPluginResId(
							"TactionBarTitle", "id"));

			title.setTextColor(Color.WHITE);
			title.setText(seletedModule.name);
			llayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					endModule();
				}
			});
		}

		/**
		 * Returns to the grid and sets the title from the current login record. For example, a QQ
		 * record gives a red "logging in with QQ" title, and no valid record gives a white "not
		 * logged in" title.
		 */
		public void endModule() {
            mModuleView.removeAllViews();
            mModuleView.setVisibility(View.GONE);
            mResultView.setVisibility(View.GONE);
            mModuleListView.setVisibility(View.VISIBLE);

            resetMainView();

            LinearLayout llayout = (LinearLayout) testMianView.findViewById(ResourceTool.getPluginResId("actionBarReturn", "id"));
            llayout.setFocusable(false);
            llayout.setClickable(false);
            llayout.setVisibility(View.GONE);

            TextView title = (TextView) testMianView.findViewById(ResourceTool.getPluginResId("TactionBarTitle", "id"));
            //更新标题显示
            //如果是QQ登录显示QQ登录中
            EPlatform platform = getPlatform();

            title.setTextColor(Color.RED);
            if (platform == EPlatform.ePlatform_QQ) {
                title.setText("MSDK带包测试主菜单QQ登录中");
            } else if (platform == EPlatform.ePlatform_Weixin) {
                title.setText("MSDK带包测试主菜单微信登录中");

            } else if (platform == EPlatform.ePlatform_QQHall) {
                title.setText("MSDK带包测试主菜单大厅登录中");
            } else {
                title.setText("MSDK带包测试主菜单未登录");
                title.setTextColor(Color.WHITE);
            }
        }

		/**
		 * The result screen lists callAPI and the result text. The title comes from this dialog's
		 * title field, not from the module name.
		 */
		private void showResult(String result) {
			Logger.d("plugin", "displayResult...");
			mModuleView.setVisibility(View.GONE);
			mModuleListView.setVisibility(View.GONE);
			mResultView.removeAllViews();
			ResultView resultView = new ResultView(this, mResultView);

			resultView.addView("CallAPI", callAPI);
			resultView.addView("Result", result);

			LinearLayout llayout = (LinearLayout) testMianView
					.findViewById(ResourceTool.getPluginResId(
							"actionBarReturn", "id"));
			llayout.setVisibility(View.VISIBLE);
			TextView title = (TextView) testMianView
					.findViewById(ResourceTool.getPluginResId(
							"TactionBarTitle", "id"));
			title.setText(this.title);
			llayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The back button picks endResult (back to the module view) or endModule (back
					// to the grid), based on the selected module and its name.
					if (seletedModule != null && seletedModule.name != "测试QQ登录" && seletedModule.name != "测试微信登录") {
						endResult();
					} else {
						endModule();
					}

				}

			});
			mResultView.setVisibility(View.VISIBLE);
			Logger.d("plugin", "displayResult end...");
        }

        /**
         * Can be called from any thread, including the broadcast receiver; the view work is
         * deferred to the main looper as a DISPLAY_RESULT message.
         */
        public void displayResult(String result) {
            Message msg = mUIHandler.obtainMessage();
            msg.what = UIHandler.DISPLAY_RESULT;
            msg.obj = result;
            mUIHandler.sendMessage(msg);

        }

        /**
         * Needs seletedModule to be set, since its name becomes the title. Back from here always
         * leads to endModule.
         */
        public void endResult() {
            mModuleView.setVisibility(View.VISIBLE);
            mResultView.removeAllViews();

            mResultView.setVisibility(View.GONE);
            mModuleListView.setVisibility(View.GONE);

            LinearLayout llayout = (LinearLayout) testMianView.findViewById(ResourceTool.getPluginResId("actionBarReturn", "id"));
            llayout.setVisibility(View.VISIBLE);
            TextView title = (TextView) testMianView.findViewById(ResourceTool.getPluginResId("TactionBarTitle", "id"));
            title.setText(seletedModule.name);
            llayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    endModule();
                }
            });
        }

        /**
         * Example: a 1080×1920 display gives a 972-pixel-wide, 1728-pixel-high dialog; the int
         * cast truncates any fraction.
         */
        private void modifyWidthHeight() {
            WindowManager wm = this.gameActivity.getWindowManager();
            Display display = wm.getDefaultDisplay();
            WindowManager.LayoutParams params = this.testDialog.getWindow().getAttributes();
            params.height = (int) (display.getHeight() * 0.9);
            params.width = (int) (display.getWidth() * 0.9);
            this.testDialog.getWindow().setAttributes(params);
        }

        public void show() {
            Logger.d("test_plugin", "start send show msg");
            Message msg = mUIHandler.obtainMessage();
            msg.what = UIHandler.SHOW_DIALOG;
            mUIHandler.sendMessage(msg);

        }

        /**
         * mShowing is restored on the calling thread before HIDE_DIALOG is posted, so the queued
         * dismiss actually removes the window.
         */
        public void hide() {
            showForever(false);
            Message msg = mUIHandler.obtainMessage();
            msg.what = UIHandler.HIDE_DIALOG;
            mUIHandler.sendMessage(msg);
        }

        /**
         * Builds a new adapter over the shared ModuleManager module list on each call. convertView
         * is reused when given; otherwise the item layout is inflated through pluginContext. The
         * text is set only when the item has a name and the text view is found.
         */
        @SuppressLint("NewApi")
        public void resetMainView() {
            mModuleListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            Logger.d("after mModuleListView.setSelector...");
            ArrayAdapter<BaseModule> adapter = new ArrayAdapter<BaseModule>(gameActivity, ResourceTool.getPluginResId("gridview_item", "layout"), nameList) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = convertView;
                    if (view == null) {
                        LayoutInflater inflater = (LayoutInflater) pluginContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        view = inflater.inflate(ResourceTool.getPluginResId("gridview_item", "layout"), null);
                    }

                    TextView itemText = (TextView) view.findViewById(ResourceTool.getPluginResId("item_txt", "id"));

                    final String item = getItem(position).name;

                    view.getBackground().setAlpha(255);
                    itemText.setTextColor(Color.BLACK);

                    if (item != null) {
                        TextView itemView = (TextView) view.findViewById(ResourceTool.getPluginResId("item_txt", "id"));
                        if (itemView != null) {
                            itemView.setText(item);
                        }

                    }
                    return view;
                }
            };
            mModuleListView.setAdapter(adapter);
            Logger.d("resetMainView end...");

        }

		/**
		 * An invalid record shows a toast and logs out. A valid QQ or WeChat record opens the
		 * first module with the matching login name. A record on any other platform changes
		 * nothing.
		 */
		public void letUserLogin() {
			LoginRet ret = new LoginRet();
			WGPlatform.WGGetLoginRecord(ret);
			Logger.d("plugin", "flag: " + ret.flag);
			Logger.d("plugin", "platform: " + ret.platform);
			if (ret.flag != 0) {
				Toast.makeText(gameActivity, "UserLogin error!!!",
						Toast.LENGTH_LONG).show();
				Logger.d("UserLogin error!!!");
				letUserLogout();
			} else {
				// 判断是哪个平台登录
				if (ret.platform == WeGame.QQPLATID) {
					for (int i = 0; i < nameList.size(); i++) {
						if ("测试QQ登录".equals(nameList.get(i).name)) {
							seletedModule = nameList.get(i);
							startModule();
							break;
						}
					}
				} else if (ret.platform == WeGame.WXPLATID) {
					for (int i = 0; i < nameList.size(); i++) {
						if ("测试微信登录".equals(nameList.get(i).name)) {
							seletedModule = nameList.get(i);
							startModule();
							break;
						}
					}
				}
			}

		}

		/**
		 * Logs out of the platform, then drops back to the grid, where endModule retitles the
		 * panel from the now-cleared login record.
		 */
		public void letUserLogout() {
			WGPlatform.WGLogout();
			endModule();

		}

		/**
		 * Dismisses any earlier waiting dialog first, so only the newest one stays referenced and
		 * visible.
		 */
		public void startWaiting() {
			Logger.d("startWaiting");
			stopWaiting();
			mAutoLoginWaitingDlg = new ProgressDialog(gameActivity);
			mAutoLoginWaitingDlg.setTitle("自动登录中...");
			mAutoLoginWaitingDlg.show();
		}

		public void stopWaiting() {
			Logger.d("stopWaiting");
			if (mAutoLoginWaitingDlg != null
					&& mAutoLoginWaitingDlg.isShowing()) {
				mAutoLoginWaitingDlg.dismiss();
			}
		}

		/**
		 * Maps the login record to an EPlatform when flag is 0, and to ePlatform_None otherwise.
		 */
		public EPlatform getPlatform() {
			LoginRet ret = new LoginRet();
			WGPlatform.WGGetLoginRecord(ret);
			return ret.flag == 0 ? EPlatform.getEnum(ret.platform)
					: EPlatform.ePlatform_None;
		}

		/**
		 * Does nothing while the activity is finishing. Otherwise it reuses or creates the
		 * progress dialog and schedules the WXDELAY tick for 15000 ms later.
		 */
		private void showWXLoginProgress() {
			if (!gameActivity.isFinishing()) {
				hideWxLoginProgress();
				if (mWXoutTimeDlg != null) {
					mWXoutTimeDlg.show();
				} else {
					mWXoutTimeDlg = ProgressDialog.show(gameActivity, null,
							"微信登录中...");
				}
				Message wxCallBackMsg = new Message();
				wxCallBackMsg.what = WXDELAY;
				wxTimerHandler.sendMessageDelayed(wxCallBackMsg,
						WX_LOGIN_TIMEOUT);
			}
		}

		public void hideWxLoginProgress() {
			if (mWXoutTimeDlg != null) {
				mWXoutTimeDlg.cancel();
			}
		}

		/**
		 * Normal login resets WXCallBack and starts the timeout progress; QR-code login shows no
		 * progress. The button text sizes are set after show, because AlertDialog buttons only
		 * exist once the dialog is shown.
		 */
		private void showWXLoginDialog() {
			AlertDialog.Builder builder = new AlertDialog.Builder(gameActivity);
			builder.setTitle("微信登录");

			builder.setMessage("选择微信登录方式");

			builder.setPositiveButton("普通登录", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					WXCallBack = false;
					showWXLoginProgress();
					if (language.equals("java")) {
						WGPlatform.WGLogin(EPlatform.ePlatform_Weixin);
					} else {
						PlatformTest.WGLogin(EPlatform.ePlatform_Weixin.val());
					}
				}
			});

			builder.setNeutralButton("扫码登录", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					if (language.equals("java")) {
						WGPlatform.WGQrCodeLogin(EPlatform.ePlatform_Weixin);
					} else {
						PlatformTest.WGQrCodeLogin(EPlatform.ePlatform_Weixin.val());

					}
				}
			});

			AlertDialog dialog = builder.create();
			dialog.show();
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(20);
			dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextSize(20);
		}

		/**
		 * A thread without a looper has a null myLooper, so it counts as not the main thread.
		 */
		private boolean isInMainThread() {
			Logger.d("wegame_plugin",
					"thread name:" + Thread.currentThread().getName());
			Looper myLooper = Looper.myLooper();
			Looper mainLooper = Looper.getMainLooper();
			Logger.d("wegame_plugin", "isInMainThread myLooper=" + myLooper
					+ ";mainLooper=" + mainLooper + "is same:"
					+ (myLooper == mainLooper));
			return myLooper == mainLooper;
		}

		/**
		 * Asks with request code 100 when the permission is missing. It returns the state from
		 * before asking, since the user's answer arrives later through the activity.
		 */
		public boolean requestSdcarPermission() {

			String permission = "android.permission.READ_EXTERNAL_STORAGE";
			boolean isok = checkPermission(permission);
			Logger.d("sdcard 的读取权限：" + isok);
            if (!isok) {
				ActivityCompat.requestPermissions(gameActivity, new String[] { permission }, 100);
				Toast.makeText(gameActivity, "申请SDCARD读写权限，请授权后重新测试", Toast.LENGTH_LONG).show();
            }
            return isok;

        }

        public boolean checkPermission(String permission) {
            boolean result = true;
            // Below API 23 permissions are granted at install time, so the check always passes
            // there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int permissionState = ContextCompat.checkSelfPermission(gameActivity, permission);
                Logger.d("current Permission:" + permissionState);
                if (permissionState != PackageManager.PERMISSION_GRANTED) {
                    result = false;
                }
            }
            return result;
        }
    }

	/**
	 * Reflectively writes gameActivityRes into the mResources field declared by
	 * ContextThemeWrapper, so the given activity reads resources through that object. A failure at
	 * any step is logged and swallowed.
	 */
	public void recoverContextResources(Activity context) {
		try {
			Class clazz = Class.forName("android.view.ContextThemeWrapper");
			Field field = clazz.getDeclaredField("mResources");
			field.setAccessible(true);
			field.set(context, gameActivityRes);
			Logger.d("debug:recoverResources succ");
		} catch (Exception e) {
			Logger.e("debug:recoverResources error");
			e.printStackTrace();
		}
	}

	/**
	 * Static form of the dialog's getPlatform, usable when no dialog instance is at hand.
	 */
	public static EPlatform getPlatform() {
		LoginRet ret = new LoginRet();
		WGPlatform.WGGetLoginRecord(ret);
		return ret.flag == 0 ? EPlatform.getEnum(ret.platform)
				: EPlatform.ePlatform_None;
	}

	/**
	 * Called back by the floating unlock view registered in showPanel; it posts the show and marks
	 * the panel as shown.
	 */
	@Override
	public void OnUnlockPanel() {
		testDialog.show();
		testDialog.showed = true;
	}

	/**
	 * Uses the given context's assets, falling back to the WeGame activity when context is null.
	 * The external-storage state is only logged, and the copy is tried either way. It returns the
	 * absolute path, for example MSDK_TEST/video.mp4 under external storage, or "" on any IO
	 * failure.
	 */
	private static String copyFile(Context context, String inFileName, String outFileName) {
		String outFile = "";

        AssetManager assetManager = null;
        if (context != null) {
            assetManager = context.getAssets();
        } else {
            assetManager = WeGame.getInstance().getActivity().getAssets();
        }
        InputStream in = null;
        FileOutputStream fos = null;
        try {
            String state = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                Logger.d("test_plugin", "MEDIA_MOUNTED");
            } else {
                Logger.d("test_plugin", "not mounted:" + state);
            }
            in = assetManager.open(inFileName);
            File childDir = new File(Environment.getExternalStorageDirectory(), MSDK_TEST_DIR);
            // Up to three tries. Existence is re-checked before each mkdirs, so a directory made
            // meanwhile by another copy thread ends the loop.
            for (int i = 0; i < 3; i++) {
                if (childDir.exists()) {
                    break;
                }
                boolean mk = childDir.mkdirs();
                if (!mk) {
                    Log.e("Wegame_plugin", "create " + childDir.getAbsolutePath() + " err");
                }
            }
            File f = new File(childDir, outFileName);
            if (!f.exists()) {
                Log.e("Wegame_plugin", "create " + f.getAbsolutePath() + " now");
                f.createNewFile();
            } else {
                Log.d("Wegame_plugin", f.getAbsolutePath() + " exists");
            }
            // FileOutputStream truncates the file, so an existing copy is overwritten on each run.
            fos = new FileOutputStream(f);
            byte[] buffer = new byte[1024];
            int count = 0;
            // read returns -1 at end of stream, which ends the loop. A 2500-byte asset is written
            // as 1024, 1024 and 452 bytes.
            while ((count = in.read(buffer)) > 0) {
                fos.write(buffer, 0, count);
            }
            outFile = f.getAbsolutePath();
            Logger.d("Wegame_plugin", "copy resource complete");
        } catch (FileNotFoundException e) {
            Logger.e("Wegame_plugin", "copy resource err FileNotFoundException");
            e.printStackTrace();
        } catch (IOException e) {
            Logger.e("Wegame_plugin", "copy resource err IOException");
            e.printStackTrace();
        } finally {
            // Both streams are closed whether the copy succeeded or failed.
            try {
                if (fos != null) {
                    fos.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return outFile;
    }

    /**
     * Runs copyFile on a new thread so the constructor doesn't wait on storage IO; the returned
     * path is discarded.
     */
    static private void copyResource2sdcard(final String ressrc,
            final String resdst) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                copyFile(mContext, ressrc, resdst);
            }
        }).start();

    }

	/**
	 * Copies a raw resource chosen by id, rather than an asset, into the same MSDK_TEST directory
	 * on a new thread, replacing any existing file.
	 */
	private void copyResource2sdcard(final int resId, final String resdst) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				InputStream is = mContext.getResources().openRawResource(resId);

				File childDir = new File(Environment.getExternalStorageDirectory(), MSDK_TEST_DIR);
				if (!childDir.exists()) {
					childDir.mkdirs();
				}
				File f = new File(childDir, resdst);

				try {
					FileOutputStream fos;
					fos = new FileOutputStream(f);

					byte[] buffer = new byte[1024];
					int count = 0;
					while ((count = is.read(buffer)) > 0) {
						fos.write(buffer, 0, count);
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}).start();

	}
}
