package com.lantavio.tender.utils;

import android.os.SystemClock;

import com.lantavio.tender.App;

/**
 * Back twice to leave: exitBy2Click() answers true when the previous press was less than 2 s ago
 * (SystemClock.elapsedRealtime()), otherwise records this press and answers false.
 */
public class ExitUtils {
    private static final long INTERVAL = 2000;
    private static long lastPressTime = -1;
    private static App app;

    public static synchronized boolean exitBy2Click() {
        if (app != App.instance) {
            app = App.instance;
            lastPressTime = -1;
        }
        long now = SystemClock.elapsedRealtime();
        if (lastPressTime >= 0 && now - lastPressTime >= 0 && now - lastPressTime < INTERVAL) {
            return true;
        }
        lastPressTime = now;
        return false;
    }
}
