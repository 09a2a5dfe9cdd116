/*
 * Converts dp to pixels with a density that stays 1 until init reads the display's real density,
 * so init should run before any layout.
 */
package com.example.test.wegame.appearance;

import android.content.Context;

public class Util {
	private static float density = 1;

	public static void init(Context context) {
		density = context.getResources().getDisplayMetrics().density;
	}

	/**
	 * Density-independent pixels to pixels, rounded.
	 */
	public static int dp(int dp) {
		// Example: 8dp at density 2.75 gives 22 pixels.
		return Math.round(dp * density);
	}
}
