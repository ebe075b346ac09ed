/*
 * Registration screen: it checks the typed phone number, requests a verification code and drives a
 * countdown held in App, then validates the code and passwords before calling
 * HttpManager.appSignup. A successful response is parsed a second time into LoginBean. The session
 * key and phone are stored through UserConfig, and the app restarts at MainActivity with the login
 * screen and the countdown closed. The countdown object outlives this activity, so initViews
 * attaches the verification button to it and onDestroy detaches it. All taps arrive through
 * onViewClicked, and the two network actions are gated by ClickUtil.isFastClick.
 */
package com.lantavio.tender.activity.loginAndRegistered;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.lantavio.tender.App;
import com.lantavio.tender.R;
import com.lantavio.tender.activity.MainActivity;
import com.lantavio.tender.base.BaseActivity;
import com.lantavio.tender.bean.LoginBean;
import com.lantavio.tender.network.HttpManager;
import com.lantavio.tender.network.subscriber.DialogObserver;
import com.lantavio.tender.utils.AppActivityManager;
import com.lantavio.tender.utils.ClickUtil;
import com.lantavio.tender.utils.JumpUtils;
import com.lantavio.tender.utils.SpannableStringUtils;
import com.lantavio.tender.utils.StringUtils;
import com.lantavio.tender.utils.UserConfig;

import org.json.JSONObject;

/**
 * 注册
 */

