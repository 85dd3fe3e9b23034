package com.talveza.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.talveza.server.Store.ok;
import static com.talveza.server.Store.row;

/**
 * Stands in for the app's server: the home screen's data (banners, notices with the latest
 * recharges, pop-up ad, recharge plans, menu buttons).
 */
final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register(Store s) {
        s.on("getHomeBanner", p -> ok("list", s.seed.get("banners")));
        s.on("getHomeLoop", p -> {
            List<Map<String, Object>> notices = s.seedList("notices");
            List<Object> loop = new ArrayList<>(s.seedList("loop"));
            for (Map<String, Object> o : s.rechargeOrders) {
                loop.add(0, row("userPhone", Store.mask((String) o.get("phone")), "goodsId", o.get("goodsName")));
            }
            return ok("jysqNotice", notices.get(0), "jysqNoticeList", notices.subList(1, notices.size()),
                    "list", loop.subList(0, Math.min(10, loop.size())));
        });
        s.on("getHomeAppPopImg", p -> ok("jysqAd", s.seed.get("popAd")));
        s.on("getHomeNewRecharge", p -> ok("list1", s.seed.get("plans"), "list2", s.seed.get("plans")));
        s.on("getHomeNewCardView", p -> ok("jysqButtons", s.seed.get("buttons")));
    }
}
