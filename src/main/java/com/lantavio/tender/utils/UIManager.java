/*
 * Starts the given activity class. A context that is not an Activity gets FLAG_ACTIVITY_NEW_TASK,
 * which Android requires for starts from outside an activity.
 */
package com.lantavio.tender.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Opens a screen without extras.
 */
public class UIManager {
    public static void turnToAct(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
