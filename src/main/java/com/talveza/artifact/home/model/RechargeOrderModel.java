package com.talveza.artifact.home.model;

import com.talveza.artifact.common.base.BaseModel;

/**
 * A recharge order: its number and what it charges.
 */
public class RechargeOrderModel extends BaseModel {
    private String orderNo;
    private String goodsName;
    private String cardNo;
    /**
     * The checkout shows this formatted through StringUtils.formatDouble.
     */
    private double money;
    /** "1" instant recharge, "0" plan recharge. */
    private String type;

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

    public String getType() {
        return type;
    }
}
