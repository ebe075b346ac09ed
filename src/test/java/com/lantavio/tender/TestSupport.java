package com.lantavio.tender;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stubserver.TenderServer;

/**
 * Shared by the tests: the replacement server, started once per test JVM and named to the app
 * through the "tender.baseUrl" setting; waiting for replies on the main looper; the server's
 * test-only controls.
 */
public final class TestSupport {
    private static int port;

    private TestSupport() {
    }

    public static synchronized int server() {
        if (port == 0) {
            port = TenderServer.start(0);
            System.setProperty("tender.baseUrl", "http://127.0.0.1:" + port + "/dlgj/");
        }
        return port;
    }

    /** Runs the main looper until the condition holds (replies arrive from I/O threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        throw new AssertionError("condition not met in time");
    }

    /** Logs in on the server directly and stores the session as the app does after log-in. */
    public static String loginAs(String tel, String password) throws Exception {
        String body = control("POST", "/dlgj/wx/bidderUser/appLogin?tel=" + tel + "&passWord=" + password);
        String token = new org.json.JSONObject(body).getJSONObject("data").getString("sessionKey");
        com.lantavio.tender.utils.UserConfig.getInstance().putToken(token);
        com.lantavio.tender.utils.UserConfig.getInstance().putPhone(tel);
        return token;
    }

    /** The last SMS code the server sent to this phone. */
    public static String sms(String tel) throws Exception {
        return new org.json.JSONObject(control("GET", "/test/sms?tel=" + tel)).getString("data");
    }

    /**
     * Registers a new user on the server (password abc12345) with a company, and logs in as it.
     * Tests that change a user's state use their own phone numbers.
     */
    public static String newUser(String tel) throws Exception {
        control("GET", "/dlgj/app/agencyUser/getCaptcha/" + tel);
        control("POST", "/dlgj/wx/bidderUser/appSignup?tel=" + tel + "&passWord=abc12345&verificationCode=" + sms(tel));
        String token = loginAs(tel, "abc12345");
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server()
                + "/dlgj/app/agencyUser/saveDept?deptCode=91330106MA00000004&provinceCode=330000&deptPosition=&deptName="
                + java.net.URLEncoder.encode("杭州西湖造价咨询事务所", "UTF-8") + "&province=" + java.net.URLEncoder.encode("浙江省", "UTF-8"))
                .openConnection();
        c.setRequestProperty("sessionKey", token);
        c.getInputStream().close();
        return token;
    }

    /** Calls the server (a /test/ control, or a path for setting up) and returns the body. */
    public static String control(String method, String pathAndQuery) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server() + pathAndQuery).openConnection();
        c.setRequestMethod(method);
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
