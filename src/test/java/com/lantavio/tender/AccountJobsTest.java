/*
 * Robolectric tests that drive real activities against a test server started in setUp. TestSupport
 * helpers open screens, type, tap, read sent SMS codes, and check started intents and toasts. Each
 * test walks one account job end to end: registering, resetting a password, logging in through
 * WeChat, upgrading with and without force, and binding a company. Server state such as the
 * advertised version is changed through control calls, and the version tests restore 1.0 in
 * finally so later tests start from it.
 */
package com.lantavio.tender;

import static com.lantavio.tender.TestSupport.bindCompany;
import static com.lantavio.tender.TestSupport.call;
import static com.lantavio.tender.TestSupport.control;
import static com.lantavio.tender.TestSupport.installWeChat;
import static com.lantavio.tender.TestSupport.loginAs;
import static com.lantavio.tender.TestSupport.newUser;
import static com.lantavio.tender.TestSupport.open;
import static com.lantavio.tender.TestSupport.server;
import static com.lantavio.tender.TestSupport.sms;
import static com.lantavio.tender.TestSupport.started;
import static com.lantavio.tender.TestSupport.tab;
import static com.lantavio.tender.TestSupport.tap;
import static com.lantavio.tender.TestSupport.text;
import static com.lantavio.tender.TestSupport.toast;
import static com.lantavio.tender.TestSupport.type;
import static com.lantavio.tender.TestSupport.waitFor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;

