package com.talveza.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.talveza.server.Store.fail;
import static com.talveza.server.Store.find;
import static com.talveza.server.Store.num;
import static com.talveza.server.Store.ok;
import static com.talveza.server.Store.row;
import static com.talveza.server.Store.str;

/**
 * Stands in for the app's server: recharge amounts and plans, recharge orders (instant and plan,
 * with the plan's discount and a coupon taken off), the coupons usable for an amount and the
 * plan's monthly schedule.
 */
final class RechargeRoutes {
    private RechargeRoutes() {
    }

    static void register(Store s) {
        s.on("getRechargeList", p -> ok("list1", s.seed.get("1".equals(p.get("type")) ? "amounts" : "plans")));
        s.on("getRecharge", p -> {
            Store.Account a = s.user(p);
            Map<String, Object> item = find(s.seedList("amounts"), "id", p.get("goodsId"));
            if (item == null) throw fail(400, "请选择充值金额");
            return order(s, a, p, "1", item, num(item.get("prices")));
        });
        s.on("getRechargePackage", p -> {
            Store.Account a = s.user(p);
            Map<String, Object> plan = find(s.seedList("plans"), "id", p.get("goodsId"));
            if (plan == null) throw fail(400, "当前无充值套餐");
            int amt;
            try {
                amt = Integer.parseInt(str(p.get("stagesAmt")));
            } catch (NumberFormatException e) {
                amt = 0;
            }
            if (amt < 100 || amt > 10000 || amt % 100 != 0) throw fail(400, "充值金额只能为100至10000间100的倍数");
            BigDecimal total = BigDecimal.valueOf(amt).multiply(new BigDecimal(str(plan.get("cycle"))))
                    .multiply(new BigDecimal(str(plan.get("discount")))).divide(BigDecimal.TEN, 2, RoundingMode.CEILING);
            Map<String, Object> coupon = null;
            if (!str(p.get("redpackageId")).isEmpty()) {
                coupon = find(a.coupons, "id", p.get("redpackageId"));
                if (coupon == null || !fits(coupon, "0", total.doubleValue(), plan)) throw fail(400, "优惠券不可用");
                total = total.subtract(BigDecimal.valueOf(num(coupon.get("money")))).max(BigDecimal.ZERO);
            }
            Map<String, Object> r = order(s, a, p, "0", plan, total.doubleValue());
            if (coupon != null) coupon.put("used", true);
            return r;
        });
        s.on("getUseCoupons", p -> {
            Store.Account a = s.user(p);
            double amount = num(p.get("minAmount"));
            Map<String, Object> plan = find(s.seedList("plans"), "id", p.get("goodsId"));
            String type = str(p.get("redType"));
            List<Map<String, Object>> list = new ArrayList<>();
            int size = 0;
            for (Map<String, Object> c : a.coupons) {
                if (!valid(c) || !(type.equals(c.get("redType")) || "2".equals(c.get("redType")))) continue;
                boolean fits = fits(c, type, amount, plan);
                size += fits ? 1 : 0;
                list.add(view(c, fits));
            }
            return ok("size", size, "list", list);
        });
        s.on("getOilPlanTime", p -> {
            int months = (int) num(p.get("cycel"));
            String amt = str(p.get("stagesAmt"));
            if (months < 1 || num(amt) <= 0) throw fail(400, "请输入金额");
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < months; i++) {
                list.add(row("period", i + 1, "rechargeDateStr", LocalDate.now().plusMonths(i).toString(), "money", amt));
            }
            return ok("jysqOrder", list);
        });
        s.on("getRechargeOrderInfo", p -> {
            Store.Account a = s.user(p);
            Map<String, Object> o = find(Store.owned(s.rechargeOrders, a), "orderNo", p.get("orderNo"));
            if (o == null) throw fail(404, "订单不存在");
            return ok("orderNo", o.get("orderNo"), "goodsName", o.get("goodsName"), "cardNo", o.get("cardNo"),
                    "money", o.get("money"), "type", o.get("type"));
        });
    }

    /** Creates a recharge order (type "1" instant, "0" plan) for the caller's card, if one is named. */
    private static Map<String, Object> order(Store s, Store.Account a, Map<String, String> p, String type,
                                             Map<String, Object> goods, double money) {
        String cardNo = "";
        if (!str(p.get("cardId")).isEmpty()) {
            Map<String, Object> card = find(a.cards, "id", p.get("cardId"));
            if (card == null) throw fail(400, "油卡不存在");
            cardNo = (String) card.get("oliCardNo");
        }
        String orderNo = "CZ" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + s.nextId();
        s.rechargeOrders.add(row("orderNo", orderNo, "user", a.id, "phone", a.phone, "type", type,
                "goodsId", goods.get("id"), "goodsName", goods.get("goodsName"), "stagesAmt", p.get("stagesAmt"),
                "cardNo", cardNo, "money", money, "status", "0", "createDateStr", Store.now()));
        return ok("orderNo", orderNo);
    }

    /** Not used and not expired. */
    static boolean valid(Map<String, Object> c) {
        return !Boolean.TRUE.equals(c.get("used")) && num(c.get("overTimeStr")) * 1000 > System.currentTimeMillis();
    }

    /** Usable for an order of the recharge type ("0" plan, "1" instant) and amount, for the plan if any. */
    static boolean fits(Map<String, Object> c, String type, double amount, Map<String, Object> plan) {
        if (!valid(c) || !(type.equals(c.get("redType")) || "2".equals(c.get("redType")))) return false;
        if (amount < num(c.get("minAmount"))) return false;
        String goodsName = str(c.get("goodsName")), months = str(c.get("months"));
        if (!goodsName.isEmpty() && (plan == null || !goodsName.equals(plan.get("goodsName")))) return false;
        return months.isEmpty() || plan != null && num(plan.get("cycle")) >= num(months);
    }

    /** The coupon as the app sees it: noUse is true when it can be used. */
    static Map<String, Object> view(Map<String, Object> c, boolean usable) {
        Map<String, Object> v = new LinkedHashMap<>(c);
        v.put("noUse", usable);
        return v;
    }
}
