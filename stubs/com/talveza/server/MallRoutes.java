package com.talveza.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.talveza.server.Store.fail;
import static com.talveza.server.Store.find;
import static com.talveza.server.Store.num;
import static com.talveza.server.Store.ok;
import static com.talveza.server.Store.row;
import static com.talveza.server.Store.str;

/**
 * Stands in for the app's server: the shop (goods by category, goods details with attributes),
 * shop orders with computed totals, their payment requests (which only check the order: the
 * payment providers are client-side stand-ins that answer unpaid) and payment by points.
 */
final class MallRoutes {
    private MallRoutes() {
    }

    static void register(Store s) {
        s.on("getMallList", p -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> type : s.seedList("mallTypes")) {
                List<Object> goods = new ArrayList<>();
                for (Map<String, Object> g : s.seedList("goods")) if (type.get("id").equals(g.get("category"))) goods.add(g);
                if (!goods.isEmpty()) list.add(row("typeName", type.get("name"), "goodsList", goods));
            }
            return ok("list", list);
        });
        s.on("getMallDetails", p -> {
            Map<String, Object> r = ok();
            r.putAll(goods(s, p.get("id")));
            return r;
        });
        s.on("getMallOneAddress", p -> ok("jysqAddress", MineRoutes.defaultAddress(s.user(p))));
        s.on("getMallOrder", p -> order(s, p, false));
        s.on("getMallOilOrder", p -> order(s, p, true));
        s.on("getLookMallOrder", p -> ok("jysqMallOrder", mallOrder(s.mallOrders, p.get("id"))));
        s.on("getMallOrderDetails", p -> ok("jysqMallOrder", mallOrder(Store.owned(s.mallOrders, s.user(p)), p.get("id"))));
        s.on("getPayMallOrder", p -> pending(s, p));
        s.on("getRechargeZFBPay", p -> pending(s, p));
        s.on("getRechargeWXPay", p -> pending(s, p));
        s.on("getPointPay", p -> {
            Store.Account a = s.user(p);
            Map<String, Object> o = mallOrder(Store.owned(s.mallOrders, a), p.get("mallGoodsId"));
            if (!"0".equals(o.get("status"))) throw fail(400, "订单不可支付");
            int points = (int) num(o.get("mallPoint"));
            if (points <= 0 || num(o.get("money")) > 0) throw fail(400, "该订单不能用积分支付");
            if (a.point < points) throw fail(400, "积分不足");
            s.addPoints(a, -points, "兑换" + o.get("goodsName"));
            o.put("status", "2");
            o.put("payDateStr", Store.now());
            return ok();
        });
    }

    private static Map<String, Object> goods(Store s, Object id) {
        Map<String, Object> g = find(s.seedList("goods"), "id", id);
        if (g == null) throw fail(404, "商品不存在");
        return g;
    }

    private static Map<String, Object> mallOrder(List<Map<String, Object>> orders, Object id) {
        Map<String, Object> o = find(orders, "id", id);
        if (o == null) throw fail(404, "订单不存在");
        return o;
    }

    /** Creates a goods order (oil: a category-5 oil good); goods paid by points cost integral × num. */
    private static Map<String, Object> order(Store s, Map<String, String> p, boolean oil) {
        Store.Account a = s.user(p);
        Map<String, Object> g = goods(s, p.get("goodsId"));
        if (oil != "5".equals(g.get("category"))) throw fail(400, "商品类型不符");
        int num = str(p.get("num")).matches("[1-9]\\d{0,5}") ? Integer.parseInt(p.get("num")) : 0;
        if (num == 0) throw fail(400, "数量错误");
        if (num > num(g.get("stock"))) throw fail(400, "库存不足");
        Map<String, Object> address = find(a.addresses, "id", p.get("addressId"));
        if (address == null) throw fail(400, "请选择收货地址");
        boolean byPoints = num(g.get("payment")) == 1;
        BigDecimal money = BigDecimal.valueOf(num(g.get("freight")));
        if (!byPoints) money = money.add(BigDecimal.valueOf(num(g.get("prices"))).multiply(BigDecimal.valueOf(num)));
        String id = s.nextId();
        s.mallOrders.add(row("id", id, "user", a.id, "goodsId", g.get("id"), "goodsName", g.get("goodsName"),
                "img", g.get("viewpic"), "goodsType", oil ? "2" : "1", "goodsTypeStr", oil ? "油品" : "实物商品",
                "status", "0", "sendStatus", "0", "num", num, "money", money.doubleValue(),
                "mallPoint", byPoints ? num(g.get("integral")) * num : 0, "name", address.get("name"),
                "phone", address.get("phone"), "address", address.get("address"), "remark", str(p.get("remark")),
                "attr", str(p.get("mall_attr_name")), "createDateStr", Store.now()));
        return ok("jysqMallOrder", row("id", id));
    }

    /** Accepts a payment request for the caller's unpaid shop order; nothing is paid here. */
    private static Map<String, Object> pending(Store s, Map<String, String> p) {
        Map<String, Object> o = mallOrder(Store.owned(s.mallOrders, s.user(p)), p.get("id"));
        if (!"0".equals(o.get("status"))) throw fail(400, "订单不可支付");
        return ok();
    }
}
