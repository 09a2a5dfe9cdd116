/*
 * A 100 by 100 pixel text view placed at one screen corner, chosen by its two direction arguments,
 * and labelled with those two words joined, for example LeftUp. The constructor reads the display
 * size, sets gravity and the x and y offsets from the corner, and loads its background through
 * ResourceTool, so ResourceTool.init must have run first. Each press hands the label to the shared
 * FloatViewManager, which gathers presses from all corner views into one sequence.
 */
package com.example.test.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.msdk.tools.Logger;

public class FloatView extends TextView {

	/**
	 * Kept so the manager can cast it to an Activity and reach that window's view tree when it
	 * adds or removes this view.
	 */
	public Context mContext;
	public FrameLayout.LayoutParams param;
	public int screenWidth;
	public int screenHeight;
	private int lastX;
	private int lastY;

	private String name = "";
	/**
	 * Size in pixels and the starting margin from the corner; the constructor rewrites x or y in
	 * place for right or bottom corners.
	 */
	public int width = 100;
	public int height = 100;
	public int x = 10;
	public int y = 10;
	public static final String UP = "Up";
	public static final String DOWN = "Down";
	public static final String LEFT = "Left";
	public static final String RIGHT = "Right";

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastX = (int) event.getRawX();
				lastY = (int) event.getRawY();
				if (Math.abs(event.getRawX() - lastX) < 5
						&& Math.abs(event.getRawY() - lastY) < 5) {
					mOnClickListener.onClick(this);
				}
				break;
			default:
				break;
		}
		return true;
	}

	private void updateViewPosition(int x, int y) {
		FloatViewManager.getInstance().updateViewPosition(x, y);
	}

	public FloatView(Context context, String horizon, String vertical) {
		super(context);
		mContext = context;
		param = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();
		if (horizon == RIGHT) {
			param.gravity = param.gravity | Gravity.RIGHT;
			// With screenWidth 1080, x becomes 1080 - 100 - 10 = 970.
			x = screenWidth - width - x;
			Logger.d("msdktestplugin_click_sequnce", "right");
		} else if (horizon == LEFT) {
			param.gravity = param.gravity | Gravity.LEFT;
			Logger.d("msdktestplugin_click_sequnce", "left");
		}

		if (vertical == UP) {
			param.gravity = param.gravity | Gravity.TOP;
            Logger.d("msdktestplugin_click_sequnce", "top");
		} else if (vertical == DOWN) {
			param.gravity = param.gravity | Gravity.BOTTOM;
			// Bottom corners mirror the right-hand case: with screenHeight 1920, y becomes 1920 -
			// 100 - 10 = 1810.
			y = screenHeight - height - y;
		}

		// The label is the horizontal word followed by the vertical one, for example RightDown.
		// The manager matches this text against its unlock key.
		name = name + horizon;
		name = name + vertical;
		Logger.d("msdktestplugin_click_sequnce", "done");
		// The fixed pixel size replaces the WRAP_CONTENT values that param was created with.
		param.width  = width;
		param.height = height;
		setBackgroundDrawable(ResourceTool.getPluginDrawable("ic_launcher", "drawable"));
		Logger.d("msdktestplugin_click_sequnce", "background set");
		setText(name);
		setLayoutParams(param);
		setX(x);
		setY(y);
	}

    //点击时把本按钮的位置名交给管理器记录
	private OnClickListener mOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			FloatViewManager.getInstance().unlockTestPanel(name);
		}
	};
}
