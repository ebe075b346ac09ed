/*
 * Sets up its header once in initViews and has no data loading, listeners or network handling of
 * its own. Its single action is the tv_OpenVip click, which the view binding routes to
 * onViewClicked. Every other lifecycle hook from BaseActivity is left empty.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lantavio.tender.R;
import com.lantavio.tender.activity.MineActivity.OpenVipActivity;
import com.lantavio.tender.base.BaseActivity;
import com.lantavio.tender.utils.ClickUtil;
import com.lantavio.tender.utils.UIManager;
import com.lantavio.tender.utils.ZTTitleBar;

/**
 * 获取查询会员: how to obtain the enterprise-search VIP, with a way on to OpenVipActivity.
 */
public class GetSerachVipActivity extends BaseActivity {
    @BindView(R.id.GetSerachVipTopPad)
    FrameLayout GetSerachVipTopPad;
    @BindView(R.id.GetSerachVipTitleBar)
    ZTTitleBar GetSerachVipTitleBar;
    @BindView(R.id.tv_OpenVip)
    TextView tv_OpenVip;

    @Override
    protected int initLayout() {
        return R.layout.activity_get_serach_vip;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initViews() {
        // Uses 20 pixels of top padding when the status bar height reads as 0.
        GetSerachVipTopPad.setPadding(0, getStatusBarHeight(this) == 0 ? 20 : getStatusBarHeight(this), 0, 0);
        GetSerachVipTitleBar.setTitle("获取查询会员");
        GetSerachVipTitleBar.setModel(1);
        GetSerachVipTitleBar.setBack(true);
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

    /**
     * Opens OpenVipActivity and then finishes this screen, so Back from there skips it. Nothing
     * happens unless ClickUtil.isFastClick() returns true.
     */
    @OnClick({R.id.tv_OpenVip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_OpenVip: //开通会员
                if (ClickUtil.isFastClick()) {
                    UIManager.turnToAct(mContext, OpenVipActivity.class);
                    finish();
                }
                break;
        }
    }
}
