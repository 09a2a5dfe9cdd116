/*
 * Builds one titled column of buttons for a module's API list and appends it to a shared parent
 * layout. Each button dispatches in a fixed order: an entry with a nested apiSet opens a
 * FuncSelectView list, an entry with a non-empty inputName opens a FuncSelectView input dialog,
 * and any other entry reflectively calls a no-argument method named apiName on the module. A
 * direct call records its title, API name and description on the test dialog, then shows any
 * non-empty result after ResultSeal.methodNoCallback wraps it. The static
 * TestMainPanel.screenIsLandscape flag decides whether the header and buttons stretch full width.
 */
package com.example.test.wegame.appearance;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.test.module.BaseModule;
import com.example.test.module.MsdkApi;
import com.example.test.ui.ResourceTool;
import com.example.test.util.ResultSeal;
import com.example.test.wegame.TestMainPanel;
import com.tencent.msdk.tools.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * 
 *         功能：创建功能方块块视图，点击后呈现方块，方块分为3种
 *         <ol>
 *         <li>直接调用MSDK方法类型</li>
 *         <li>弹窗列表，可接着选择已存在的MSDK调用类型</li>
 *         <li>输入框，可输入相关参数，调用MSDK方法</li>
 *         </ol>
 */

public class FuncBlockView {

	/**
	 * Every addView call appends another column here, so calling it N times leaves N columns.
	 */
	private LinearLayout parentView; // 整体的视图框架
	/**
	 * Passed on to each FuncSelectView opened from a button and used as the target of direct
	 * reflective calls.
	 */
	private BaseModule module = null;// 相应的模块，尽管可以外部传入。

	public FuncBlockView(LinearLayout pView, BaseModule baseModule) {
		this.parentView = pView;
		this.module = baseModule;
	}

	/**
	 * @param testDialog
	 *            对外输出的类
	 * @param displayTitle
	 *            模块的名称
	 * @param apiSet
	 *            模块的具体接口
	 */
	public void addView(final TestMainPanel.MSDKTestDialog testDialog,
			String displayTitle, ArrayList<MsdkApi> apiSet) {

		LayoutInflater factory = (LayoutInflater) testDialog.pluginContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// 实例化线性布局模块
		LinearLayout linearlayout = (LinearLayout) factory.inflate(
				ResourceTool.getPluginResId("linearlayout_template", "layout"),
				null);
		// 设置布局的样式，可用于代码中设置
		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Only the sides get 8dp; the top and bottom margins are zero.
		linearParams.leftMargin = Util.dp(8);
		linearParams.rightMargin = Util.dp(8);
		linearParams.topMargin = Util.dp(0);
		linearParams.bottomMargin = Util.dp(0);
		linearlayout.setLayoutParams(linearParams);

		// 大标题
		TextView headerText = new TextView(testDialog.gameActivity);
		headerText.setGravity(Gravity.CENTER);
		Resources res = testDialog.pluginContext.getResources(); // 获取插件的资源
		int textColor = res
				.getColor(ResourceTool.getPluginResId("holo_color", "color"));
		headerText.setTextColor(textColor);
		headerText.setText(displayTitle);
		headerText.setTextSize(10);
		LinearLayout.LayoutParams textlayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// In portrait the wrap-content params are replaced by full-width ones before use.
		if (TestMainPanel.screenIsLandscape == false) {
			textlayoutParams = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}
		// Gravity is set after the possible replacement, so it applies to whichever params object
		// is kept.
		textlayoutParams.gravity = Gravity.CENTER;
		linearlayout.addView(headerText, textlayoutParams);

		// 设置按钮样式
		LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Portrait buttons are full width and a fixed 25dp tall, while landscape buttons wrap
		// their text.
		if (TestMainPanel.screenIsLandscape == false) {
			mParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					Util.dp(25));
		}
		mParams.setMargins(0, 0, 0, 0);

		// Each listener captures its own final api entry, so every button acts on the entry it was
		// built for.
		for (final MsdkApi api : apiSet) {
			Button mButton = (Button) factory.inflate(
					ResourceTool.getPluginResId("btn_demo", "layout"), null);
			mButton.setLayoutParams(mParams);
			mButton.setText(api.displayName);
			mButton.setGravity(Gravity.CENTER);
			mButton.setTextSize(6);
			mButton.setTextColor(Color.BLACK);
			// 设置点击事件
			mButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The nested list is checked first, so an entry with both apiSet and inputName
					// opens the list, not the input box.
					if (api.apiSet != null) {
						// 若存在apiSet，说明这个方块是带弹出窗口的功能，需要创建弹窗对话框。否则当作直接方法调用
						FuncSelectView selectDialog = new FuncSelectView(
								testDialog, FuncBlockView.this.module);
						selectDialog.createDialogView(api.displayName,
								api.apiSet);
					} else if (api.inputName != null && !api.inputName.isEmpty()) {
						// 若存在输入框，需要创建弹窗输入框
						FuncSelectView selectDialog = new FuncSelectView(
								testDialog, FuncBlockView.this.module);
						selectDialog.createInputView(api);
					} else {
						// 当作直接方法调用
						String methodName = api.apiName;
						Logger.d("apiName:" + api.apiName);
						try {
							Class<? extends BaseModule> clz = FuncBlockView.this.module
									.getClass();
							// getDeclaredMethod finds only a no-argument method declared on the
							// module's runtime class itself, not an inherited one. If none
							// matches, the stack trace is printed and nothing is shown.
							Method method = clz.getDeclaredMethod(methodName);
							// The cast assumes a String return, and a ClassCastException is not
							// among the caught exceptions.
							String ret = (String) method
									.invoke(FuncBlockView.this.module);

							// These fields are set even when the result is empty, so the dialog's
							// labels change without any result being shown.
							testDialog.title = api.displayName;
							testDialog.callAPI = api.rawApiName;
							testDialog.desripton = api.desc;
							// A null or "" return shows nothing, while "ok" is wrapped with
							// callAPI and then displayed.
							if (ret != null && !ret.isEmpty()) {
								ret = ResultSeal.methodNoCallback(
										testDialog.callAPI, ret);
								testDialog.displayResult(ret);
							}

						} catch (NoSuchMethodException e) {
							e.printStackTrace();
						} catch (IllegalArgumentException e) {
							e.printStackTrace();
						} catch (IllegalAccessException e) {
							e.printStackTrace();
						} catch (InvocationTargetException e) {
							// Only ArithmeticException and NullPointerException from the module
							// are rethrown unwrapped inside the click handler; any other cause is
							// just printed.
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
			linearlayout.addView(mButton, mParams);
		}
		parentView.addView(linearlayout);
		// 调整对话框的大小，使其和手机显示的大小相适应
		WindowManager windowManager = testDialog.gameActivity
				.getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		if (TestMainPanel.screenIsLandscape == false) {
			// Portrait forces the parent to at least 90% of the display height; a 1920-pixel
			// display gives 1728.
			parentView.setMinimumHeight((int) (display.getHeight() * 0.9));
		}

	}
}