import com.lantavio.tender.activity.AppUpgradeActivity;
import com.lantavio.tender.activity.HomeFeatures.FillCompanyNameActivity;
import com.lantavio.tender.activity.HomeFeatures.ForgetPwdActivity;
import com.lantavio.tender.activity.HomeFeatures.WXLoginBindTelActivity;
import com.lantavio.tender.activity.MainActivity;
import com.lantavio.tender.activity.loginAndRegistered.LoginActivity;
import com.lantavio.tender.activity.loginAndRegistered.RegistActivity;
import com.lantavio.tender.utils.FileUtils;
import com.lantavio.tender.utils.UserConfig;
import com.lantavio.tender.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** J3 register, J4 reset password, J5 WeChat log-in, J7 upgrade, J8 bind company. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    @Before
    public void setUp() {
        // Called for its side effect of having the server up; the upgrade test later uses its
        // result as the port.
        server();
    }

    @Test
    public void registerWithCodeLandsLoggedInOnMainAndWrongCodeShowsServerMessage() {
        // Each test uses its own phone number, so accounts created by one test cannot collide with
        // another's.
        String tel = "13940000001";
        RegistActivity reg = open(RegistActivity.class, null);
        type(reg.findViewById(R.id.et_phone), tel);
        tap(reg.findViewById(R.id.tv_verification_code));
        String code = sms(tel, null);
        // Picks a code guaranteed to differ from the one sent, so the first attempt must fail.
        type(reg.findViewById(R.id.et_verification), code.equals("111111") ? "222222" : "111111");
        type(reg.findViewById(R.id.et_pwd), "pass12345");
        type(reg.findViewById(R.id.et_pwd_confirm), "pass12345");
        tap(reg.findViewById(R.id.tv_agreement));
        tap(reg.findViewById(R.id.tv_regist));
        toast("验证码错误或已失效");
        // A wrong code keeps the screen open for a retry with the right one.
        assertFalse(reg.isFinishing());
        type(reg.findViewById(R.id.et_verification), code);
        tap(reg.findViewById(R.id.tv_regist));
        // Success must start MainActivity on a cleared task and close the register screen.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK,
                started(reg, MainActivity.class).getFlags());
        assertTrue(reg.isFinishing());
        assertEquals(tel, UserConfig.getInstance().getPhone());
        assertTrue(UserConfig.getInstance().getToken().length() > 0);
    }

    @Test
    public void resetPasswordThenOnlyTheNewOneLogsIn() throws Exception {
        String tel = "13940000002";
        newUser(tel);
        // The code sent at sign-up is kept and passed to the later sms call alongside the phone.
        String before = sms(tel, null);
        ForgetPwdActivity forget = open(ForgetPwdActivity.class, null);
        type(forget.findViewById(R.id.et_phone), tel);
        tap(forget.findViewById(R.id.tv_verification_code));
        type(forget.findViewById(R.id.et_verification), sms(tel, before));
        type(forget.findViewById(R.id.et_pwd), "newpass678");
        type(forget.findViewById(R.id.et_pwd_confirm), "newpass678");
        tap(forget.findViewById(R.id.tv_regist));
        // The reset goes over the network, so the test waits for the screen to close before
        // checking the toast.
        waitFor(forget::isFinishing);
        toast("密码更改成功");
        String login = "/dlgj/wx/bidderUser/appLogin";
        // Checked straight against the server: the old password is refused and only the new one is
        // accepted.
        assertEquals("密码错误", call("POST", login, null, "tel=" + tel + "&passWord=abc12345").getString("message"));
        assertEquals(200, call("POST", login, null, "tel=" + tel + "&passWord=newpass678").getInt("code"));
    }

    /** What WeChat sends back to WXEntryActivity for an auth code (the SDK checks the envelope). */
    private static WXEntryActivity weChatAnswers(String authCode) {
        // Builds the auth reply WeChat would send. The response is serialised into extras, and the
        // envelope fields carry this app's id, the sender package, and a checksum taken over the
        // content, SDK version and package.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = authCode;
        resp.state = "tender_wx_login";
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=" + LoginActivity.WX_APP_ID;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_wxapi_command_type", 1)
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", 638058496)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 638058496, "com.tencent.mm"));
        return open(WXEntryActivity.class, intent);
    }

    @Test
    public void weChatLogInSendsAuthRequestLogsInBoundAndBindsNewIdentity() throws Exception {
        // Makes WeChat appear installed before LoginActivity is opened.
        installWeChat();
        LoginActivity login = open(LoginActivity.class, null);
        tap(login.findViewById(R.id.ima_wxLogin));
        // The login tap must start WeChat's own entry activity with the userinfo scope.
        Intent req = shadowOf(login).getNextStartedActivity();
        assertEquals("com.tencent.mm.plugin.base.stub.WXEntryActivity", req.getComponent().getClassName());
        assertEquals("snsapi_userinfo", req.getStringExtra("_wxapi_sendauth_req_scope"));

        // This code is expected to log in an account that already has a phone, so the reply leads
        // straight to MainActivity.
        WXEntryActivity bound = weChatAnswers("wxcode-bound");
        started(bound, MainActivity.class);
        assertEquals("13800000001", UserConfig.getInstance().getPhone());

        String tel = "13940000003";
        // A new code has no phone yet, so the reply opens the binding screen carrying the openid
        // the server derived from it.
        WXEntryActivity fresh = weChatAnswers("wxcode-1394");
        Intent toBind = started(fresh, WXLoginBindTelActivity.class);
        assertEquals("wx-openid-wxcode-1394", toBind.getStringExtra("openid"));
        WXLoginBindTelActivity bind = open(WXLoginBindTelActivity.class, toBind);
        type(bind.findViewById(R.id.et_phone), tel);
        tap(bind.findViewById(R.id.tv_verification_code));
        type(bind.findViewById(R.id.et_verification), sms(tel, null));
        tap(bind.findViewById(R.id.tv_regist));
        started(bind, MainActivity.class);
        assertEquals(tel, UserConfig.getInstance().getPhone());
        assertEquals(tel, call("GET", "/dlgj/wx/bidderUser/getBidderUser", UserConfig.getInstance().getToken(), null).getJSONObject("data").getString("tel"));
        // The same code logs in directly now that the identity has a phone.
        started(weChatAnswers("wxcode-1394"), MainActivity.class);

        // the Mine tab's "去绑定手机号" opens the binding
        UserConfig.getInstance().putPhone("");
        // Clearing the stored phone just before is what makes the Mine tab show the binding link
        // instead of a number.
        MainActivity main = open(MainActivity.class, null);
        tab(main, 3);
        assertEquals("去绑定手机号", text(main.findViewById(R.id.myPositionTv)));
        tap(main.findViewById(R.id.myPositionTv));
        started(main, WXLoginBindTelActivity.class);
    }

    @Test
    public void upgradeShowsNotesDownloadsFromServerAndHandsPackageToInstaller() throws Exception {
        loginAs("13800000001", "abc12345");
        // The server now advertises version 9.9 with notes; the notes are URL-encoded because they
        // go in a query string.
        control("POST", "/test/version?v=9.9&desc=" + java.net.URLEncoder.encode("修复若干问题", "UTF-8"));
        try {
            MainActivity main = open(MainActivity.class, null);
            AppUpgradeActivity up = open(AppUpgradeActivity.class, started(main, AppUpgradeActivity.class));
            assertEquals("修复若干问题", text(up.findViewById(R.id.tv_content)));
            assertEquals(View.VISIBLE, up.findViewById(R.id.img_close).getVisibility());
            // Android's package manager reads the downloaded file as this app, signed alike
            File apk = new File(FileUtils.getDownLoadRootPath(up), "版本9.9tender-9.9.apk");
            // The installed app and the downloaded archive get the same signature, so the app's
            // check before install passes.
            Signature ours = new Signature(new byte[]{1, 2, 3});
            PackageManager pm = up.getPackageManager();
            shadowOf(pm).getInternalMutablePackageInfo(up.getPackageName()).signatures = new Signature[]{ours};
            PackageInfo archive = new PackageInfo();
            archive.packageName = up.getPackageName();
            archive.signatures = new Signature[]{ours};
            shadowOf(pm).setPackageArchiveInfo(apk.getAbsolutePath(), archive);
            tap(up.findViewById(R.id.tv_go_upgrade));
            // The install intent is picked out by ACTION_VIEW among the activities started.
            Intent install = started(up, i -> Intent.ACTION_VIEW.equals(i.getAction()));
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The package is shared through the app's FileProvider authority, not as a plain file
            // path.
            assertEquals("com.lantavio.tender.fileprovider", install.getData().getAuthority());
            assertTrue(install.getData().getPath().endsWith(apk.getName()));
            // Bytes fetched straight from the server must match the saved file exactly.
            byte[] served = new java.net.URL("http://127.0.0.1:" + server() + "/dlgj/file/download/tender-9.9.apk")
                    .openStream().readAllBytes();
            assertArrayEquals(served, Files.readAllBytes(apk.toPath()));
        } finally {
            control("POST", "/test/version?v=1.0");
        }
    }

    @Test
    public void forcedUpgradeHasNoCloseAndAPackageNotSignedAsTheAppIsNotInstalled() throws Exception {
        loginAs("13800000001", "abc12345");
        // forced=1 makes the upgrade mandatory: no close button, and an exit choice instead.
        control("POST", "/test/version?v=9.10&forced=1");
        try {
            MainActivity main = open(MainActivity.class, null);
            AppUpgradeActivity up = open(AppUpgradeActivity.class, started(main, AppUpgradeActivity.class));
            assertEquals(View.GONE, up.findViewById(R.id.img_close).getVisibility());
            assertEquals(View.VISIBLE, up.findViewById(R.id.tv_exit_ap).getVisibility());
            tap(up.findViewById(R.id.tv_go_upgrade));
            // No signatures are set up in this test, so the downloaded package fails the check.
            toast("安装包校验失败");
            // Drains every started intent to show that none is an install.
            for (Intent i; (i = shadowOf(up).getNextStartedActivity()) != null; ) {
                assertNotEquals(Intent.ACTION_VIEW, i.getAction());
            }
        } finally {
            control("POST", "/test/version?v=1.0");
        }
    }

    @Test
    public void bindCompanyFromSuggestionsAndProvinceThenMainStopsAskingForIt() throws Exception {
        String tel = "13940000004";
        // Gets a code and signs up through the API, so the new account has no company and
        // MainActivity sends it to FillCompanyNameActivity.
        control("GET", "/dlgj/app/agencyUser/getCaptcha/" + tel);
        call("POST", "/dlgj/wx/bidderUser/appSignup", null, "tel=" + tel + "&passWord=abc12345&verificationCode="
                + sms(tel, null));
        loginAs(tel, "abc12345");
        MainActivity main = open(MainActivity.class, null);
        FillCompanyNameActivity fill = open(FillCompanyNameActivity.class, started(main, FillCompanyNameActivity.class));
        // Binds through the suggestions for the typed name, taking choice 1.
        bindCompany(fill, "广州南粤", 1);
        started(fill, MainActivity.class);
        assertTrue(fill.isFinishing());
        // The server must now hold the chosen company's full name, code and province.
        JSONObject me = call("GET", "/dlgj/wx/bidderUser/getBidderUser", UserConfig.getInstance().getToken(), null).getJSONObject("data");
        assertEquals("广州南粤建设集团有限公司", me.getString("deptName"));
        assertEquals("91440106MA00000003", me.getString("deptCode"));
        assertEquals("广东省", me.getString("province"));
        MainActivity again = open(MainActivity.class, null);
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end); // nothing more happens while replies arrive
        // A finishing MainActivity here would mean it still redirects to the company screen.
        assertFalse(again.isFinishing());
    }
}
