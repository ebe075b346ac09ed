/*
 * Shows an information screen with a call link: the status-bar spacer and title bar are set up,
 * and tapping the phone text opens a dialog at the bottom of the screen whose call button passes
 * the number to the system dialer. initViews uses the @BindView fields, so they must be bound
 * before it runs. The dialog and its listeners exist only inside toTelPhone, which builds a new
 * one on each tap.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lantavio.tender.R;
import com.lantavio.tender.base.BaseActivity;
import com.lantavio.tender.utils.ClickUtil;
import com.lantavio.tender.utils.ZTTitleBar;

/**
 * Bim模型制作
 */
public class BIMproductionActivity extends BaseActivity {
    @BindView(R.id.ProjectSignTopPad)
    FrameLayout ProjectSignTopPad;
    @BindView(R.id.ProjectSignTitleBar)
    ZTTitleBar ProjectSignTitleBar;
    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @Override
    protected int initLayout() {
        return R.layout.activity_bimproduction;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initViews() {
        /*顶部栏的处理*/
        ProjectSignTopPad.setPadding(0,getStatusBarHeight(getActivity())==0?20:getStatusBarHeight(getActivity()),0,0);
        ProjectSignTitleBar.setTitle("BLM模型制作");
        ProjectSignTitleBar.setModel(1);
        ProjectSignTitleBar.setBack(true);
        /*拨打电话*/
        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toTelPhone();
            }
        });
    }
    /*拨打电话*/
    private void toTelPhone() {
        // A new builder and dialog are made on every tap of tv_phone and nothing is kept in
        // fields, so each pair of button listeners closes over its own local dialog.
        AlertDialog.Builder builderQuantity = new AlertDialog.Builder(this, R.style.dialogstyleQuantity);
        //加载view
        View telPhone = LayoutInflater.from(this)
                .inflate(R.layout.tel_phone,null);
        //创建dialog
        Dialog dialog = builderQuantity.create();
        dialog.setCanceledOnTouchOutside(true);
        // The dialog is shown first so that its window exists; gravity, flags and the content view
        // are then applied to that window.
        dialog.show();
        //将dialog的大小、显示的位置及对话框中控件的事件监听，在show后执行
        Window dialogWindow = dialog.getWindow();
        // Clearing FLAG_ALT_FOCUSABLE_IM returns the window to the default input-method behaviour
        // for a focusable window.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Gravity BOTTOM anchors the dialog to the bottom edge of the screen.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);
        // 添加布局
        dialog.setContentView(telPhone);
        // 获取控件
        TextView  totelphone = telPhone.findViewById(R.id.totelphone);
        TextView  toclosephone = telPhone.findViewById(R.id.toclosephone);
        /*接受对应数据*/
        totelphone.setText("呼叫 01055550100");
        /*电话拨打*/
        totelphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialer opens only when ClickUtil.isFastClick() returns true; otherwise the
                // tap is ignored and the dialog stays open.
                if(ClickUtil.isFastClick()){
                    // ACTION_DIAL only opens the dialer with the number filled in, and the user
                    // still places the call, so no call permission is needed here.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:01055550100"));
                    startActivity(intent);
                    // The dialog is dismissed after the dialer is started, so it is gone when the
                    // user comes back.
                    dialog.dismiss();
                }
            }
        });
        /*关闭弹窗*/
        toclosephone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Every remaining override is empty, so this screen does nothing on events, network changes or
     * data loading.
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
