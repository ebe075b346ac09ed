/*
 * Logs a user in by phone number, either with a password or with an SMS code. On success it stores
 * the session key and phone in UserConfig and restarts the task at MainActivity. onViewClicked
 * routes every tap, and setLoginMode switches the single input field between password and code.
 * getValidateCode asks for a code and starts the resend countdown, login checks the inputs and
 * picks the endpoint from isPwdLogin, and GsonData handles a successful reply. onDestroy clears
 * the static mActivity only while it still points at this instance.
 */
package com.lantavio.tender.activity.loginAndRegistered;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.lantavio.tender.R;
import com.lantavio.tender.activity.HomeFeatures.ForgetPwdActivity;
import com.lantavio.tender.activity.MainActivity;
import com.lantavio.tender.base.BaseActivity;
import com.lantavio.tender.bean.LoginBean;
import com.lantavio.tender.network.HttpManager;
import com.lantavio.tender.network.subscriber.DialogObserver;
import com.lantavio.tender.utils.ClickUtil;
import com.lantavio.tender.utils.CountDownTimeButton;
import com.lantavio.tender.utils.StringUtils;
import com.lantavio.tender.utils.UserConfig;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * 登录: phone with password (appLogin) or with an SMS code (signupOrLogin); register, forgotten
 * password and WeChat log-in lead on from here.
 */