public class RegistActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_verification_code)
    Button btVerificationCode;
    @BindView(R.id.et_verification)
    EditText etVerification;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_pwd_confirm)
    EditText etPwdConfirm;
    @BindView(R.id.tv_regist)
    TextView tvRegist;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.tv_back_login)
    TextView tvBackLogin;

    @Override
    protected int initLayout() {
        return R.layout.activity_regist;
    }

    @Override
    protected void initViews() {
        //沉浸式状态栏
        isImmersionBar(true);
        // The prompt is built as one spannable so only the appended part is tinted with the
        // mine_huangguan colour.
        tvBackLogin.setText(SpannableStringUtils.getBuilder("已有账号？")
                .append("返回登录")
                .setForegroundColor(ContextCompat.getColor(this, R.color.mine_huangguan))
                .create());

        // Handing the button to the App-held countdown lets that countdown, started later in
        // getValidateCode, act on this screen's button.
        App.instance.getmRegisterTimeButton().setmButton(btVerificationCode);
    }

    /**
     * Detaching before super.onDestroy keeps the long-lived App object from holding a view of a
     * finished screen.
     */
    @Override
    protected void onDestroy() {
        // The countdown lives on in App; it lets go of this screen's button.
        App.instance.getmRegisterTimeButton().setmButton(null);
        super.onDestroy();
    }

    @Override
    protected void initIntent() {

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
    protected void onWifiChangeTo4G() {

    }

    @Override
    protected void on4GChangeToWifi() {

    }

    @Override
    protected void onNotNetwork() {

    }

    @Override
    protected void getEventinfo(Object info) {

    }


    /**
     * Only these five ids are wired to this method, matching the listeners set in
     * RegistActivity_ViewBinding. An id outside the switch does nothing.
     */
    @OnClick({R.id.tv_verification_code, R.id.tv_regist, R.id.tv_back_login, R.id.tv_agreement, R.id.tv_Accord})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_verification_code: //获取验证码
                // The request is sent only when ClickUtil.isFastClick() returns true; otherwise
                // the tap is ignored.
                if (ClickUtil.isFastClick())
                    getValidateCode();
                break;
            case R.id.tv_regist: //注册
                // The keyboard is hidden on every tap, even one that the click gate then ignores.
                hideSoftKeyboard();
                if (ClickUtil.isFastClick()) {
                    // The agreement box is checked before any field, so with it unticked only the
                    // agreement toast appears.
                    if (cbAgreement.isChecked()) {
                        checkCaptcha();
                    } else {
                        ToastUtils.show("请阅读并勾选注册协议");
                    }
                }
                break;
            case R.id.tv_agreement: //注册协议
                // Tapping the agreement label flips the checkbox, the same as tapping the box
                // itself.
                cbAgreement.setChecked(!cbAgreement.isChecked());
                break;
            case R.id.tv_back_login: //返回登录
                finish();
                break;
            case R.id.tv_Accord:
                JumpUtils.jumpHomeSignReviewH5(mContext,"http://www.app.example/privacy.html","隐私政策",false,false);
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getValidateCode() {
        hideSoftKeyboard();
        // Unlike checkCaptcha, the text is not trimmed here, so a space counts toward the
        // 11-character length.
        String phone = etPhone.getText().toString();
        if (StringUtils.isNull(phone)) {
            ToastUtils.show("请输入手机号");
            return;
        }
        // Only the length is checked: any 11 characters pass, while a 10-character entry gets a
        // toast and no request.
        if (phone.length() != 11) {
            ToastUtils.show("手机号格式不正确");
            return;
        }
        HttpManager.getInstance().getCaptcha(this, phone, new DialogObserver<String>(this, true) {
            @Override
            protected void onBaseNext(String s) {
                // The countdown starts only after the server accepts the request.
                App.instance.mRegisterTimeButton.start();
            }

            @Override
            protected void onBaseError(int code, String msg) {
                // Errors go to DialogObserver's default handling, and the countdown stays idle.
                super.onBaseError(code, msg);
            }
        });
    }

    /**
     * 校验输入并注册
     */
    private void checkCaptcha() {
        // Checks run in a fixed order and stop at the first failure, each showing one toast:
        // phone, code, password, password length, confirmation, then equality.
        String phone = etPhone.getText().toString().trim();
        if (StringUtils.isNull(phone)) {
            ToastUtils.show("请输入手机号");
            return;
        }
        if (phone.length() != 11) {
            ToastUtils.show("手机号格式不正确");
            return;
        }

        String verificationCode = etVerification.getText().toString().trim();
        if (StringUtils.isNull(verificationCode)) {
            ToastUtils.show("请输入验证码");
            return;
        }

        String pwd = etPwd.getText().toString().trim();
        if (StringUtils.isNull(pwd)) {
            ToastUtils.show("请输入密码");
            return;
        }
        // Length is counted after trimming and is inclusive at both ends: 8 or 16 characters pass,
        // 7 or 17 fail, and "  abcdefg  " trims to 7 and fails.
        if (pwd.length() < 8 || pwd.length() > 16) {
            ToastUtils.show("设置密码长度为8-16位之间");
            return;
        }
        String pwdConfirm = etPwdConfirm.getText().toString().trim();
        if (StringUtils.isNull(pwdConfirm)) {
            ToastUtils.show("请再次设置密码");
            return;
        }
        // After this check pwd and pwdConfirm are equal, so the pwdConfirm passed to appSignup
        // below is the chosen password.
        if (!pwd.equals(pwdConfirm)) {
            ToastUtils.show("两次密码输入不一致");
            return;
        }

        //注册
        HttpManager.getInstance().appSignup(mContext, phone, pwdConfirm, verificationCode, new DialogObserver<String>(mContext, true) {
            @Override
            protected void onBaseNext(String s) {
                if (s.equals("服务器开小差")) {
                    ToastUtils.show(s);
                }
                // A code of 200 hands the whole response to GsonData; any other code shows its
                // message field. A JSONException from parsing or from a missing code or message is
                // caught and only printed, and so is any exception thrown inside GsonData, so the
                // user then sees no toast.
                try {
                    JSONObject json = new JSONObject(s);
                    int code = json.getInt("code");
                    if (code == 200) { //注册成功

                        ToastUtils.show("注册成功");
                        GsonData(s);
                    } else { //注册失败
                        String msgError = json.getString("message");
                        if (StringUtils.isNotNull(msgError))
                            ToastUtils.show(msgError);
                        else
                            ToastUtils.show("登录异常");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 解析数据
     */
    private void GsonData(String jsonString) {
        // The same response string is parsed again, this time into LoginBean. The null checks
        // guard the getData() and getBidderUser() calls below.
        LoginBean loginBean = new Gson().fromJson(jsonString, LoginBean.class);
        if (loginBean == null || loginBean.getData() == null || loginBean.getData().getBidderUser() == null) {
            ToastUtils.show("服务器开小差");
            return;
        }
        //保存登录信息
        int code = loginBean.getCode();
        if (code == 200) { //登录成功
            // The token is stored first. The phone is stored only when the returned tel passes
            // StringUtils.isNotNull.
            UserConfig.getInstance().putToken(loginBean.getData().getSessionKey()); //保存token
            //保存用户信息
            if (StringUtils.isNotNull(loginBean.getData().getBidderUser().getTel()))
                UserConfig.getInstance().putPhone(loginBean.getData().getBidderUser().getTel());

            // 进入主界面
            Intent intent = new Intent(this, MainActivity.class);
            // CLEAR_TASK together with NEW_TASK clears the current task before MainActivity
            // starts, so Back cannot return to registration or login.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            // After this screen finishes, LoginActivity is closed through its static mActivity
            // reference, skipped when that is null. The App countdown is then stopped so it does
            // not keep running after registration.
            finish();

            //finish登录界面
            if (LoginActivity.mActivity != null)
                AppActivityManager.getAppManager().finishActivity(LoginActivity.mActivity);

            //关闭倒计时
            if (App.instance.mRegisterTimeButton != null)
                App.instance.mRegisterTimeButton.finishTimer();
        } else {
            //登录失败
            ToastUtils.show(loginBean.getMessage());
        }
    }
}
