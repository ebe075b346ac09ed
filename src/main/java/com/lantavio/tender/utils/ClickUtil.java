package com.lantavio.tender.utils;

import android.os.SystemClock;

import com.lantavio.tender.App;

/**
 * Drops repeated taps: isFastClick() answers true when the tap may go ahead, false for a tap
 * within 500 ms of the last one let through. The time is SystemClock.elapsedRealtime(), so
 * under Robolectric the looper clock must move on between two guarded taps.
 */
public class ClickUtil {
    private static final long MIN_INTERVAL = 500;
    private static long lastClickTime = -1;
    private static App app;

    public static synchronized boolean isFastClick() {
        // A new application (a new process) starts with no tap recorded.
        if (app != App.instance) {
            app = App.instance;
            lastClickTime = -1;
        }
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime >= 0 && now - lastClickTime >= 0 && now - lastClickTime < MIN_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
