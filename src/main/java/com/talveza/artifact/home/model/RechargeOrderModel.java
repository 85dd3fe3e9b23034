package com.talveza.artifact.home.model;

import com.talveza.artifact.common.base.BaseModel;

/**
 * A recharge order: its number and what it charges.
 */
public class RechargeOrderModel extends BaseModel {
    private String orderNo;
    private String goodsName;
    private String cardNo;
    private double money;
    /** "0" unpaid, "1" paid. */
    private String status;

    public String getOrderNo() {
        return orderNo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public double getMoney() {
        return money;
    }

    public String getStatus() {
        return status;
    }
}