public class LoginActivity extends BaseActivity {
    /**
     * 微信开放平台 AppID
     */
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * RegistActivity finishes this screen after signing up.
     */
    public static Activity mActivity;

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_verification_code)
    Button btVerificationCode;
    @BindView(R.id.et_verification_pwd)
    EditText etVerificationPwd;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_account_pwd_login)
    TextView tvPwdLogin;
    @BindView(R.id.tv_msg_code_login)
    TextView tvCodeLogin;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.tv_close_hide_pwd)
    ImageView tvCloseHidePwd;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_new_user_regist)
    TextView tvNewUserRegist;
    @BindView(R.id.tv_Accord)
    TextView tvAccord;
    @BindView(R.id.tvUser)
    TextView tvUser;

    private boolean isPwdLogin = true; //true 密码登录, false 验证码登录
    /**
     * This decides whether the password shows as plain text, and each setLoginMode resets it to
     * false.
     */
    private boolean isShowPwd = false;
    /**
     * A single final timer serves every code request; onDestroy calls finishTimer on it.
     */
    private final CountDownTimeButton mTimeButton = new CountDownTimeButton();

    @Override
    protected int initLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initViews() {
        //沉浸式状态栏
        isImmersionBar(true);
        // This assigns the static field, which hides BaseActivity's instance field of the same
        // name; BaseActivity.onCreate has already set that one.
        mActivity = this;
        // Starting in password mode matches isPwdLogin's initial value, so the field, hint and
        // buttons agree with the flag from the first frame.
        setLoginMode(true);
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

    @Override
    protected void onDestroy() {
        mTimeButton.finishTimer();
        // The field is cleared only when it still refers to this instance, so a newer
        // LoginActivity that has since replaced it keeps its reference.
        if (mActivity == this) {
            mActivity = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.tv_verification_code, R.id.tv_login, R.id.tv_account_pwd_login, R.id.tv_msg_code_login,
            R.id.tv_forget_pwd, R.id.tv_close_hide_pwd, R.id.tv_new_user_regist, R.id.ima_wxLogin})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_verification_code: //获取验证码
                if (ClickUtil.isFastClick())
                    getValidateCode();
                break;
            case R.id.tv_login: //登录
                // The keyboard is hidden on every tap, even one that ClickUtil.isFastClick then
                // drops.
                hideSoftKeyboard();
                if (ClickUtil.isFastClick())
                    login();
                break;
            case R.id.tv_account_pwd_login: //密码登录
                setLoginMode(true);
                break;
            case R.id.tv_msg_code_login: //验证码登录
                setLoginMode(false);
                break;
            case R.id.tv_forget_pwd: //忘记密码
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
            case R.id.tv_close_hide_pwd: //显示/隐藏密码
                isShowPwd = !isShowPwd;
                // TYPE_CLASS_TEXT is kept and only the variation is swapped, between visible and
                // hidden password.
                etVerificationPwd.setInputType(isShowPwd ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                // Changing the input type can move the cursor, so it is put back at the end of the
                // text.
                etVerificationPwd.setSelection(etVerificationPwd.getText().length());
                break;
            case R.id.tv_new_user_regist: //新用户注册
                startActivity(new Intent(this, RegistActivity.class));
                break;
            case R.id.ima_wxLogin: //微信登录
                if (ClickUtil.isFastClick())
                    wxLogin();
                break;
        }
    }

    /**
     * 切换密码登录 / 验证码登录
     */
    private void setLoginMode(boolean pwdLogin) {
        isPwdLogin = pwdLogin;
        isShowPwd = false;
        // Clearing the field stops a password typed in one mode from being sent as a code in the
        // other.
        etVerificationPwd.setText("");
        if (pwdLogin) {
            etVerificationPwd.setHint("请输入密码");
            etVerificationPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            btVerificationCode.setVisibility(View.GONE);
            tvCloseHidePwd.setVisibility(View.VISIBLE);
            tvForgetPwd.setVisibility(View.VISIBLE);
        } else {
            etVerificationPwd.setHint("请输入验证码");
            // A code is digits only, so the number keypad is shown.
            etVerificationPwd.setInputType(InputType.TYPE_CLASS_NUMBER);
            btVerificationCode.setVisibility(View.VISIBLE);
            tvCloseHidePwd.setVisibility(View.GONE);
            tvForgetPwd.setVisibility(View.GONE);
        }
        // The selected state marks the active mode's tab, and exactly one of the two is selected.
        tvPwdLogin.setSelected(pwdLogin);
        tvCodeLogin.setSelected(!pwdLogin);
    }

    /**
     * 获取验证码
     */
    private void getValidateCode() {
        hideSoftKeyboard();
        String phone = etPhone.getText().toString().trim();
        if (StringUtils.isNull(phone)) {
            ToastUtils.show("请输入手机号");
            return;
        }
        // Only the length is checked, not the characters: an entry of 10 or 12 characters is
        // refused and any 11 pass.
        if (phone.length() != 11) {
            ToastUtils.show("手机号格式不正确");
            return;
        }
        HttpManager.getInstance().getCaptcha(this, phone, new DialogObserver<String>(this, true) {
            @Override
            protected void onBaseNext(String s) {
                // The countdown starts from onBaseNext, after the request returns, rather than
                // when it is sent. The button is attached again on each request before start.
                mTimeButton.setmButton(btVerificationCode);
                mTimeButton.start();
            }
        });
    }

    /**
     * 校验输入并登录
     */
    private void login() {
        String phone = etPhone.getText().toString().trim();
        if (StringUtils.isNull(phone)) {
            ToastUtils.show("请输入手机号");
            return;
        }
        if (phone.length() != 11) {
            ToastUtils.show("手机号格式不正确");
            return;
        }
        String pwd = etVerificationPwd.getText().toString().trim();
        if (StringUtils.isNull(pwd)) {
            ToastUtils.show(isPwdLogin ? "请输入密码" : "请输入验证码");
            return;
        }
        // One observer serves both endpoints below, so they must answer in the same shape. The raw
        // string's integer code field decides: 200 goes to GsonData, and anything else shows
        // message or the fallback.
        DialogObserver<String> observer = new DialogObserver<String>(mContext, true) {
            @Override
            protected void onBaseNext(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    if (json.getInt("code") == 200) { //登录成功
                        GsonData(s);
                    } else { //登录失败
                        String msgError = json.optString("message");
                        if (StringUtils.isNotNull(msgError))
                            ToastUtils.show(msgError);
                        else
                            ToastUtils.show("登录异常");
                    }
                } catch (Exception e) {
                    // A reply that is not JSON, or that has no integer code, ends here with no
                    // toast, and the user stays on this screen.
                    e.printStackTrace();
                }
            }
        };
        if (isPwdLogin) {
            HttpManager.getInstance().appLogin(mContext, phone, pwd, observer);
        } else {
            HttpManager.getInstance().signupOrLogin(mContext, phone, pwd, observer);
        }
    }

    /**
     * 解析数据, 保存登录信息
     */
    private void GsonData(String jsonString) {
        LoginBean loginBean = new Gson().fromJson(jsonString, LoginBean.class);
        // A reply with code 200 but no data or no session key counts as a server error; nothing is
        // saved and the screen stays open.
        if (loginBean == null || loginBean.getData() == null || StringUtils.isNull(loginBean.getData().getSessionKey())) {
            ToastUtils.show("服务器开小差");
            return;
        }
        UserConfig.getInstance().putToken(loginBean.getData().getSessionKey()); //保存token
        // The phone is saved only when the reply carries bidderUser with a tel value; otherwise
        // putPhone is not called.
        if (loginBean.getData().getBidderUser() != null && StringUtils.isNotNull(loginBean.getData().getBidderUser().getTel()))
            UserConfig.getInstance().putPhone(loginBean.getData().getBidderUser().getTel());

        // 进入主界面
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity in the task, so Back from
        // MainActivity cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * 微信授权登录: the answer comes back in wxapi.WXEntryActivity
     */
    private void wxLogin() {
        IWXAPI api = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        // The AppID must be registered with the WeChat SDK before sendReq. The state string comes
        // back unchanged in the auth response.
        api.registerApp(WX_APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "tender_wx_login";
        api.sendReq(req);
    }
}
