/*
 * Callback that FloatViewManager invokes once the corner-tap key has been completed.
 */
package com.example.test.ui;

/**
 * 测试面板显示接口
 */
public interface UIUnlockObserver {
    void OnUnlockPanel();
}
