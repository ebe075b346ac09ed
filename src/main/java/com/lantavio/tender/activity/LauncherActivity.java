/*
 * Shows the splash layout and routes the user 2000 ms after initViews, finishing itself each time.
 * A first launch goes to GuideActivity. A later launch without a stored token goes to
 * LoginActivity, and any other launch goes to MainActivity. The first-launch flag is kept in
 * UserConfig.
 */
package com.lantavio.tender.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.lantavio.tender.R;
import com.lantavio.tender.activity.loginAndRegistered.LoginActivity;
import com.lantavio.tender.base.BaseActivity;
import com.lantavio.tender.utils.StringUtils;
import com.lantavio.tender.utils.UserConfig;

public class LauncherActivity extends BaseActivity {


    private static final int HANDLER_SPLASH = 1001;
    private static final String TAG = "LauncherActivity";
    private static final String SHARE_IS_FIRST = "isFirst";

    /**
     * Reading the flag has a side effect. A true result also stores false, so only the first call
     * across launches returns true and the guide shows once.
     */
    private boolean isFirst() {
        boolean isFirst = UserConfig.getInstance().getISfirst();
        Log.e(TAG, "isFirst: " + isFirst);
        if (isFirst) {
            UserConfig.getInstance().putISfirst(false);
            return true;
        } else {
            return false;
        }
    }

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == HANDLER_SPLASH) {
                if (isFirst()) { //为true 代表 是第一次进入，否则不是第一次进入。
                    //如果是第一次启动，则先进入功能引导页
                    Intent intent = new Intent(LauncherActivity.this, GuideActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    if (StringUtils.isNull(UserConfig.getInstance().getToken())) {
                        Intent intent = new Intent(LauncherActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(LauncherActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }
            // Returning false lets Handler fall through to its default handleMessage. Nothing
            // overrides that method here, so the return value has no further effect.
            return false;
        }
    });

    @Override
    protected void initIntent() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void setProgress() {

    }

    @Override
    protected void getEventinfo(Object o) {

    }

    @Override
    protected void initViews() {
        // Starts the splash delay. The routing runs in the handler callback on the main thread.
        handler.sendEmptyMessageDelayed(HANDLER_SPLASH, 2000);
    }

    @Override
    protected void onDestroy() {
        // Back during the splash finishes this screen: the pending splash message goes with it.
        handler.removeMessages(HANDLER_SPLASH);
        super.onDestroy();
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void on4GChangeToWifi() {

    }

    @Override
    protected void onWifiChangeTo4G() {

    }

    @Override
    protected void onNotNetwork() {

    }
}
