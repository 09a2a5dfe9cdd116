/*
 * Abstract base for test panels: each subclass sets a display name and builds its widgets in init.
 */
package com.example.test.module;

import android.widget.LinearLayout;

import com.example.test.wegame.TestMainPanel;

/**
 * 模块基类，派生各个版块
 */
public abstract class BaseModule {
	public String name;
    public abstract void init(LinearLayout container, TestMainPanel.MSDKTestDialog mainActivity);

    protected TestMainPanel.MSDKTestDialog mTestDialog;


}
