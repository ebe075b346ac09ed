/*
 * Opens the system app-details screen for this package through one shared instance. The package
 * URI tells the settings app which app's page to show.
 */
package com.lantavio.tender.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system page of this app's settings, where permissions are granted.
 */
public class PermissionRomSetUtil {
    private static PermissionRomSetUtil instance;

    public static synchronized PermissionRomSetUtil getInstance() {
        if (instance == null) {
            instance = new PermissionRomSetUtil();
        }
        return instance;
    }

    public void goSetPermission(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an activity, such as the application.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
