/*
 * Shows a title bar and a phone text. Tapping the text opens a bottom dialog: its call button
 * launches the dialer with ACTION_DIAL, and its close button dismisses it. Each dial tap is gated
 * by ClickUtil.isFastClick. PupTelDialog builds a second call dialog from the pop_announ layout.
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

public class TenderPurchaseActivity extends BaseActivity {

    @BindView(R.id.ProjectSignTopPad)
    FrameLayout ProjectSignTopPad;
    @BindView(R.id.ProjectSignTitleBar)
    ZTTitleBar ProjectSignTitleBar;

    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @Override
    protected int initLayout() {
        return R.layout.activity_tender_purchase;
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void initViews() {
        // Same status bar padding rule as the other screens: 20 px when getStatusBarHeight reports
        // 0.
        ProjectSignTopPad.setPadding(0,getStatusBarHeight(getActivity())==0?20:getStatusBarHeight(getActivity()),0,0);
        ProjectSignTitleBar.setTitle("标书代购");
        ProjectSignTitleBar.setModel(1);
        ProjectSignTitleBar.setBack(true);
        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toTelPhone();
            }
        });
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initIntent() {

    }

    /**
     * 拨打电话悬浮页面
     */
    private void toTelPhone() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.dialogstyleQuantity);

        View view = LayoutInflater.from(this).inflate(R.layout.tel_phone,null);
        final Dialog dialog = builder.create();
        // Tapping outside the dialog also dismisses it, besides the close button.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        //得到当前的window
        Window window = dialog.getWindow();
        //设置属性
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        //设置对话框的位置
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(layoutParams);
        // setContentView runs after show(), once AlertDialog has installed its own layout, so the
        // custom tel_phone view replaces that layout.
        dialog.setContentView(view);

        TextView totelphone = view.findViewById(R.id.totelphone);
        TextView toclosephone = view.findViewById(R.id.toclosephone);

        // The call label repeats the literal number that the dial intent uses below, so the two
        // have to be changed together.
        totelphone.setText("呼叫"+ " "+"01055501234");

        totelphone.setOnClickListener(new View.OnClickListener() {//点击直接拨打电话
            @Override
            public void onClick(View v) {
                // The dialog is dismissed only when the dial intent is sent, so a tap rejected by
                // isFastClick leaves it open.
                if (ClickUtil.isFastClick()) {
                    // ACTION_DIAL opens the dialer with the number filled in and leaves placing
                    // the call to the user.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "01055501234"));
                    startActivity(intent);
                    dialog.dismiss();
                }
            }
        });
        toclosephone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });






    }





    /**
     * 拨打电话对话框
     */
    private void PupTelDialog() {

        // Builds a call dialog from the pop_announ layout with its own title, message and button
        // texts; here too setContentView runs after show().
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity(),R.style.dialogstyle);



        final androidx.appcompat.app.AlertDialog dialog;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_announ,null);
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setContentView(view);

        TextView open = view.findViewById(R.id.tv_open);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvGotoClose = view.findViewById(R.id.tv_goto_close);
        TextView tvGotoOpen = view.findViewById(R.id.tv_goto_open);

        open.setText("联系客服");
        open.setTextSize(15);
        tvGotoOpen.setText("拨打电话");
        tvGotoClose.setText("取消");
        tvContent.setText("拨打电话,联系专人: 01055501234");
        tvGotoOpen.setOnClickListener(new View.OnClickListener() {//点击直接拨打电话
            @Override
            public void onClick(View v) {
                // Here the dialog is dismissed before the isFastClick check, so it closes even
                // when the dial tap is rejected.
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (ClickUtil.isFastClick()) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "01055501234"));
                    startActivity(intent);
                }


            }
        });
        tvGotoClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });



    }



    @Override
    protected void getEventinfo(Object event) {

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
    protected void setProgress() {

    }
}
