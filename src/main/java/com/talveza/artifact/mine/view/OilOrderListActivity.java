/*
 * Lists the user's recharge orders, one row per order with goods name, amount, and a lower line
 * holding card number, payment state and creation time.
 */
package com.talveza.artifact.mine.view;

import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.common.utils.StringUtils;
import com.talveza.artifact.mine.model.OilOrderListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 加油订单: the user's recharge orders (goods, amount, card, state, time).
 */
public class OilOrderListActivity extends MineListActivity {

    @Override
    protected String titleText() {
        return "加油订单";
    }

    @Override
    protected void load() {
        NetWorks.getInstance().getOilOrderList(context, tokenMap(), observer((OilOrderListModel model) -> {
            List<String[]> rows = new ArrayList<>();
            for (OilOrderListModel.OilOrder order : model.getList()) {
                // Status "1" is shown as 已支付; every other value, including null, as 待支付. The parts
                // of the lower line are joined with two spaces.
                rows.add(new String[]{order.getGoodsName(), "¥" + StringUtils.formatDouble(order.getMoney()),
                        StringUtils.addSpaceEveryFour(order.getCardNo()) + "  " + ("1".equals(order.getStatus()) ? "已支付" : "待支付")
                                + "  " + order.getCreateDateStr()});
            }
            showRows(rows);
        }));
    }
}
