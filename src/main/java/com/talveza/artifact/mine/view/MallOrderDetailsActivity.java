/*
 * Shows one shop order as label/value rows, fetched by the id extra with the user's token. rows is
 * protected and returns a mutable list, so a subclass such as the physical-goods details screen
 * appends its own rows to it.
 */
package com.talveza.artifact.mine.view;

import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.common.utils.StringUtils;
import com.talveza.artifact.mall.model.MallOrderCheckStandModel;
import com.talveza.artifact.mine.model.MallOrderListModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 订单详情 of a shop order (oil goods): loads the order named by the extra {@code id}.
 */
public class MallOrderDetailsActivity extends MineListActivity {

    @Override
    protected String titleText() {
        return "订单详情";
    }

    @Override
    protected void load() {
        Map<String, String> map = tokenMap();
        // A missing extra puts null in as the id.
        map.put("id", getIntent().getStringExtra("id"));
        // The order is taken from getJysqMallOrder of the checkout model, and rows are shown only
        // on code 200.
        NetWorks.getInstance().getMallOrderDetails(context, map,
                observer((MallOrderCheckStandModel model) -> showRows(rows(model.getJysqMallOrder()))));
    }

    /**
     * Every row leaves the third column empty; money and points go through
     * StringUtils.formatDouble, the count through String.valueOf.
     */
    protected List<String[]> rows(MallOrderListModel.MallOrderList order) {
        List<String[]> rows = new ArrayList<>();
        rows.add(new String[]{"商品名称", order.getGoodsName(), ""});
        rows.add(new String[]{"订单编号", order.getId(), ""});
        rows.add(new String[]{"数量", String.valueOf(order.getNum()), ""});
        rows.add(new String[]{"金额", "¥" + StringUtils.formatDouble(order.getMoney()), ""});
        rows.add(new String[]{"积分", StringUtils.formatDouble(order.getMallPoint()), ""});
        rows.add(new String[]{"下单时间", order.getCreateDateStr(), ""});
        rows.add(new String[]{"支付时间", order.getPayDateStr(), ""});
        return rows;
    }
}
