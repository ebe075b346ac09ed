/*
 * Receives WeChat's reply to the login request sent from LoginActivity. The SDK's handleIntent
 * parses the incoming intent and calls onResp back; if it cannot, the activity finishes. A
 * successful SendAuth reply sends its code and state to appLoginWechat. The server's JSON then
 * decides between storing the session and opening MainActivity, or opening WXLoginBindTelActivity
 * with the openid and unionid. Each outcome shown here ends in finish.
 */
package com.lantavio.tender.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hjq.toast.ToastUtils;
import com.lantavio.tender.activity.HomeFeatures.WXLoginBindTelActivity;
import com.lantavio.tender.activity.MainActivity;
import com.lantavio.tender.activity.loginAndRegistered.LoginActivity;
import com.lantavio.tender.network.HttpManager;
import com.lantavio.tender.network.subscriber.DialogObserver;
import com.lantavio.tender.utils.StringUtils;
import com.lantavio.tender.utils.UserConfig;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * 微信授权回调: WeChat delivers the SendAuth answer here. The auth code goes to appLoginWechat; an
 * identity with a phone logs in, one without a phone goes on to WXLoginBindTelActivity.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares LoginActivity's app id; the final true asks the SDK to check the sender's
        // signature.
        api = WXAPIFactory.createWXAPI(this, LoginActivity.WX_APP_ID, true);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest reply when the activity is reused.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a successful SendAuth reply carries on to the server. Any other reply type or error
        // code gets a toast matching the code and closes the screen.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            SendAuth.Resp authResp = (SendAuth.Resp) resp;
            loginWechat(authResp.code, authResp.state);
        } else {
            if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtils.show("已取消微信登录");
            } else if (resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
                ToastUtils.show("微信授权被拒绝");
            } else {
                ToastUtils.show("微信登录失败");
            }
            finish();
        }
    }

    private void loginWechat(String code, String state) {
        // The reply body arrives as a raw string and is parsed here.
        HttpManager.getInstance().appLoginWechat(this, code, state, new DialogObserver<String>(this, false) {
            @Override
            protected void onBaseNext(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    // Code 200 means success. data must then be an object, or getJSONObject throws
                    // and the catch shows the generic server toast.
                    if (json.getInt("code") == 200) {
                        JSONObject data = json.getJSONObject("data");
                        String openid = optString(data, "openid");
                        String unionid = optString(data, "unionid");
                        String sessionKey = optString(data, "sessionKey");
                        // A non-empty sessionKey means the WeChat identity already has a phone:
                        // the key becomes the token and tel becomes the stored phone.
                        if (StringUtils.isNotNull(sessionKey)) { //已绑定手机号: 登录
                            UserConfig.getInstance().putToken(sessionKey);
                            UserConfig.getInstance().putPhone(optString(data, "tel"));
                            Intent intent = new Intent(WXEntryActivity.this, MainActivity.class);
                            // CLEAR_TASK together with NEW_TASK drops the screens beneath, so back
                            // from MainActivity does not return to login.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else { //未绑定手机号
                            Intent intent = new Intent(WXEntryActivity.this, WXLoginBindTelActivity.class);
                            // Without a sessionKey, openid and unionid are handed on as extras for
                            // the binding screen.
                            intent.putExtra("openid", openid);
                            intent.putExtra("unionid", unionid);
                            startActivity(intent);
                        }
                    } else {
                        String msgError = json.optString("message");
                        // Falls back to a generic failure text when the server sends no message.
                        ToastUtils.show(StringUtils.isNotNull(msgError) ? msgError : "微信登录失败");
                    }
                } catch (Exception e) {
                    // Bad JSON, or a missing code or data field, lands here.
                    e.printStackTrace();
                    ToastUtils.show("服务器开小差");
                }
                finish();
            }

            @Override
            protected void onBaseError(int code, String msg) {
                // super runs first, then finish, so a failed request also closes the screen.
                super.onBaseError(code, msg);
                finish();
            }
        });
    }

    /**
     * A missing or JSON-null field reads as "".
     */
    private static String optString(JSONObject data, String name) {
        // isNull is checked first because optString would turn a JSON null into the text "null".
        return data.isNull(name) ? "" : data.optString(name);
    }
}
