package com.lantavio.tender;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.function.Predicate;

/** J3 register, J4 reset password, J5 WeChat log-in, J7 upgrade, J8 bind company. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    @Before
    public void setUp() {
        TestSupport.server();
    }

    // ---- helpers shared with MineJobsTest


    static void tap(View v) {
        TestSupport.tap(v);
    }

    static Intent started(Activity a, Class<?> cls) {
        return TestSupport.started(a, cls);
    }

    static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The next activity the screen starts of this class (others are skipped), waiting for replies. */

    static Intent started(Activity a, Predicate<Intent> wanted) {
        Intent[] found = {null};
        TestSupport.waitFor(() -> {
            for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
                if (wanted.test(i)) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** A code sent to the phone after `before` (null: the first). */
    static String code(String tel, String before) {
        String[] c = {null};
        TestSupport.waitFor(() -> {
            try {
                c[0] = TestSupport.sms(tel);
            } catch (Exception e) {
                c[0] = null;
            }
            return c[0] != null && c[0].matches("\\d{6}") && !c[0].equals(before);
        });
        return c[0];
    }

    /** Lets replies arrive for a while (to see that nothing more happens). */
    static void settle() {
        long end = System.currentTimeMillis() + 1000;
        TestSupport.waitFor(() -> System.currentTimeMillis() > end);
    }

    static View byText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = byText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void clickItem(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        tap(rv.findViewHolderForAdapterPosition(position).itemView);
    }

    static JSONObject me() throws Exception {
        return new JSONObject(TestSupport.call("GET", "/dlgj/wx/bidderUser/getBidderUser", UserConfig.getInstance().getToken(), null));
    }

    /** On FillCompanyNameActivity: types the keyword, picks the first hit and the province, saves. */
    static void bindCompany(Activity fill, String keyword, int province) {
        type(fill, R.id.ed_CompanyName, keyword);
        RecyclerView rv = fill.findViewById(R.id.recyc_CompanyNameList);
        TestSupport.waitFor(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() > 0);
        clickItem(rv, 0);
        TestSupport.waitFor(() -> {
            tap(fill, R.id.tv_shengfen);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker first = firstPicker(root);
        first.setValue(province);
        tap(byText(root, "确定"));
        tap(fill, R.id.tv_ConfirmFillCompanyName);
    }

    private static NumberPicker firstPicker(View v) {
        if (v instanceof NumberPicker) {
            return (NumberPicker) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                NumberPicker p = firstPicker(((ViewGroup) v).getChildAt(i));
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }

    // ---- jobs

    @Test
    public void registerWithCodeLandsLoggedInOnMainAndWrongCodeShowsServerMessage() {
        String tel = "13940000001";
        RegistActivity reg = open(RegistActivity.class, null);
        type(reg, R.id.et_phone, tel);
        tap(reg, R.id.tv_verification_code);
        String sms = code(tel, null);
        type(reg, R.id.et_verification, sms.equals("111111") ? "222222" : "111111");
        type(reg, R.id.et_pwd, "pass12345");
        type(reg, R.id.et_pwd_confirm, "pass12345");
        tap(reg, R.id.tv_agreement);
        tap(reg, R.id.tv_regist);
        TestSupport.waitFor(() -> "验证码错误或已失效".equals(toast()));
        assertFalse(reg.isFinishing());
        type(reg, R.id.et_verification, sms);
        tap(reg, R.id.tv_regist);
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK,
                started(reg, MainActivity.class).getFlags());
        assertTrue(reg.isFinishing());
        assertEquals(tel, UserConfig.getInstance().getPhone());
        assertTrue(UserConfig.getInstance().getToken().length() > 0);
    }

    @Test
    public void resetPasswordThenOnlyTheNewOneLogsIn() throws Exception {
        String tel = "13940000002";
        TestSupport.newUser(tel);
        String before = TestSupport.sms(tel);
        ForgetPwdActivity forget = open(ForgetPwdActivity.class, null);
        type(forget, R.id.et_phone, tel);
        tap(forget, R.id.tv_verification_code);
        type(forget, R.id.et_verification, code(tel, before));
        type(forget, R.id.et_pwd, "newpass678");
        type(forget, R.id.et_pwd_confirm, "newpass678");
        tap(forget, R.id.tv_regist);
        TestSupport.waitFor(forget::isFinishing);
        assertEquals("密码更改成功", toast());
        String login = "/dlgj/wx/bidderUser/appLogin?tel=" + tel + "&passWord=";
        assertEquals("密码错误", new JSONObject(TestSupport.control("POST", login + "abc12345")).getString("message"));
        assertEquals(200, new JSONObject(TestSupport.control("POST", login + "newpass678")).getInt("code"));
    }

    /** What WeChat sends back to WXEntryActivity for an auth code (the SDK checks the envelope). */
    private static WXEntryActivity weChatAnswers(String authCode) {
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

    /** WeChat installed, with its signing certificate (the SDK checks it before sending). */
    static void installWeChat() throws Exception {
        Field sig = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        sig.setAccessible(true);
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.signatures = new Signature[]{new Signature((String) sig.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
    }

    @Test
    public void weChatLogInSendsAuthRequestLogsInBoundAndBindsNewIdentity() throws Exception {
        installWeChat();
        LoginActivity login = open(LoginActivity.class, null);
        tap(login, R.id.ima_wxLogin);
        Intent req = shadowOf(login).getNextStartedActivity();
        assertEquals("com.tencent.mm.plugin.base.stub.WXEntryActivity", req.getComponent().getClassName());
        assertEquals("snsapi_userinfo", req.getStringExtra("_wxapi_sendauth_req_scope"));

        WXEntryActivity bound = weChatAnswers("wxcode-bound");
        started(bound, MainActivity.class);
        assertEquals("13800000001", UserConfig.getInstance().getPhone());

        String tel = "13940000003";
        WXEntryActivity fresh = weChatAnswers("wxcode-1394");
        Intent toBind = started(fresh, WXLoginBindTelActivity.class);
        assertEquals("wx-openid-wxcode-1394", toBind.getStringExtra("openid"));
        WXLoginBindTelActivity bind = open(WXLoginBindTelActivity.class, toBind);
        type(bind, R.id.et_phone, tel);
        tap(bind, R.id.tv_verification_code);
        type(bind, R.id.et_verification, code(tel, null));
        tap(bind, R.id.tv_regist);
        started(bind, MainActivity.class);
        assertEquals(tel, UserConfig.getInstance().getPhone());
        assertEquals(tel, me().getJSONObject("data").getString("tel"));
        started(weChatAnswers("wxcode-1394"), MainActivity.class);

        // the Mine tab's "去绑定手机号" opens the binding
        UserConfig.getInstance().putPhone("");
        MainActivity main = open(MainActivity.class, null);
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.mTabLayout)).getChildAt(0)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("去绑定手机号", text(main, R.id.myPositionTv));
        tap(main, R.id.myPositionTv);
        started(main, WXLoginBindTelActivity.class);
    }

    @Test
    public void upgradeShowsNotesDownloadsFromServerAndHandsPackageToInstaller() throws Exception {
        TestSupport.loginAs("13800000001", "abc12345");
        TestSupport.control("POST", "/test/version?v=9.9&desc=" + java.net.URLEncoder.encode("修复若干问题", "UTF-8"));
        try {
            MainActivity main = open(MainActivity.class, null);
            AppUpgradeActivity up = open(AppUpgradeActivity.class, started(main, AppUpgradeActivity.class));
            assertEquals("修复若干问题", text(up, R.id.tv_content));
            assertEquals(View.VISIBLE, up.findViewById(R.id.img_close).getVisibility());
            // Android's package manager reads the downloaded file as this app, signed alike
            File apk = new File(FileUtils.getDownLoadRootPath(up), "版本9.9tender-9.9.apk");
            Signature ours = new Signature(new byte[]{1, 2, 3});
            PackageManager pm = up.getPackageManager();
            shadowOf(pm).getInternalMutablePackageInfo(up.getPackageName()).signatures = new Signature[]{ours};
            PackageInfo archive = new PackageInfo();
            archive.packageName = up.getPackageName();
            archive.signatures = new Signature[]{ours};
            shadowOf(pm).setPackageArchiveInfo(apk.getAbsolutePath(), archive);
            tap(up, R.id.tv_go_upgrade);
            Intent install = started(up, i -> Intent.ACTION_VIEW.equals(i.getAction()));
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals("com.lantavio.tender.fileprovider", install.getData().getAuthority());
            assertTrue(install.getData().getPath().endsWith(apk.getName()));
            byte[] served = new java.net.URL("http://127.0.0.1:" + TestSupport.server() + "/dlgj/file/download/tender-9.9.apk")
                    .openStream().readAllBytes();
            assertArrayEquals(served, Files.readAllBytes(apk.toPath()));
        } finally {
            TestSupport.control("POST", "/test/version?v=1.0");
        }
    }

    @Test
    public void forcedUpgradeHasNoCloseAndAPackageNotSignedAsTheAppIsNotInstalled() throws Exception {
        TestSupport.loginAs("13800000001", "abc12345");
        TestSupport.control("POST", "/test/version?v=9.10&forced=1");
        try {
            MainActivity main = open(MainActivity.class, null);
            AppUpgradeActivity up = open(AppUpgradeActivity.class, started(main, AppUpgradeActivity.class));
            assertEquals(View.GONE, up.findViewById(R.id.img_close).getVisibility());
            assertEquals(View.VISIBLE, up.findViewById(R.id.tv_exit_ap).getVisibility());
            tap(up, R.id.tv_go_upgrade);
            TestSupport.waitFor(() -> "安装包校验失败".equals(toast()));
            for (Intent i; (i = shadowOf(up).getNextStartedActivity()) != null; ) {
                assertNotEquals(Intent.ACTION_VIEW, i.getAction());
            }
        } finally {
            TestSupport.control("POST", "/test/version?v=1.0");
        }
    }

    @Test
    public void bindCompanyFromSuggestionsAndProvinceThenMainStopsAskingForIt() throws Exception {
        String tel = "13940000004";
        TestSupport.control("GET", "/dlgj/app/agencyUser/getCaptcha/" + tel);
        TestSupport.control("POST", "/dlgj/wx/bidderUser/appSignup?tel=" + tel + "&passWord=abc12345&verificationCode="
                + TestSupport.sms(tel));
        TestSupport.loginAs(tel, "abc12345");
        MainActivity main = open(MainActivity.class, null);
        FillCompanyNameActivity fill = open(FillCompanyNameActivity.class, started(main, FillCompanyNameActivity.class));
        bindCompany(fill, "广州南粤", 1);
        started(fill, MainActivity.class);
        assertTrue(fill.isFinishing());
        JSONObject me = me().getJSONObject("data");
        assertEquals("广州南粤建设集团有限公司", me.getString("deptName"));
        assertEquals("91440106MA00000003", me.getString("deptCode"));
        assertEquals("广东省", me.getString("province"));
        MainActivity again = open(MainActivity.class, null);
        settle();
        assertFalse(again.isFinishing());
    }
}
