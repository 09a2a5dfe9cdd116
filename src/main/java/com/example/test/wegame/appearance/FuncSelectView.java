/*
 * Opens dialogs for API entries one level below the button blocks. createDialogView lists
 * sub-entries as buttons that use the same three-way dispatch as FuncBlockView: nested list, input
 * dialog, or a direct no-argument reflective call. createInputView shows one text field and a
 * confirm button, which calls a method named apiName that takes one String, passing the typed
 * text. A new instance is created for each level and carries the same test dialog and module, so
 * results from any depth land on one shared dialog.
 */
package com.example.test.wegame.appearance;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.test.module.BaseModule;
import com.example.test.module.MsdkApi;
import com.example.test.ui.ResourceTool;
import com.example.test.util.ResultSeal;
import com.example.test.wegame.R;
import com.example.test.wegame.TestMainPanel;
import com.tencent.msdk.api.LoginRet;
import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.tools.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * 
 *         点击相关按钮按钮后，弹出相应的弹窗列表，可进入下一层页面选择相关功能，可进入页面分为两类
 *         <ol>
 *         <li>弹窗列表，列举该类型下所有方法</li>
 *         <li>输入框，用于输入方法的相关参数</li>
 *         </ol>
 */
public class FuncSelectView {

	/**
	 * Its pluginContext supplies layouts and resources, its gameActivity owns the dialogs, and its
	 * fields receive the title, API name and description of each call.
	 */
	private TestMainPanel.MSDKTestDialog mTestDialog; // 对外输出的类
	private BaseModule module = null; // 相应的模块

	public FuncSelectView(TestMainPanel.MSDKTestDialog mainTestDialog,
			BaseModule baseModule) {
		this.mTestDialog = mainTestDialog;
		this.module = baseModule;
	}

