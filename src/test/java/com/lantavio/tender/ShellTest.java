/*
 * Drives the app's start, log-in and main screen in Robolectric against the stub server, using
 * TestSupport's helpers to open screens, type, tap and run the main looper. Each screen is opened
 * by the test itself. A test checks which intent the current screen started with started(), then
 * opens the next screen. The session stored in UserConfig decides where the splash and the main
 * screen send the user.
 */
package com.lantavio.tender;

import static com.lantavio.tender.TestSupport.idle;
import static com.lantavio.tender.TestSupport.loginAs;
import static com.lantavio.tender.TestSupport.open;
import static com.lantavio.tender.TestSupport.server;
import static com.lantavio.tender.TestSupport.started;
import static com.lantavio.tender.TestSupport.tab;
import static com.lantavio.tender.TestSupport.tap;
import static com.lantavio.tender.TestSupport.toast;
import static com.lantavio.tender.TestSupport.type;
import static com.lantavio.tender.TestSupport.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** J1 start, J2 log-in, J6 main shell. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {
    /**
     * Starting the server also sets the base URL for the app, so every test's screens reach the
     * stub server; later calls reuse the server already running.
     */
    @Before
    public void setUp() {
        server();
    }

    /**
     * Opens the launcher and moves the looper clock 2100 ms on, so what the splash schedules for
     * its end runs; callers then ask which screen it started.
     */
    private static Activity afterSplash() {
        Activity splash = open(LauncherActivity.class, null);
        idle(2100);
        return splash;
    }

    @Test
    public void startShowsGuideOnceThenLoginOrMainByToken() {
        // The first start goes to the guide, and tapping its button leads to log-in. The later
        // starts skip the guide: with no token the splash opens log-in, and once a token is stored
        // it opens the main screen.
        started(afterSplash(), GuideActivity.class);
        Activity guide = open(GuideActivity.class, null);
        guide.findViewById(R.id.tv_experience).performClick();
        started(guide, LoginActivity.class);
        started(afterSplash(), LoginActivity.class);
        UserConfig.getInstance().putToken("some-token");
        started(afterSplash(), MainActivity.class);
    }

    @Test
    public void backDuringTheSplashOpensNothingAfterIt() {
        // Built directly instead of with open() so the controller is kept and the activity can be
        // taken through pause, stop and destroy.
        ActivityController<LauncherActivity> splash = Robolectric.buildActivity(LauncherActivity.class).setup();
        idle(500);
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        // Moving past the 2100 ms splash time shows the delayed start was dropped, not only put
        // off.
        idle(2100);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    /**
     * Fills both fields and taps log-in without waiting; callers wait for the toast or the finish
     * that the server's reply brings.
     */
    private LoginActivity logIn(String tel, String password) {
        LoginActivity login = open(LoginActivity.class, null);
        type(login.findViewById(R.id.et_phone), tel);
        type(login.findViewById(R.id.et_verification_pwd), password);
        tap(login.findViewById(R.id.tv_login));
        return login;
    }

    @Test
    public void loginStoresTokenAndOpensMain() {
        LoginActivity login = logIn("13800000001", "abc12345");
        // The reply arrives on an I/O thread, so the test waits for the login screen to finish
        // before looking for the intent it started.
        waitFor(() -> login.isFinishing());
        started(login, MainActivity.class);
        assertTrue(UserConfig.getInstance().getToken().length() > 0);
        assertEquals("13800000001", UserConfig.getInstance().getPhone());
    }

    @Test
    public void wrongPasswordStaysWithServerMessageAndEmptyFieldIsRefused() {
        LoginActivity login = logIn("13800000001", "wrongpass1");
        // Waits for the server's own message as a toast; no screen is started and the stored token
        // stays an empty string.
        toast("密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", UserConfig.getInstance().getToken());
        // An empty phone number is refused with a toast asking for the phone number.
        logIn("", "abc12345");
        toast("请输入手机号");
    }

    /**
     * Native graphics give text real measured sizes, which the height check on the first tab title
     * needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void mainShowsFourTabsAndSwitchesPages() throws Exception {
        // The session is made on the server directly, so the main screen opens without the log-in
        // screen.
        loginAs("13800000001", "abc12345");
        MainActivity main = open(MainActivity.class, null);
        CommonTabLayout tabs = main.findViewById(R.id.mTabLayout);
        assertEquals(4, tabs.getTabCount());
        assertTrue(tabs.getTitleView(0).getHeight() >= tabs.getTitleView(0).getLineHeight());
        CustomViewPager pager = main.findViewById(R.id.mViewPager);
        // Clicking the fourth tab moves the pager to page 3 and recolours the titles: the chosen
        // one takes the selected colour, the first takes the unselected one.
        tab(main, 3);
        assertEquals(3, pager.getCurrentItem());
        assertEquals(0xFF1F80E6, tabs.getTitleView(3).getCurrentTextColor());
        assertEquals(0xFF9E9E9E, tabs.getTitleView(0).getCurrentTextColor());
        // A SetTab event posted on the default bus switches the pager to page 1; idle(0) runs the
        // main-thread work it leads to.
        EventBus.getDefault().post(new SetTab());
        idle(0);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void unknownSessionClearsTokenAndOpensLogin() {
        // A session the server does not know: the main screen clears the stored token to an empty
        // string, finishes and opens log-in.
        UserConfig.getInstance().putToken("unknown-session");
        MainActivity main = open(MainActivity.class, null);
        waitFor(() -> main.isFinishing());
        assertEquals("", UserConfig.getInstance().getToken());
        started(main, LoginActivity.class);
    }

    @Test
    public void userWithoutCompanyIsSentToFillCompanyName() throws Exception {
        // This phone number's user has no company, so the main screen closes and opens the company
        // form. The default -1 tells a missing type extra apart from 0.
        loginAs("13800000002", "abc12345");
        MainActivity main = open(MainActivity.class, null);
        waitFor(() -> main.isFinishing());
        assertEquals(0, started(main, FillCompanyNameActivity.class).getIntExtra("type", -1));
    }
}
