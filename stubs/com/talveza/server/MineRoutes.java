package com.talveza.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.talveza.server.Store.fail;
import static com.talveza.server.Store.find;
import static com.talveza.server.Store.need;
import static com.talveza.server.Store.ok;
import static com.talveza.server.Store.row;
import static com.talveza.server.Store.str;

/**
 * Stands in for the app's server: the user's area (oil cards, addresses, coupons, orders, points,
 * invitations with share link and QR code, messages, feedback).
 */
final class MineRoutes {
    private MineRoutes() {
    }

    static void register(Store s) {
        s.on("getMine", p -> {
            Store.Account a = s.user(p);
            int usable = 0;
            for (Map<String, Object> c : a.coupons) usable += RechargeRoutes.valid(c) ? 1 : 0;
            return ok("list", a.cards, "sign", a.cards.isEmpty() ? "1" : "0", "countRedPackage", usable);
        });
        s.on("addOilCard", p -> {
            Store.Account a = s.user(p);
            String name = need(p, "name", "请输入持卡人姓名"), type = str(p.get("type")), cardNo = str(p.get("cardNo"));
            if (!type.equals("1") && !type.equals("2")) throw fail(400, "请选择加油卡类型");
            if (!cardNo.matches(type.equals("1") ? "\\d{16}" : "\\d{19}")) throw fail(400, "加油卡号位数不正确");
            String phone = Store.phone(p);
            if (find(a.cards, "oliCardNo", cardNo) != null) throw fail(400, "该油卡已添加");
            a.cards.add(row("id", s.nextId(), "name", name, "oliCardNo", cardNo, "oilType", type, "phone", phone,
                    "ydzMoney", 0, "sjdzMoney", 0));
            return ok();
        });
        s.on("getMineInfo", p -> {
            Store.Account a = s.user(p);
            List<Object> shares = new ArrayList<>();
            for (Map<String, Object> i : a.invites) shares.add(row("uderphone", i.get("phone"), "addbalance", s.seed.get("inviteReward")));
            return ok("shareReg", "@/hykweb/page/register.html?inviteCode=" + a.id,
                    "jysqUser", row("qrcode", "/qrcode/" + a.id + ".png", "accountBalance", a.balance, "inviterId", a.id),
                    "jysqShareOrderList", shares);
        });
        s.on("getInvitationList", p -> {
            Store.Account a = s.user(p);
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> i : a.invites) list.add(row("phone", Store.mask((String) i.get("phone")), "createDateStr", i.get("createDateStr")));
            return ok("list", list, "count", String.valueOf(list.size()));
        });
        s.on("getIntegralUsage", p -> {
            Store.Account a = s.user(p);
            List<Map<String, Object>> list = new ArrayList<>(a.pointLog);
            Collections.reverse(list);
            return ok("point", a.point, "list", list);
        });
        s.on("getNewMessage", p -> {
            s.user(p);
            return ok();
        });
        s.on("getAddressList", p -> ok("list", s.user(p).addresses));
        s.on("addAddress", p -> {
            Store.Account a = s.user(p);
            Map<String, Object> address = row("id", s.nextId());
            a.addresses.add(fill(a, address, p));
            return ok();
        });
        s.on("modifyAddress", p -> {
            Store.Account a = s.user(p);
            Map<String, Object> address = find(a.addresses, "id", p.get("id"));
            if (address == null) throw fail(404, "地址不存在");
            fill(a, address, p);
            return ok();
        });
        s.on("deleteAddress", p -> {
            Store.Account a = s.user(p);
            if (!a.addresses.remove(find(a.addresses, "id", p.get("id")))) throw fail(404, "地址不存在");
            return ok();
        });
        s.on("getCouponsList", p -> {
            List<Object> list = new ArrayList<>();
            int size = 0;
            for (Map<String, Object> c : s.user(p).coupons) {
                boolean valid = RechargeRoutes.valid(c);
                size += valid ? 1 : 0;
                list.add(RechargeRoutes.view(c, valid));
            }
            return ok("size", size, "list", list);
        });
        s.on("getOilOrderList", p -> ok("list", Store.owned(s.rechargeOrders, s.user(p))));
        s.on("getMallOrderList", p -> ok("list", Store.owned(s.mallOrders, s.user(p))));
        s.on("suggest", p -> {
            Store.Account a = s.user(p);
            s.feedback.add(row("user", a.id, "content", need(p, "content", "请输入反馈内容"), "createDateStr", Store.now()));
            return ok();
        });
    }

    /** Checks and stores an address form; the first address and one marked default become the default. */
    private static Map<String, Object> fill(Store.Account a, Map<String, Object> address, Map<String, String> p) {
        String name = need(p, "name", "请输入收货人"), phone = Store.phone(p), text = need(p, "address", "请输入收货地址");
        boolean isDefault = "1".equals(p.get("isDefault")) || a.addresses.isEmpty();
        if (isDefault) for (Map<String, Object> other : a.addresses) other.put("isDefault", "0");
        address.put("name", name);
        address.put("phone", phone);
        address.put("address", text);
        address.put("isDefault", isDefault ? "1" : "0");
        return address;
    }

    /** The default address, else the first, else null. */
    static Map<String, Object> defaultAddress(Store.Account a) {
        Map<String, Object> d = find(a.addresses, "isDefault", "1");
        return d != null || a.addresses.isEmpty() ? d : a.addresses.get(0);
    }
}