	/**
	 * @param pTitle
	 *            列表的名称
	 * @param apiSet
	 *            列表具体的模块接口
	 */
	public void createDialogView(String pTitle, ArrayList<MsdkApi> apiSet) {

		// Every list button spans the dialog's width and wraps its own height.
		LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mParams.setMargins(Util.dp(0), 0, Util.dp(0), Util.dp(0));

		LayoutInflater factory = (LayoutInflater) mTestDialog.pluginContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout linearlayout = (LinearLayout) factory.inflate(
				ResourceTool
						.getPluginResId("select_window", "layout"), null);

		final Dialog dialog = new Dialog(mTestDialog.gameActivity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(linearlayout);
		Window dWindow = dialog.getWindow();
		WindowManager.LayoutParams params = dWindow.getAttributes();
		params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		// More than seven entries fix the height at 320dp, so eight entries get 320dp while seven
		// wrap their content.
		if (apiSet.size() > 7) {
			params.height = Util.dp(320);
		} else {
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		}

		dWindow.setGravity(Gravity.CENTER);
		dWindow.setBackgroundDrawable(new ColorDrawable(
				Color.TRANSPARENT));
		// The edited attributes take effect only once they are written back to the window.
		dWindow.setAttributes(params);
		// The dialog is shown before its title and buttons are filled in; the views are added to
		// the live layout afterwards.
		dialog.show();

		LinearLayout selectItem = (LinearLayout) linearlayout
				.findViewById(ResourceTool
						.getPluginResId("select_item", "id"));
		TextView title = (TextView) linearlayout
				.findViewById(ResourceTool
						.getPluginResId("title_dialog", "id"));
		title.setText(pTitle);

		for (final MsdkApi api : apiSet) {
			Button mButton = (Button) factory.inflate(
					R.layout.btn_demo, null);
			mButton.setText(api.displayName);
			mButton.setTextSize(16);
			mButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The current dialog stays open here, so a nested list stacks on top of it.
					if (api.apiSet != null) {
						FuncSelectView selectDialog = new FuncSelectView(
								mTestDialog, FuncSelectView.this.module);
						selectDialog.createDialogView(api.displayName,
								api.apiSet);
					} else if (api.inputName != null && !api.inputName.isEmpty()) {
						FuncSelectView selectDialog = new FuncSelectView(
								mTestDialog, FuncSelectView.this.module);
						selectDialog.createInputView(api);
						// The list closes only after the input dialog has been created and shown.
						if (dialog != null && dialog.isShowing()) {
							dialog.dismiss();
						}
					} else {
						String methodName = api.apiName;
						try {
							Class<? extends BaseModule> clz = FuncSelectView.this.module
									.getClass();

							// Only a no-argument method declared on the module's own class
							// matches.
							Method method = clz.getDeclaredMethod(methodName);
							String ret = (String) method
									.invoke(FuncSelectView.this.module);

							mTestDialog.title = api.displayName;
							mTestDialog.callAPI = api.rawApiName;
							mTestDialog.desripton = api.desc;
							if (ret != null && !ret.isEmpty()) {
								ret = ResultSeal.methodNoCallback(
										mTestDialog.callAPI, ret);
								mTestDialog.displayResult(ret);
							}
							// Reached only when invoke and the cast succeed; after any exception
							// the list stays open.
							if (dialog != null && dialog.isShowing()) {
								dialog.dismiss();
							}
						} catch (NoSuchMethodException e) {
							e.printStackTrace();
						} catch (IllegalArgumentException e) {
							e.printStackTrace();
						} catch (IllegalAccessException e) {
							e.printStackTrace();
						} catch (InvocationTargetException e) {
							// As in the block view, arithmetic and null-pointer causes are
							// rethrown and all other causes are only printed.
							Throwable cause = e.getTargetException();
							if (cause instanceof ArithmeticException) {
								throw (ArithmeticException) cause;
							} else if (cause instanceof NullPointerException) {
								throw (NullPointerException) cause;
							} else {
								e.printStackTrace();
							}
						}
					}
				}
			});
			selectItem.addView(mButton, mParams);
		}
	}

	/**
	 * @param api
	 *            特定的带输入的API接口
	 */
	@SuppressLint("NewApi")
	public void createInputView(final MsdkApi api) {
		LayoutInflater factory = (LayoutInflater) mTestDialog.pluginContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout linearlayout = (LinearLayout) factory.inflate(
				ResourceTool
						.getPluginResId("select_window", "layout"), null);
		// The dialog is final so the confirm listener can close it.
		final Dialog dialog = new Dialog(mTestDialog.gameActivity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(linearlayout);
		Window dWindow = dialog.getWindow();
		WindowManager.LayoutParams params = dWindow.getAttributes();
		params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		// Both dimensions wrap, because the dialog holds only a label, a field and a button.
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;

		dWindow.setGravity(Gravity.CENTER);
		dWindow.setBackgroundDrawable(new ColorDrawable(
				Color.TRANSPARENT));
		dWindow.setAttributes(params);
		dialog.show();
		LinearLayout selectItem = (LinearLayout) linearlayout
				.findViewById(ResourceTool
						.getPluginResId("select_item", "id"));
		TextView title = (TextView) linearlayout
				.findViewById(ResourceTool
						.getPluginResId("title_dialog", "id"));
		title.setText(api.displayName);

		// 每项输入框项目名称
		LinearLayout.LayoutParams txetParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		txetParams.setMargins(Util.dp(12), Util.dp(20), Util.dp(10),
				Util.dp(0));
		txetParams.gravity = Gravity.LEFT;
		TextView inputItem = new TextView(mTestDialog.gameActivity);
		inputItem.setTextSize(Util.dp(6));
		inputItem.setText(api.inputName);
		selectItem.addView(inputItem, txetParams);

		LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		editParams.setMargins(Util.dp(10), Util.dp(6), Util.dp(10), Util.dp(0));
		final EditText editText = new EditText(mTestDialog.gameActivity);
		editText.setTextSize(Util.dp(7));
		Resources res = mTestDialog.pluginContext.getResources(); // 获取插件的资源
		editText.setBackground(res.getDrawable(ResourceTool
				.getPluginResId("editshape", "drawable")));
		// 公告栏不进行赋值，openId项填入当前登录的openId，URL项填入默认地址
		if (!api.inputName.contains("公告栏")) {
			// The substring checks are case-sensitive and run only when the name lacks "公告栏", so a
			// name containing both gets no prefill.
			if (api.inputName.contains("openId")) {
				// A fresh LoginRet is filled by WGGetLoginRecord, and its open_id becomes the
				// starting text.
				LoginRet ret = new LoginRet();
				WGPlatform.WGGetLoginRecord(ret);
				editText.setText(ret.open_id);
			} else if (api.inputName.contains("URL")) {
				editText.setText("http://www.qq.com");
			}

		}
		selectItem.addView(editText, editParams);

		// The confirm button is a fixed 120dp wide, centred, with 30dp below it.
		LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(Util.dp(120), LayoutParams.WRAP_CONTENT);
		btnParams.setMargins(Util.dp(10), Util.dp(12), Util.dp(10),
				Util.dp(30));
		btnParams.gravity = Gravity.CENTER;
		Button openButton = (Button) factory.inflate(
				ResourceTool.getPluginResId("btn_demo", "layout"),
				null);
		openButton.setText("确定");
		openButton.setTextSize(16);
		openButton.setTextColor(Color.BLACK);
		openButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String methodName = api.apiName;
				// The text is read at click time, so any edits the user made are used; an empty
				// field passes "".
				String param = editText.getText().toString();
				Logger.d("plugin", "input is :" + param);
				try {
					Class<? extends BaseModule> clz = FuncSelectView.this.module
							.getClass();
					// The lookup needs a declared method with exactly one String parameter; a
					// no-argument method of the same name will not match.
					Method method = clz.getDeclaredMethod(methodName,
							String.class);
					String ret = (String) method.invoke(
							FuncSelectView.this.module, param);

					mTestDialog.title = api.displayName;
					mTestDialog.callAPI = api.rawApiName;
					mTestDialog.desripton = api.desc;
					if (ret != null && !ret.isEmpty()) {
						ret = ResultSeal.methodNoCallback(mTestDialog.callAPI,
								ret);
						mTestDialog.displayResult(ret);
					}
					// The input dialog closes only on the success path, so after a failed call the
					// user can edit and retry.
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					}
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					// Arithmetic and null-pointer causes escape the click handler; any other
					// failure is printed and leaves the dialog open.
					Throwable cause = e.getTargetException();
					if (cause instanceof ArithmeticException) {
						throw (ArithmeticException) cause;
					} else if (cause instanceof NullPointerException) {
						throw (NullPointerException) cause;
					} else {
						e.printStackTrace();
					}

				}
			}
		});
		// Added last, the button sits below the label and the text field.
		selectItem.addView(openButton, btnParams);

	}
}
