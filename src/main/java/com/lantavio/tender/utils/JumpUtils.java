package com.lantavio.tender.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lantavio.tender.activity.ShowBigPictureActivity;
import com.lantavio.tender.activity.WebViewActivity;
import com.lantavio.tender.activity.loginAndRegistered.LoginActivity;
import com.hjq.toast.ToastUtils;

/**
 * Screens opened from many places.
 */
public class JumpUtils {
    /**
     * Opens the in-app web page (WebViewActivity) with extras "url" and "title"; the two flags are
     * not used.
     */
    public static void jumpHomeSignReviewH5(Context context, String url, String title, boolean flag1, boolean flag2) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        start(context, intent);
    }

    /**
     * Opens ShowBigPictureActivity with extra "url"; the flag is not used.
     */
    public static void jumpBigPictureAct(Context context, String url, boolean flag) {
        Intent intent = new Intent(context, ShowBigPictureActivity.class);
        intent.putExtra("url", url);
        start(context, intent);
    }

    /**
     * After log-out or a lost session: forgets the token, shows msg when there is one, and opens
     * LoginActivity; with clearStack every open screen is finished first.
     */
    public static void jumpLogin(Context context, boolean clearStack, String msg) {
        UserConfig.getInstance().putToken("");
        if (StringUtils.isNotNull(msg)) {
            ToastUtils.show(msg);
        }
        Intent intent = new Intent(context, LoginActivity.class);
        if (clearStack) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        start(context, intent);
        if (clearStack) {
            AppActivityManager.getAppManager().finishAllActivity();
        }
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
