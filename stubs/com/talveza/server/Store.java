package com.talveza.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stands in for the app's server: its in-memory data (seed catalogue from seed.json, accounts,
 * orders) and the endpoints the route classes register on it by name.
 */
public class Store {
    /** One endpoint: takes the request's form fields, returns the response body. */
    public interface Route {
        Object handle(Map<String, String> p);
    }

    /** A refused request: answered as {code, msg}. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A user with what belongs to them. */
    static final class Account {
        String id, phone, pwd, token;
        int point;
        double balance;
        final List<Map<String, Object>> cards = new ArrayList<>(), addresses = new ArrayList<>(),
                coupons = new ArrayList<>(), pointLog = new ArrayList<>(), invites = new ArrayList<>();
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    final Map<String, Object> seed;
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Account> tokens = new HashMap<>();
    /** phone → {code, type} of the last SMS code sent. */
    final Map<String, String[]> codes = new HashMap<>();
    /** phone → type of the code the phone has passed. */
    final Map<String, String> checked = new HashMap<>();
    final List<Map<String, Object>> rechargeOrders = new ArrayList<>(), mallOrders = new ArrayList<>(),
            feedback = new ArrayList<>();
    final SecureRandom random = new SecureRandom();
    private final Map<String, Route> routes = new HashMap<>();
    private int seq = 1000;

    Store() {
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            seed = GSON.fromJson(in, new TypeToken<Map<String, Object>>() {
            }.getType());
        } catch (Exception e) {
            throw new IllegalStateException("seed.json", e);
        }
        LoginRoutes.register(this);
        HomeRoutes.register(this);
        RechargeRoutes.register(this);
        MallRoutes.register(this);
        MineRoutes.register(this);
    }

    void on(String name, Route route) {
        routes.put(name, route);
    }

    /** Runs an endpoint (null when there is none); a refusal becomes {code, msg}. */
    public synchronized Object call(String name, Map<String, String> params) {
        Route route = routes.get(name);
        if (route == null) return null;
        try {
            return route.handle(params);
        } catch (Fail f) {
            return row("code", f.code, "msg", f.getMessage());
        }
    }

    /** The SMS code last sent to the phone (tests read it as a user reads the message). */
    public synchronized String smsCode(String phone) {
        String[] c = codes.get(phone);
        return c == null ? null : c[0];
    }

    /** The seed's settings, e.g. "app" (the latest version), for tests to change. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> seedMap(String key) {
        return (Map<String, Object>) seed.get(key);
    }

    @SuppressWarnings("unchecked")
    List<Map<String, Object>> seedList(String key) {
        return (List<Map<String, Object>>) seed.get(key);
    }

    static Map<String, Object> ok(Object... keyValues) {
        Map<String, Object> m = row("code", 200, "msg", "成功");
        m.putAll(row(keyValues));
        return m;
    }

    static Fail fail(int code, String msg) {
        return new Fail(code, msg);
    }

    /** The caller named by the form field token; refused when missing or unknown. */
    Account user(Map<String, String> p) {
        Account a = tokens.get(p.get("token"));
        if (a == null) throw fail(501, "请先登录");
        return a;
    }

    static Map<String, Object> row(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) m.put((String) keyValues[i], keyValues[i + 1]);
        return m;
    }

    static Map<String, Object> find(List<Map<String, Object>> list, String key, Object value) {
        for (Map<String, Object> m : list) if (value != null && value.equals(m.get(key))) return m;
        return null;
    }

    /** The entries of list that belong to the user, newest first. */
    static List<Map<String, Object>> owned(List<Map<String, Object>> list, Account a) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> m : list) if (a.id.equals(m.get("user"))) r.add(0, m);
        return r;
    }

    static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    static double num(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : str(o).isEmpty() ? 0 : Double.parseDouble(str(o));
    }

    static String need(Map<String, String> p, String key, String msg) {
        String v = str(p.get(key)).trim();
        if (v.isEmpty()) throw fail(400, msg);
        return v;
    }

    static String phone(Map<String, String> p) {
        String v = str(p.get("phone")).trim();
        if (!v.matches("\\d{11}")) throw fail(400, "请输入正确的手机号码");
        return v;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String mask(String phone) {
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    synchronized String nextId() {
        return String.valueOf(++seq);
    }

    String newToken(Account a) {
        tokens.remove(a.token);
        a.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(a.token, a);
        return a.token;
    }

    void addPoints(Account a, int points, String title) {
        a.point += points;
        a.pointLog.add(row("title", title, "point", (points > 0 ? "+" : "") + points, "createDateStr", now()));
    }
}
