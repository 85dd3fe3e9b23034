package com.talveza.server;

import java.util.Map;

import static com.talveza.server.Store.fail;
import static com.talveza.server.Store.num;
import static com.talveza.server.Store.ok;
import static com.talveza.server.Store.phone;
import static com.talveza.server.Store.row;
import static com.talveza.server.Store.str;

/**
 * Stands in for the app's server: sign-in endpoints (phone check, SMS codes, register, login,
 * password reset) and the start-up data (opening image, app version).
 * A sent code stays valid through any number of checks until registration or the reset succeeds,
 * or a new code replaces it.
 * Codes: 402 phone registered; 401 password not 8–16 characters; 403 registration or reset refused
 * (code not checked, phone taken); 400 wrong code or password; 404 phone unknown.
 */
final class LoginRoutes {
    private LoginRoutes() {
    }

    static void register(Store s) {
        s.on("checkPhone", p -> {
            if (s.accounts.containsKey(phone(p))) throw fail(402, "该手机号已注册");
            return ok();
        });
        s.on("sendCode", p -> {
            String phone = phone(p), type = str(p.get("type"));
            if (!type.equals("1") && !type.equals("2")) throw fail(400, "验证码类型错误");
            if (type.equals("1") && s.accounts.containsKey(phone)) throw fail(402, "该手机号已注册");
            if (type.equals("2") && !s.accounts.containsKey(phone)) throw fail(404, "该手机号未注册");
            String code = String.format("%06d", s.random.nextInt(1000000));
            s.codes.put(phone, new String[]{code, type});
            // The code is printed here instead of being sent by SMS; tests read it through
            // Store.smsCode.
            System.out.println("[sms] to " + phone + " (type " + type + "): 验证码 " + code);
            return ok();
        });
        s.on("checkPhoneCode", p -> {
            String phone = str(p.get("phone"));
            String[] c = s.codes.get(phone);
            if (c == null || !c[0].equals(str(p.get("code")).trim())) throw fail(400, "验证码错误");
            s.checked.put(phone, c[1]);
            return ok();
        });
        s.on("register", p -> {
            String phone = str(p.get("phone")), pwd = str(p.get("pwd"));
            if (!"1".equals(s.checked.get(phone)) || s.accounts.containsKey(phone)) throw fail(403, "请先验证手机号");
            checkPwd(pwd);
            s.checked.remove(phone);
            s.codes.remove(phone);
            Store.Account a = new Store.Account();
            a.id = String.valueOf(10001 + s.accounts.size());
            a.phone = phone;
            a.pwd = pwd;
            s.accounts.put(phone, a);
            for (Map<String, Object> c : s.seedList("newUserCoupons")) {
                Map<String, Object> coupon = row("id", s.nextId(), "used", false,
                        "overTimeStr", System.currentTimeMillis() / 1000 + (long) num(c.get("days")) * 86400);
                coupon.putAll(c);
                a.coupons.add(coupon);
            }
            s.addPoints(a, (int) num(s.seed.get("newUserPoints")), "注册赠送");
            Store.Account inviter = null;
            for (Store.Account x : s.accounts.values()) if (x.id.equals(p.get("inviteCode"))) inviter = x;
            if (inviter != null && inviter != a) {
                inviter.balance += num(s.seed.get("inviteReward"));
                inviter.invites.add(row("phone", phone, "createDateStr", Store.now()));
            }
            return ok("token", s.newToken(a), "phone", phone);
        });
        s.on("goLogin", p -> {
            Store.Account a = s.accounts.get(str(p.get("phone")).trim());
            if (a == null) throw fail(404, "该手机号未注册");
            if (!a.pwd.equals(p.get("pwd"))) throw fail(400, "密码错误");
            return ok("token", s.newToken(a), "phone", a.phone);
        });
        s.on("setLoginPwd", p -> {
            String phone = str(p.get("phone")), pwd = str(p.get("pwd"));
            Store.Account a = s.accounts.get(phone);
            if (a == null || !"2".equals(s.checked.get(phone))) throw fail(403, "请先验证手机号");
            checkPwd(pwd);
            s.checked.remove(phone);
            s.codes.remove(phone);
            a.pwd = pwd;
            return ok();
        });
        s.on("getWelcomeOpenImg", p -> ok("jysqAd", s.seed.get("openImg"), "mapLogo", ""));
        s.on("getAppVersion", p -> ok("app", s.seed.get("app")));
    }

    private static void checkPwd(String pwd) {
        if (pwd.length() < 8 || pwd.length() > 16) throw fail(401, "密码必须在8-16位之间");
    }
}
