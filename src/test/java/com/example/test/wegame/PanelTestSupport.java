/*
 * Gives the panel tests a shared way to start the game activity and drive the static test panel
 * through its real views. Clicks and dialog answers go through find, which matches a view by its
 * exact text, and every action is followed by idle so that work posted to the main looper has run
 * before the checks. Results are read back as text from the result area. Before each test the SDK
 * is logged out with no pending user switch; after each test the system properties the tests set
 * are cleared.
 */
package com.example.test.wegame;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.example.test.module.BaseModule;
import com.example.test.module.ModuleManager;
import com.tencent.msdk.api.LoginRet;
import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.consts.EPlatform;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the example game as a user does and drives the panel through its views.
 */
public abstract class PanelTestSupport {

	/**
	 * Set by start; it is null until a test calls start.
	 */
	protected GameActivity activity;

	@Before
	public void logOut() {
		// No login and no pending launch left by an earlier test.
		WGPlatform.WGLogout();
		WGPlatform.WGSwitchUser(false);
	}

	@After
	public void clearSettings() {
		System.clearProperty("msdk.MSDK_REAL_NAME_AUTH");
		System.clearProperty("msdk.MSDK_URL");
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	protected GameActivity start(Intent intent) {
		// setup takes the activity through its creation and resume steps; the following idle runs
		// work those steps posted, such as showing the panel.
		activity = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
		idle();
		return activity;
	}

	protected GameActivity start() {
		return start(new Intent());
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static TestMainPanel.MSDKTestDialog panel() {
		// The panel is a static field of TestMainPanel, so each helper here sees whatever dialog
		// the last started activity set.
		return TestMainPanel.testDialog;
	}

	protected static void loginWith(EPlatform platform) {
		WGPlatform.WGLogin(platform);
		idle();
	}

	protected static LoginRet record() {
		// A new LoginRet is filled on each call, so every call sees the current login rather than
		// an earlier copy.
		LoginRet ret = new LoginRet();
		WGPlatform.WGGetLoginRecord(ret);
		return ret;
	}

	/** Taps a module of the grid by its name. */
	protected static void tapModule(String name) {
		GridView grid = panel().mModuleListView;
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (name.equals(((BaseModule) grid.getAdapter().getItem(i)).name)) {
				// The position is also passed as the item id; the view argument is null. When no
				// module's name matches, the AssertionError names the missing module.
				grid.performItemClick(null, i, i);
				idle();
				return;
			}
		}
		throw new AssertionError("no module " + name);
	}

	/** Clicks the view showing text inside root, then lets the main looper run. */
	protected static void click(View root, String text) {
		View view = find(root, text);
		assertNotNull("no view " + text, view);
		view.performClick();
		idle();
	}

	/** Clicks through the panel's module view and then each newest dialog. */
	protected static void clickPath(String... texts) {
		click(panel().mModuleView, texts[0]);
		for (int i = 1; i < texts.length; i++) {
			click(latestDialog(), texts[i]);
		}
	}

	protected static View latestDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Throws when no dialog has been shown yet.
		return dialog.getWindow().getDecorView();
	}

	/**
	 * Searches depth first and returns the first TextView, buttons included, whose whole text
	 * equals text; returns null on no match.
	 */
	protected static View find(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = find(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** All text of the result area: "CallAPI", its value, "Result", its value. */
	protected static String result() {
		StringBuilder text = new StringBuilder();
		ViewGroup area = panel().mResultView;
		for (int i = 0; i < area.getChildCount(); i++) {
			text.append(((TextView) area.getChildAt(i)).getText()).append('\n');
		}
		return text.toString();
	}

	/** The input dialog's prefilled text; types text and confirms. */
	protected static String type(String text) {
		// The prefilled text is read before setText replaces it; "确定" is then clicked in the
		// newest dialog, which must hold an EditText.
		EditText edit = findEdit(latestDialog());
		String prefilled = edit.getText().toString();
		edit.setText(text);
		click(latestDialog(), "确定");
		return prefilled;
	}

	/**
	 * Returns the first EditText found depth first, or null.
	 */
	private static EditText findEdit(View root) {
		if (root instanceof EditText) {
			return (EditText) root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			EditText found = findEdit(((ViewGroup) root).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	protected static String title() {
		return ((TextView) panel().testMianView.findViewById(R.id.TactionBarTitle)).getText().toString();
	}

	/**
	 * Sets ModuleManager.LANG to "java"; without this call, tests run on the route the panel
	 * labels "cpp".
	 */
	protected static void useJavaRoute() {
		ModuleManager.LANG = "java";
	}
}
