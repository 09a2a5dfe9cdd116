/*
 * Appends results to the dialog's result area: for each call, a blue label TextView and then a
 * black, selectable text TextView, both created with the dialog's game activity as context.
 */
package com.example.test.wegame.appearance;

import android.graphics.Color;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.test.wegame.TestMainPanel;

/**
 * Shows labelled results in the dialog's result area, one label line and one text line each.
 */
public class ResultView {

	private TestMainPanel.MSDKTestDialog testDialog;
	private LinearLayout parentView;

	public ResultView(TestMainPanel.MSDKTestDialog dialog, LinearLayout parent) {
		this.testDialog = dialog;
		this.parentView = parent;
	}

	public void addView(String label, String text) {
		// One set of layout parameters is shared by both views: full width, 8dp on each side and
		// 6dp on top, so each new pair is spaced from the one above it.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(Util.dp(8), Util.dp(6), Util.dp(8), 0);

		TextView labelView = new TextView(testDialog.gameActivity);
		labelView.setTextColor(Color.BLUE);
		labelView.setTextSize(14);
		labelView.setText(label);
		parentView.addView(labelView, params);

		TextView textView = new TextView(testDialog.gameActivity);
		textView.setTextColor(Color.BLACK);
		textView.setTextSize(12);
		// Selectable so that long results such as tokens can be copied from the panel.
		textView.setTextIsSelectable(true);
		textView.setText(text);
		parentView.addView(textView, params);
	}
}
