package com.talveza.artifact.mall.impl;

import com.talveza.artifact.home.model.GarleVelPayModel;
import com.talveza.artifact.mall.model.MallOrderCheckStandModel;
import com.talveza.artifact.mall.model.WXPayModel;
import com.talveza.artifact.mall.model.ZFBPayModel;

/**
 * Callbacks of the shop checkout: the order, the loading state and the answer of each payment channel.
 */
public interface MallCheckStandView {
    void onMallOrderData(MallOrderCheckStandModel model);

    /**
     * true once the order has loaded, false while it is loading.
     */
    void onGetDataLoading(boolean loaded);

    void onNetLoadingFail();

    void onPayMallOrderData(GarleVelPayModel model);

    void onPayMallOrderZFBData(ZFBPayModel model);

    void onPayMallOrderWXData(WXPayModel model);

    /**
     * The points payment reuses WXPayModel. Its arrival means the exchange is done.
     */
    void onPayPoint(WXPayModel model);
}
