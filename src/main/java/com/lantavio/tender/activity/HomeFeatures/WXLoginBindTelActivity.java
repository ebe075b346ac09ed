/*
 * Binds a phone number to the openid and unionid this screen receives as extras. The user enters
 * an 11-character number, requests a verification code, then submits the number and code through
 * registerWechat. On a 200 response the phone and sessionKey are saved in UserConfig, and
 * MainActivity starts as a fresh task. The countdown helper shared through App.instance is
 * attached to the code button in initViews. It is started when the code request succeeds and
 * finished when binding succeeds.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.lantavio.tender.App;
import com.lantavio.tender.R;
import com.lantavio.tender.activity.MainActivity;
import com.lantavio.tender.base.BaseActivity;
import com.lantavio.tender.bean.WXLoginBean;
import com.lantavio.tender.network.HttpManager;
import com.lantavio.tender.network.subscriber.DialogObserver;
import com.lantavio.tender.utils.ClickUtil;
import com.lantavio.tender.utils.StringUtils;
import com.lantavio.tender.utils.UserConfig;
import com.lantavio.tender.utils.ZTTitleBar;

public class WXLoginBindTelActivity extends BaseActivity {
    @BindView(R.id.WXLoginBindTelTopPad)
    FrameLayout WXLoginBindTelTopPad;
    @BindView(R.id.WXLoginBindTelTitleBar)
    ZTTitleBar WXLoginBindTelTitleBar;
    @BindView(R.id.tv_verification_code)
    Button btVerificationCode;
    @BindView(R.id.et_verification)
    EditText etVerification;
    @BindView(R.id.et_phone)
    EditText etPhone;
    private String openid;
    private String unionid;

    @Override
    protected int initLayout() {
        return R.layout.activity_wxlogin_bind_tel;
    }

    @Override
    protected void initViews() {
        int statusBarHeight = getStatusBarHeight(this);
        statusBarHeight = statusBarHeight == 0 ? 20 : statusBarHeight;
        WXLoginBindTelTopPad.setPadding(0, statusBarHeight, 0, 0);
        WXLoginBindTelTitleBar.setTitle("绑定手机号");
        WXLoginBindTelTitleBar.setBack(false);
        // The shared countdown helper is pointed at this screen's code button. Later calls to
        // start() and finishTimer() through App.instance then act on this button.
        App.instance.getmWXLoginButton().setmButton(btVerificationCode);
    }

    @Override
    protected void initDatas() {
        // The extras are read here rather than in initIntent. checkCaptcha sends them as they are,
        // so null goes to the server if either extra is missing.
        openid = getIntent().getStringExtra("openid");
        unionid = getIntent().getStringExtra("unionid");


    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void setListeners() {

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

    /**
     * 获取验证码
     */
    private void getValidateCode() {
        hideSoftKeyboard();
        // The number is used untrimmed here, unlike in checkCaptcha. Spaces therefore count toward
        // the 11-character length test.
        final String phone_num = etPhone.getText().toString();
        //判断手机号是否为空
        if (StringUtils.isNull(phone_num)) {
            ToastUtils.show("请输入手机号");
            return;
        }
        //判断手机号格式是否正确
        if (phone_num.length() != 11) {
            ToastUtils.show("手机号格式不正确");
            return;
        }

        HttpManager.getInstance().getCaptcha(this, phone_num, new DialogObserver<String>(this, true) {
            @Override
            protected void onBaseNext(String o) {
                // The countdown starts only after the code request succeeds. onBaseError defers to
                // the base observer without touching the button.
                App.instance.mWXLoginButton.start();
            }

            @Override
            protected void onBaseError(int code, String msg) {
                super.onBaseError(code, msg);
            }
        });

    }

    private void checkCaptcha() {
        final String tel = etPhone.getText().toString().trim();
        //判断手机号是否为空
        if (StringUtils.isNull(tel)) {
            ToastUtils.show("请输入手机号");
            return;
        }
        //判断手机号格式是否正确
        if (tel.length() != 11) {
            ToastUtils.show("手机号格式不正确");
            return;
        }
        final String code = etVerification.getText().toString().trim();
        if (StringUtils.isNull(code)) {
            ToastUtils.show("请输入验证码");
            return;
        }


        // The openid and unionid from the extras are sent together with the trimmed phone number
        // and code.
        HttpManager.getInstance().registerWechat(mContext, openid, unionid, tel, code, new DialogObserver<String>(mContext, true) {
            @Override
            protected void onBaseNext(String o) {
                WXLoginBean wxLoginBean = new Gson().fromJson(o, WXLoginBean.class);
                // Only code 200 counts as success. Any other code shows a retry toast and leaves
                // the screen open with its input intact.
                if (wxLoginBean.code == 200) {

                    if (App.instance.mWXLoginButton != null)
                        App.instance.mWXLoginButton.finishTimer();

                    // The saved sessionKey becomes the stored token for later requests.
                    UserConfig.getInstance().putPhone(wxLoginBean.data.tel);
                    UserConfig.getInstance().putToken(wxLoginBean.data.sessionKey);
                    Intent intent = new Intent(WXLoginBindTelActivity.this, MainActivity.class);
                    // NEW_TASK together with CLEAR_TASK removes this and earlier activities.
                    // Pressing back from MainActivity then does not return here, and finish() also
                    // ends this activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtils.show("绑定手机号失败,请重试");
                }

            }
        });
    }


    @OnClick({R.id.tv_verification_code, R.id.tv_regist})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_verification_code://获取验证码
                // Each action runs only when ClickUtil.isFastClick() returns true. This check
                // comes after the debouncing listener that the binding attaches.
                if (ClickUtil.isFastClick()) {
                    getValidateCode();
                }
                break;
            case R.id.tv_regist://注册
                // The keyboard is hidden before the click check, so it closes even when the submit
                // is skipped.
                hideSoftKeyboard();
                if (ClickUtil.isFastClick()) {
                    checkCaptcha();

                }
                break;
        }
    }

}
