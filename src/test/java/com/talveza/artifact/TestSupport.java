package com.talveza.artifact;

import android.os.Looper;

import com.talveza.artifact.common.ServiceConfig;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.server.Store;
import com.talveza.server.StubServer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: the stand-in server in-process on a free port, waiting for asynchronous results on
 * the main looper, and signing a phone in.
 */
public final class TestSupport {
    /** The password of the accounts login() creates. */
    public static final String PASSWORD = "password123";
    private static StubServer server;

    private TestSupport() {
    }

    /** Starts the server once and points ServiceConfig (and UrlConfig's pages) at it. */
    public static synchronized void startServer() {
        // The server is started only once. Port 0 lets the system pick a free port.
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        String url = "http://127.0.0.1:" + server.getPort();
        // Set on every call, so the app points at the server even if ServiceConfig changed after
        // the first start.
        ServiceConfig.setRootUrl(url);
    }

    /** The server's data, e.g. to read the SMS code it "sent" or to change a seed setting. */
    public static Store store() {
        startServer();
        return server.getStore();
    }

    /** Calls a server endpoint directly with key/value pairs, e.g. call("getMine", "token", token). */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> call(String endpoint, String... keyValues) {
        Map<String, String> p = new HashMap<>();
        // Arguments must come in key/value pairs; an odd count throws on the last key.
        for (int i = 0; i < keyValues.length; i += 2) {
            p.put(keyValues[i], keyValues[i + 1]);
        }
        return (Map<String, Object>) store().call(endpoint, p);
    }

    /** Runs the main looper until the condition holds; fails after about 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idling first runs what is due, so a condition already met returns without sleeping.
            // The sleep gives background threads time to post.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met within 10 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Registers the phone on the server if needed, logs it in and stores token and account in the app. */
    @SuppressWarnings("unchecked")
    public static String login(String phone) {
        Store store = store();
        Map<String, String> p = new HashMap<>();
        p.put("phone", phone);
        p.put("pwd", PASSWORD);
        Map<String, Object> r = (Map<String, Object>) store.call("goLogin", p);
        // Any answer other than code 200, including a missing code, counts as a failed login, and
        // the phone is registered instead.
        if (!Integer.valueOf(200).equals(r.get("code"))) {
            p.put("type", "1");
            store.call("sendCode", p);
            // The code is read from the server's store rather than from an SMS.
            p.put("code", store.smsCode(phone));
            store.call("checkPhoneCode", p);
            r = (Map<String, Object>) store.call("register", p);
        }
        // The token comes from whichever of login or registration ran last.
        String token = (String) r.get("token");
        BaseApplication.getInstance().setToken(token);
        BaseApplication.getInstance().setAccount(phone);
        return token;
    }
}
