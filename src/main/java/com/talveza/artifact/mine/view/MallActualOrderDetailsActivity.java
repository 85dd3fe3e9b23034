package com.talveza.artifact.mine.view;

import com.talveza.artifact.mine.model.MallOrderListModel;

import java.util.List;

/**
 * 订单详情 of a physical-goods order: the shop order details plus where it is sent.
 */
public class MallActualOrderDetailsActivity extends MallOrderDetailsActivity {

    @Override
    protected List<String[]> rows(MallOrderListModel.MallOrderList order) {
        // Starts from the shop-order rows and appends the delivery rows after them.
        List<String[]> rows = super.rows(order);
        rows.add(new String[]{"收货人", order.getName() + "  " + order.getPhone(), ""});
        // The address goes in the line below, with an empty value on the right.
        rows.add(new String[]{"收货地址", "", order.getAddress()});
        return rows;
    }
}
