package com.talveza.artifact.mall.impl;

import com.talveza.artifact.mall.model.MallOneAddress;
import com.talveza.artifact.mall.model.MallOrderModel;

/**
 * Callbacks of the order form (MallActualActivity): the default address and the created order.
 */
public interface MallActualView {
    /**
     * Gets the default address. Its jysqAddress is null when the user has none.
     */
    void onMallActualData(MallOneAddress model);

    void onMallOrderData(MallOrderModel model);
}
