/*
 * Holds the four corner buttons and turns taps on them into an unlock gesture for the test panel.
 * init builds the buttons for an Activity context, showFloatView adds them into that Activity's
 * content container, and removeFloatView takes them out again. Each tap appends the tapped
 * corner's label to a running sequence. Once the sequence contains the key, the buttons are
 * removed, the sequence is cleared and the registered UIUnlockObserver is notified, so an observer
 * must be set first. All of this state lives in the one instance from getInstance.
 */
package com.example.test.ui;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tencent.msdk.tools.Logger;

import java.util.ArrayList;
import java.util.List;

public class FloatViewManager {

    private static FloatViewManager instance;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams param;
    private List<FloatView> mLayoutList;
    /**
     * Becomes true after showFloatView runs its add loop and stops the buttons from being added
     * twice; removeFloatView sets it back to false.
     */
    private boolean isShow;
    private UIUnlockObserver unlockObserver;

    //按键序列缓存
    private String clickSequnce = "";
    //解锁序列
    private String UNLOCK_TESTPANEL_KEY = "LeftUpRightUpRightDownLeftDown";

    private FloatViewManager(){
    }

    public static FloatViewManager getInstance()
    {
        if (instance == null) {
            synchronized (FloatViewManager.class) {
                instance = new FloatViewManager();
            }
        }
        return instance;
    }

    public void setUnlockObserver(UIUnlockObserver unlockObserver)
    {
        this.unlockObserver = unlockObserver;
    }

    //每点击一个按钮，调用该函数，输入序列组合只要包含解锁序列，就触发解锁动作
    public void unlockTestPanel(String input)
    {
        Logger.d("msdktestplugin_click_sequnce","input:"+input);
        // The test is contains, not equals, so earlier stray taps do no harm. RightDown followed
        // by LeftUp, RightUp, RightDown and LeftDown gives
        // RightDownLeftUpRightUpRightDownLeftDown, which contains the key.
        clickSequnce += input;
        if(clickSequnce.contains(UNLOCK_TESTPANEL_KEY)) //输入序列组合只要包含解锁序列，就把测试面板打开
        {
            // The buttons are removed and the buffer is cleared before the callback, so the
            // observer runs after the gesture has been fully reset.
            removeFloatView();
            clickSequnce = "";
            unlockObserver.OnUnlockPanel();//解锁成功后的回调
        }
        else  //输入序列超过200个字符还没触发解锁操作，就丢弃
        {
            // Labels are 6 to 9 characters long, so 23 to 34 unmatched taps fill the buffer. It
            // then starts over empty and loses any partial progress.
            if(clickSequnce.length() > 200)
            {
                clickSequnce = "";
            }
        }

        Logger.d("msdktestplugin_click_sequnce","clickSequnce:"+clickSequnce);
        Logger.d("msdktestplugin_click_sequnce","UNLOCK_TESTPANEL_KEY:"+UNLOCK_TESTPANEL_KEY);
    }

    public void showFloatView() {
        if (!isShow) {
            // init must have run first; otherwise nothing happens and isShow stays false.
            if (mWindowManager != null && mLayoutList != null) {
                try {
                    for (FloatView mLayout : mLayoutList) {
                        try
                        {
                            // The view tree is walked by position. The decor view's first child
                            // must be a LinearLayout whose second child is a FrameLayout. Each
                            // button is appended at the end of that container, so it draws above
                            // the container's existing children.
                            Activity mainActivity = (Activity) mLayout.mContext;
                            FrameLayout decorView = (FrameLayout) mainActivity.getWindow().getDecorView();
                            LinearLayout content = (LinearLayout) decorView.getChildAt(0);
                            FrameLayout container = (FrameLayout) content.getChildAt(1);
                            container.addView(mLayout, -1);
                        }catch (Exception e){

                        }
                    }
                    // isShow is set even when some or all of the buttons failed to attach.
                    isShow = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Logger.d("showFloatView end..");
            }
        }
    }
    public void removeFloatView() {
        // Uses the same view-tree path as showFloatView. Resetting isShow lets a later
        // showFloatView call add the buttons again.
        for (FloatView mLayout : mLayoutList) {
            Activity mainActivity = (Activity) mLayout.mContext;
            FrameLayout decorView = (FrameLayout) mainActivity.getWindow().getDecorView();
            LinearLayout content = (LinearLayout) decorView.getChildAt(0);
            FrameLayout container = (FrameLayout) content.getChildAt(1);
            container.removeView(mLayout);
        }
        isShow = false;
    }

    /**
     * Builds one button per corner, each bound to the given context, which showFloatView later
     * casts to Activity. Calling init again replaces the list and resets isShow.
     */
    public void init(Context context)
    {
        isShow = false;
        mLayoutList = new ArrayList<FloatView>();
        Logger.d("msdktestplugin_click_sequnce", "start");
        mLayoutList.add(new FloatView(context,"Left","Up"));
        mLayoutList.add(new FloatView(context,"Left","Down"));
        mLayoutList.add(new FloatView(context,"Right","Up"));
        mLayoutList.add(new FloatView(context,"Right","Down"));
        mWindowManager = (WindowManager) context.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        Logger.d("init end..");
    }

    public void updateViewPosition(int x, int y) {
        param.x = x;
        param.y = y;
        for (FloatView mLayout : mLayoutList) {
            mWindowManager.updateViewLayout(mLayout, param);
        }
    }
}
