package com.lantavio.tender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.flyco.tablayout.CommonTabLayout;
import com.lantavio.tender.activity.GuideActivity;
import com.lantavio.tender.activity.HomeFeatures.FillCompanyNameActivity;
import com.lantavio.tender.activity.LauncherActivity;
import com.lantavio.tender.activity.MainActivity;
import com.lantavio.tender.activity.loginAndRegistered.LoginActivity;
import com.lantavio.tender.bean.SetTab;
import com.lantavio.tender.customview.CustomViewPager;
import com.lantavio.tender.utils.UserConfig;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** J1 start, J2 log-in, J6 main shell. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {
    @Before
    public void setUp() {
        TestSupport.server();
    }

    private static Class<?> afterSplash() {
        Activity splash = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        return nextStarted(splash);
    }

    static Class<?> nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        try {
            return next == null ? null : Class.forName(next.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void startShowsGuideOnceThenLoginOrMainByToken() {
        assertEquals(GuideActivity.class, afterSplash());
        Activity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        guide.findViewById(R.id.tv_experience).performClick();
        assertEquals(LoginActivity.class, nextStarted(guide));
        assertEquals(LoginActivity.class, afterSplash());
        UserConfig.getInstance().putToken("some-token");
        assertEquals(MainActivity.class, afterSplash());
    }

    private LoginActivity logIn(String tel, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(tel);
        ((EditText) login.findViewById(R.id.et_verification_pwd)).setText(password);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        login.findViewById(R.id.tv_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    @Test
    public void loginStoresTokenAndOpensMain() {
        LoginActivity login = logIn("13800000001", "abc12345");
        TestSupport.waitFor(() -> login.isFinishing());
        assertEquals(MainActivity.class, nextStarted(login));
        assertTrue(UserConfig.getInstance().getToken().length() > 0);
        assertEquals("13800000001", UserConfig.getInstance().getPhone());
    }

    @Test
    public void wrongPasswordStaysWithServerMessageAndEmptyFieldIsRefused() {
        LoginActivity login = logIn("13800000001", "wrongpass1");
        TestSupport.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, nextStarted(login));
        assertEquals("", UserConfig.getInstance().getToken());
        logIn("", "abc12345");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void mainShowsFourTabsAndSwitchesPages() throws Exception {
        TestSupport.loginAs("13800000001", "abc12345");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CommonTabLayout tabs = main.findViewById(R.id.mTabLayout);
        assertEquals(4, tabs.getTabCount());
        assertTrue(tabs.getTitleView(0).getHeight() >= tabs.getTitleView(0).getLineHeight());
        CustomViewPager pager = main.findViewById(R.id.mViewPager);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(3).performClick();
        assertEquals(3, pager.getCurrentItem());
        EventBus.getDefault().post(new SetTab());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void unknownSessionClearsTokenAndOpensLogin() {
        UserConfig.getInstance().putToken("unknown-session");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> main.isFinishing());
        assertEquals("", UserConfig.getInstance().getToken());
        assertTrue(shadowOf(main).getNextStartedActivity().getComponent().getClassName().endsWith("LoginActivity"));
    }

    @Test
    public void userWithoutCompanyIsSentToFillCompanyName() throws Exception {
        TestSupport.loginAs("13800000002", "abc12345");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> main.isFinishing());
        Intent next = shadowOf(main).getNextStartedActivity();
        while (next != null && !next.getComponent().getClassName().equals(FillCompanyNameActivity.class.getName())) {
            next = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(0, next.getIntExtra("type", -1));
    }
}
