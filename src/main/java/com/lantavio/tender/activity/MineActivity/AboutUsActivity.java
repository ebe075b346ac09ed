/*
 * Fills a back-enabled title bar and two text views from the app_name string resource and
 * PhoneUtil.getAppVersion(). Of its BaseActivity hooks only initLayout and initViews do work, and
 * AboutUsActivity_ViewBinding fills its view fields.
 */
package com.lantavio.tender.activity.MineActivity;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lantavio.tender.R;
import com.lantavio.tender.base.BaseActivity;
import com.lantavio.tender.utils.PhoneUtil;
import com.lantavio.tender.utils.ZTTitleBar;

/**
 * 关于我们: the app's name and version.
 */
public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.AboutUsTopPad)
    FrameLayout AboutUsTopPad;
    @BindView(R.id.AboutUsTitleBar)
    ZTTitleBar AboutUsTitleBar;
    @BindView(R.id.tv_appName)
    TextView tv_appName;
    @BindView(R.id.tv_version)
    TextView tv_version;

    @Override
    protected int initLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initViews() {
        // Pads the top by the status bar height so the title bar sits below it, using 20 when the
        // height reads 0; a height of 63 gives 63, a zero result gives 20.
        AboutUsTopPad.setPadding(0, getStatusBarHeight(this) == 0 ? 20 : getStatusBarHeight(this), 0, 0);
        AboutUsTitleBar.setTitle("关于我们");
        AboutUsTitleBar.setModel(1);
        AboutUsTitleBar.setBack(true);
        tv_appName.setText(getString(R.string.app_name));
        // The label and a V are prefixed, so a version string of 1.2.0 displays as 当前版本：V1.2.0.
        tv_version.setText("当前版本：V" + PhoneUtil.getAppVersion());
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void setProgress() {

    }

    @Override
    protected void getEventinfo(Object info) {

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
