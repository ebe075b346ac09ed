package com.lantavio.tender.utils;

import android.app.Activity;
import android.content.Context;

import com.lantavio.tender.App;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities, oldest first: BaseActivity adds each on create and removes it on destroy.
 * A new application (a new process) gets a new, empty stack.
 */
public class AppActivityManager {
    private static AppActivityManager instance;
    private final App app;
    private final List<Activity> activities = new ArrayList<>();

    private AppActivityManager(App app) {
        this.app = app;
    }

    public static synchronized AppActivityManager getAppManager() {
        if (instance == null || instance.app != App.instance) {
            instance = new AppActivityManager(App.instance);
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        List<Activity> all = new ArrayList<>(activities);
        activities.clear();
        for (Activity activity : all) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * True when the top open activity (the newest one not finishing) is the named class.
     */
    public static boolean isForeground(Context context, String className) {
        List<Activity> activities = getAppManager().activities;
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing()) {
                return activity.getClass().getName().equals(className);
            }
        }
        return false;
    }
}
