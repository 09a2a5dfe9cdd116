package com.example.test.wegame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.msdk.api.WGPlatform;

/**
 * Stands in for the game that loads the plug-in: it brings up the SDK with itself, hands the SDK
 * its launch intent (wakeups) and opens the test panel, with itself as the plug-in's context too.
 */
public class GameActivity extends Activity {

    /** Kept to show and hide the panel (showPanel, hidePanel). */
    TestMainPanel panel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WGPlatform.Initialized(this);
        WGPlatform.handleCallback(getIntent());
        panel = new TestMainPanel(this, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        WGPlatform.handleCallback(intent);
    }
}
