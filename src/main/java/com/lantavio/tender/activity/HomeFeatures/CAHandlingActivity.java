/*
 * Shows a static screen whose only setup is the status-bar spacer and a title bar with a back
 * control; it handles no data, events or network changes.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.widget.FrameLayout;

import butterknife.BindView;

import com.lantavio.tender.R;
import com.lantavio.tender.base.BaseActivity;
import com.lantavio.tender.utils.ZTTitleBar;

/**
 * 全国CA办理
 */
public class CAHandlingActivity extends BaseActivity {
    @BindView(R.id.CAHandlingTopPad)
    FrameLayout CAHandlingTopPad;
    @BindView(R.id.CAHandlingTitleBar)
    ZTTitleBar CAHandlingTitleBar;

    @Override
    protected int initLayout() {
        return R.layout.activity_cahandling;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initViews() {
        /*顶部栏的处理*/
        CAHandlingTopPad.setPadding(0,getStatusBarHeight(this)==0?20:getStatusBarHeight(this),0,0);
        CAHandlingTitleBar.setTitle("全国CA办理");
        CAHandlingTitleBar.setModel(1);
        CAHandlingTitleBar.setBack(true);
    }

    /**
     * All the remaining overrides are empty.
     */
    @Override
    protected void getEventinfo(Object data) {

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

    @Override
    protected void initDatas() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void setProgress() {

    }
}
