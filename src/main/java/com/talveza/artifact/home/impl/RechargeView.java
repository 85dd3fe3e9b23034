package com.talveza.artifact.home.impl;

import com.talveza.artifact.home.model.DialogOilPlanTime;
import com.talveza.artifact.home.model.HomeModel;
import com.talveza.artifact.home.model.RechargeOrderModel;
import com.talveza.artifact.mine.model.CouponsListModel;
import com.talveza.artifact.mine.model.MineModel;

/**
 * Callbacks for the recharge screen: cards, packages, coupons, order creation and plan times.
 */
public interface RechargeView {

    /**
     * Called with false when a request starts and with true when its data has arrived.
     */
    void onGetDataLoading(boolean loaded);

    void onNetLoadingFail();

    void onGetOilListData(MineModel myOilModel);

    //获取充值列表
    void onGetRechargeList(HomeModel homeModel);

    //获取优惠券列表
    void onGetCouponsListData(CouponsListModel couponsListModel);

    //充值创建订单
    void onGetRecharge(RechargeOrderModel rechargeOrderModel);

    /**
     * Delivers the schedule data used by the oil plan time dialog.
     */
    void onOilPlanTime(DialogOilPlanTime dialogOilPlanTime);

}
