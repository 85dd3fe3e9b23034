package com.talveza.artifact.mall.model;

import com.talveza.artifact.common.base.BaseModel;
import com.talveza.artifact.mine.model.MallOrderListModel;

/**
 * A shop order to pay or to show in detail.
 */
public class MallOrderCheckStandModel extends BaseModel {
    /**
     * Shares the order type of the mine package, so changes there also change what the checkout
     * shows.
     */
    private MallOrderListModel.MallOrderList jysqMallOrder;

    public MallOrderListModel.MallOrderList getJysqMallOrder() {
        return jysqMallOrder;
    }
}
