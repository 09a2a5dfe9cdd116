// Stand-in for the platform SDK (not the real one): only what the project calls.
package com.tencent.msdk;

import android.app.Activity;

public class WeGame {
    public static final int WXPLATID = 1;
    public static final int QQPLATID = 2;
    private static final WeGame INSTANCE = new WeGame();
    public String offerId = "";
    private Activity activity;

    public static WeGame getInstance() {
        return INSTANCE;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
