/*
 * Shows a screen with a title bar and a phone text view, and lets the user open the device dialer
 * from a bottom dialog. A tap on tv_phone reaches onClick through the @OnClick binding, and
 * onClick calls toTelPhone to build the dialog. The dialog's call button hands an ACTION_DIAL
 * intent to the system, so the number is only pre-filled and the user places the call there. Among
 * the hooks inherited from BaseActivity, only initLayout and initViews do work here; the others
 * are left empty.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.app.AlertDialog;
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
import butterknife.OnClick;

import com.lantavio.tender.R;
import com.lantavio.tender.base.BaseActivity;
import com.lantavio.tender.utils.ClickUtil;
import com.lantavio.tender.utils.ZTTitleBar;

public class TenderWritingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ProjectSignTopPad)
    FrameLayout ProjectSignTopPad;
    @BindView(R.id.ProjectSignTitleBar)
    ZTTitleBar ProjectSignTitleBar;
    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @Override
    protected int initLayout() {
        return R.layout.activity_tender_writing;
    }

    @Override
    protected void initViews() {
        // The top frame is padded by the status bar height so the title bar sits below it. When
        // getStatusBarHeight reports 0, a fixed 20 pixels is used instead: 0 becomes 20, and 63
        // stays 63.
        int statusBarHeight = getStatusBarHeight(getActivity());
        statusBarHeight = statusBarHeight == 0 ? 20 : statusBarHeight;
        ProjectSignTopPad.setPadding(0, statusBarHeight, 0, 0);
        ProjectSignTitleBar.setTitle("标书代写");
        ProjectSignTitleBar.setModel(1);
        ProjectSignTitleBar.setBack(true);
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void setListeners() {

    }


    /**
     * 拨打电话弹窗
     */
    private void toTelPhone() {
        // The dialog is shown before its window is adjusted and its content is set. The tel_phone
        // layout passed to setContentView replaces the builder's default content. Tapping outside
        // the dialog cancels it.
        AlertDialog.Builder builder = new AlertDialog.Builder(TenderWritingActivity.this, R.style.dialogstyleQuantity);
        final View view = LayoutInflater.from(TenderWritingActivity.this).inflate(R.layout.tel_phone, null);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog window take input-method focus.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // lp is the window's own attribute object, so writing it back after setGravity applies the
        // bottom gravity. With that gravity the dialog is anchored to the screen's bottom edge.
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
        dialog.setContentView(view);
        TextView totelphone = view.findViewById(R.id.totelphone);
        TextView toclosephone = view.findViewById(R.id.toclosephone);
        totelphone.setText("呼叫 01012345678");
        totelphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialer opens only when ClickUtil.isFastClick() returns true. Otherwise the
                // tap is ignored and the dialog stays open.
                if (ClickUtil.isFastClick()) {
                    // ACTION_DIAL only pre-fills the dialer, so no call permission is needed. The
                    // dialog is dismissed after the dialer is started.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:01012345678"));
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
     * Builds a contact dialog from the pop_announ layout and relabels its title, message and two
     * buttons.
     */
    private void PupTelDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity(), R.style.dialogstyle);
        final View dialogview = LayoutInflater.from(getContext()).inflate(R.layout.pop_announ, null);
        androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setContentView(dialogview);
        TextView tv_open = dialogview.findViewById(R.id.tv_open);
        TextView tv_content = dialogview.findViewById(R.id.tv_content);
        TextView tv_goto_close = dialogview.findViewById(R.id.tv_goto_close);
        TextView tv_goto_open = dialogview.findViewById(R.id.tv_goto_open);
        tv_open.setText("联系客服");
        tv_open.setTextSize(15);
        tv_goto_open.setText("拨打电话");
        tv_goto_close.setText("取消");
        tv_content.setText("拨打电话,联系专人: 01012345678");

        tv_goto_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In this dialog the close comes before the ClickUtil check. A tap that the check
                // rejects still closes the dialog, but it does not open the dialer.
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (ClickUtil.isFastClick()) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:01012345678"));
                    startActivity(intent);
                }
            }
        });
        tv_goto_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void setProgress() {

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
    protected void getEventinfo(Object o) {
    }

    @Override
    protected void initDatas() {
    }

    @OnClick(R.id.tv_phone)
    @Override
    public void onClick(View view) {
        // The binding routes only tv_phone here. Any other id falls to default and does nothing.
        switch (view.getId()) {
            case R.id.tv_phone:
                toTelPhone();
                break;
            default:
                break;
        }
    }
}
