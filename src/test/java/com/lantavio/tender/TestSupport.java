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
