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

    /** A user's tap: the clock moves past ClickUtil's interval first, and ButterKnife's unlock runs after. */
    public static void tap(android.view.View v) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the activity has started the given screen, skipping other started intents. */
    public static android.content.Intent started(android.app.Activity a, Class<?> cls) {
        android.content.Intent[] found = {null};
        waitFor(() -> {
            for (android.content.Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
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
        call("GET", "/dlgj/app/agencyUser/saveDept?deptCode=91330106MA00000004&provinceCode=330000&deptPosition=&deptName="
                + java.net.URLEncoder.encode("杭州西湖造价咨询事务所", "UTF-8") + "&province=" + java.net.URLEncoder.encode("浙江省", "UTF-8"),
                token, null);
        return token;
    }

    /** Calls the server (a /test/ control, or a path for setting up) and returns the body. */
    public static String control(String method, String pathAndQuery) throws Exception {
        return call(method, pathAndQuery, null, null);
    }

    /** Calls the server as the session of token (if any), with a JSON body (if any). */
    public static String call(String method, String pathAndQuery, String token, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server() + pathAndQuery).openConnection();
        c.setRequestMethod(method);
        if (token != null) {
            c.setRequestProperty("sessionKey", token);
        }
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
