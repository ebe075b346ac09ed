/*
 * Resets a forgotten password by phone. One button requests a captcha for an 11-character number
 * and starts a countdown held in App. The other validates the number, the captcha, a new 8 to 16
 * character password and its repeat, then sends them to editPassword. Because the countdown object
 * outlives this screen, initViews attaches this screen's button to it and onDestroy detaches it. A
 * successful reset finishes the screen and stops the timer.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.lantavio.tender.App;
import com.lantavio.tender.R;
import com.lantavio.tender.base.BaseActivity;
import com.lantavio.tender.bean.LoginBean;
import com.lantavio.tender.network.HttpManager;
import com.lantavio.tender.network.subscriber.DialogObserver;
import com.lantavio.tender.utils.ClickUtil;
import com.lantavio.tender.utils.StringUtils;
import com.lantavio.tender.utils.ZTTitleBar;

import org.json.JSONObject;

public class ForgetPwdActivity extends BaseActivity {
    @BindView(R.id.ForgetPwdTopPad)
    FrameLayout ForgetPwdTopPad;
    @BindView(R.id.ForgetPwdTitleBar)
    ZTTitleBar ForgetPwdTitleBar;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.tv_regist)
    TextView tvRegist;
    @BindView(R.id.et_verification)
    EditText etVerification;
    @BindView(R.id.et_pwd_confirm)
    EditText etPwdConfirm;
    @BindView(R.id.tv_verification_code)
    Button btVerificationCode;

    @Override
    protected void initIntent() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initViews() {
        // Same status-bar padding rule: the measured height, or 20 when it reads 0.
        ForgetPwdTopPad.setPadding(0, getStatusBarHeight(getActivity()) == 0 ? 20 : getStatusBarHeight(getActivity()), 0, 0);
        ForgetPwdTitleBar.setModel(1);
        ForgetPwdTitleBar.setBack(true);
        // Hands this screen's captcha button to the countdown held in App, which start and
        // finishTimer act on later.
        App.instance.getmForgetPwdTimeButton().setmButton(btVerificationCode);
    }

    @Override
    protected void onDestroy() {
        // The countdown lives on in App; it lets go of this screen's button.
        App.instance.getmForgetPwdTimeButton().setmButton(null);
        super.onDestroy();
    }

    @Override
    protected void initDatas() {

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

    @Override
    protected void setProgress() {

    }

    @Override
    protected void setListeners() {

    }

    /**
     * Validates the phone and then asks for a captcha; the countdown starts only in onBaseNext.
     */
    private void getValidateCode() {
        hideSoftKeyboard();
        // The number is trimmed, as in checkCaptcha, before the 11-character check.
        String phone = etPhone.getText().toString().trim();
        if (StringUtils.isNull(phone)) {
            ToastUtils.show("请输入手机号");
            return;
        }
        // The number must be exactly 11 characters; its characters are not checked.
        if (phone.length() != 11) {
            ToastUtils.show("手机号格式不正确");
            return;
        }
        HttpManager.getInstance().getCaptcha(this, phone, new DialogObserver<String>(this, true) {
            @Override
            protected void onBaseNext(String result) {
                App.instance.mForgetPwdTimeButton.start();
            }

            @Override
            protected void onBaseError(int code, String message) {
                super.onBaseError(code, message);
            }
        });
    }

    /**
     * Validation stops at the first failing field, each with its own toast. For example, a
     * 7-character password fails the 8 to 16 check before the repeat is looked at.
     */
    private void checkCaptcha() {
        String phone = etPhone.getText().toString().trim();
        if (StringUtils.isNull(phone)) {
            ToastUtils.show("请输入手机号");
            return;
        }
        if (phone.length() != 11) {
            ToastUtils.show("手机号格式不正确");
            return;
        }
        String code = etVerification.getText().toString().trim();
        if (StringUtils.isNull(code)) {
            ToastUtils.show("请输入验证码");
            return;
        }
        String pwd = etPwd.getText().toString().trim();
        if (StringUtils.isNull(pwd)) {
            ToastUtils.show("请输入密码");
            return;
        } else {
            // Length is counted after trim, so spaces at either end do not count toward the 8 to
            // 16 range.
            if (pwd.length() < 8 || pwd.length() > 16) {
                ToastUtils.show("设置密码长度为8-16位之间");
                return;
            }
        }
        String pwdConfirm = etPwdConfirm.getText().toString().trim();
        if (StringUtils.isNull(pwdConfirm)) {
            ToastUtils.show("请再次设置密码");
            return;
        } else {
            if (!pwd.equals(pwdConfirm)) {
                ToastUtils.show("两次密码输入不一致");
                return;
            }
        }
        // pwdConfirm is sent, and it equals pwd by this point.
        HttpManager.getInstance().editPassword(mContext, phone, pwdConfirm, code, new DialogObserver<String>(mContext, true) {
            @Override
            protected void onBaseNext(String result) {
                // That exact text is shown first; because it is not JSON, parsing then throws and
                // the catch only prints the trace.
                if (result.equals("服务器开小差")) {
                    ToastUtils.show(result);
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    // On 200 the screen finishes and the App-held countdown is stopped.
                    if (code == 200) {
                        ToastUtils.show("密码更改成功");
                        finish();
                        if (App.instance.mForgetPwdTimeButton != null) {
                            App.instance.mForgetPwdTimeButton.finishTimer();
                        }
                    } else {
                        // Otherwise the server message is shown, or a fallback text when it is
                        // empty.
                        String string = jsonObject.getString("message");
                        if (StringUtils.isNotNull(string)) {
                            ToastUtils.show(string);
                        } else {
                            ToastUtils.show("登录异常");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void GsonData(String result) {
        LoginBean loginBean = new Gson().fromJson(result, LoginBean.class);
        if (loginBean != null && loginBean.getData() != null && loginBean.getData().getBidderUser() != null) {
            if (loginBean.getCode() == 200) {
                finish();
                if (App.instance.mForgetPwdTimeButton != null) {
                    App.instance.mForgetPwdTimeButton.finishTimer();
                }
            } else {
                ToastUtils.show(loginBean.getMessage());
            }
        } else {
            ToastUtils.show("服务器开小差");
        }
    }

    /**
     * tv_regist submits the reset and tv_verification_code requests a captcha. Each runs only when
     * ClickUtil.isFastClick() returns true, and for tv_regist the keyboard is hidden before that
     * check.
     */
    @OnClick({R.id.tv_regist, R.id.tv_verification_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_verification_code:
                if (ClickUtil.isFastClick()) {
                    getValidateCode();
                }
                break;
            case R.id.tv_regist:
                hideSoftKeyboard();
                if (ClickUtil.isFastClick()) {
                    checkCaptcha();
                }
                break;
        }
    }
}
