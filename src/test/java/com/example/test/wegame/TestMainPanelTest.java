/*
 * Checks the test panel itself: what it shows at start, when it hides and shows, and how the four
 * corner buttons unlock it. Visibility is judged by whether the dialog's decor view is attached to
 * a window. The corner test hides the panel, starts FloatViewManager with the panel as its unlock
 * observer, and then taps the corners in a wrong order and in the right one.
 */
package com.example.test.wegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.example.test.module.BaseModule;
import com.example.test.ui.FloatView;
import com.example.test.ui.FloatViewManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class TestMainPanelTest extends PanelTestSupport {

	@Test
	public void gameOpensPanelWithModuleGridAndTestFiles() throws Exception {
		start();
		AlertDialog dialog = panel().testDialog;
		assertTrue(isShown(dialog));
		assertEquals("MSDK带包测试", shadowOf(dialog).getTitle().toString());
		assertEquals("MSDK带包测试主菜单 未登录", title());
		// The language label starts as "cpp", the route used until useJavaRoute is called.
		assertEquals("cpp", ((TextView) panel().testMianView.findViewById(R.id.TactionBarLanguage)).getText().toString());
		GridView grid = panel().mModuleListView;
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			names.append(((BaseModule) grid.getAdapter().getItem(i)).name).append(',');
		}
		// The grid lists exactly these thirteen modules, in this order.
		assertEquals("测试QQ登录,登录信息,关系链,QQ分享,测试微信登录,WX分享,浏览器,公告,应用宝更新,其他,信鸽推送,LBS,群功能,",
				names.toString());
		assertEquals("android.permission.READ_EXTERNAL_STORAGE",
				shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

		File dir = new File(Environment.getExternalStorageDirectory(), TestMainPanel.MSDK_TEST_DIR);
		String[] files = {"video.mp4", "MsdkPluginTest.png", "MsdkPluginTest2.png", "MsdkPluginTest3.png"};
		for (String name : files) {
			File copy = new File(dir, name);
			long sameSize = activity.getAssets().openFd(name).getLength();
			// The asset files are copied without the test waiting on it, so the test waits up to
			// 100 × 50 ms per file for the copy to reach the asset's size.
			for (int i = 0; i < 100 && copy.length() != sameSize; i++) {
				Thread.sleep(50);
			}
			assertEquals(name, sameSize, copy.length());
		}
	}

	@Test
	public void panelHidesAndShowsOnlyWhenAsked() {
		start();
		AlertDialog dialog = panel().testDialog;
		dialog.dismiss();
		idle();
		// The panel must stay on screen after dismiss; only hidePanel takes it away.
		assertTrue("a dismiss leaves the panel open", isShown(dialog));

		activity.panel.hidePanel();
		idle();
		assertFalse(isShown(dialog));

		activity.panel.showPanel();
		idle();
		assertTrue(isShown(dialog));
	}

	@Test
	public void cornerTapsInOrderUnlockThePanelThenLoginKeepsIt() {
		start();
		activity.panel.hidePanel();
		idle();
		FloatViewManager.getInstance().init(activity);
		FloatViewManager.getInstance().showFloatView();
		FloatViewManager.getInstance().setUnlockObserver(activity.panel);
		FrameLayout content = activity.findViewById(android.R.id.content);
		// The four corner buttons are added to the content view.
		assertEquals(4, content.getChildCount());

		tap(content, "RightUp", "LeftUp", "RightDown", "LeftDown");
		// A wrong tap order leaves the panel hidden and all four buttons in place.
		assertFalse(isShown(panel().testDialog));
		assertEquals(4, content.getChildCount());

		tap(content, "LeftUp", "RightUp", "RightDown", "LeftDown");
		assertTrue(isShown(panel().testDialog));
		// The order LeftUp, RightUp, RightDown, LeftDown unlocks the panel and removes the
		// buttons.
		assertEquals("the corner buttons are removed", 0, content.getChildCount());

		tapModule("测试QQ登录");
		assertTrue(isShown(panel().testDialog));
		// A login started from the grid keeps the panel shown and writes the login callback.
		assertTrue(result(), result().contains("\"callBackMethod\":\"OnLoginNotify\""));
	}

	private static void tap(FrameLayout content, String... corners) {
		for (String corner : corners) {
			FloatView button = (FloatView) find(content, corner);
			// Each corner gets one ACTION_DOWN at (1, 1); the main looper runs once after all the
			// taps.
			button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		}
		idle();
	}

	private static boolean isShown(AlertDialog dialog) {
		View decor = dialog.getWindow().getDecorView();
		// A dismissed dialog can still be attached, which is how the dismiss check above can find
		// the panel still shown.
		return decor.isAttachedToWindow();
	}
}
