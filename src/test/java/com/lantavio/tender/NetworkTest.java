package com.lantavio.tender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;


import com.lantavio.tender.network.HttpManager;
import com.lantavio.tender.network.subscriber.DialogObserver;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** HttpManager and DialogObserver as the screens use them, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    private String reply;
    private boolean onMainThread;
    private int errorCode;
    private String errorMessage;

    @Before
    public void setUp() {
        TestSupport.server();
    }

    @After
    public void tearDown() {
        System.setProperty("tender.baseUrl", "http://127.0.0.1:" + TestSupport.server() + "/dlgj/");
    }

    private DialogObserver<String> observer() {
        return new DialogObserver<String>(RuntimeEnvironment.getApplication(), false) {
            @Override
            protected void onBaseNext(String data) {
                onMainThread = Looper.myLooper() == Looper.getMainLooper();
                reply = data;
            }

            @Override
            protected void onBaseError(int code, String msg) {
                errorCode = code;
                errorMessage = msg;
            }
        };
    }

    @Test
    public void replyWithCode200ReachesOnBaseNextOnTheMainThread() throws Exception {
        HttpManager.getInstance().getCaptcha(RuntimeEnvironment.getApplication(), "13800000001", observer());
        TestSupport.waitFor(() -> reply != null);
        assertTrue(onMainThread);
        assertEquals(200, new JSONObject(reply).getInt("code"));
    }

    @Test
    public void businessErrorReachesOnBaseNextWithItsCodeAndMessage() throws Exception {
        HttpManager.getInstance().appLogin(RuntimeEnvironment.getApplication(), "13800000001", "wrong-password", observer());
        TestSupport.waitFor(() -> reply != null);
        JSONObject json = new JSONObject(reply);
        assertTrue(json.getInt("code") != 200);
        assertEquals("密码错误", json.getString("message"));
    }

    @Test
    public void unreachableServerReachesOnBaseError() {
        System.setProperty("tender.baseUrl", "http://127.0.0.1:1/dlgj/");
        HttpManager.getInstance().getCaptcha(RuntimeEnvironment.getApplication(), "13800000001", observer());
        TestSupport.waitFor(() -> errorMessage != null);
        assertEquals(-1, errorCode);
        assertNotNull(errorMessage);
    }
}
