/*
 * Holds the recharge order list answer, one record per order with goods, card number, amount, paid
 * status and time.
 */
package com.talveza.artifact.mine.model;

import com.talveza.artifact.common.base.BaseModel;

import java.util.List;

/**
 * The user's recharge orders.
 */
public class OilOrderListModel extends BaseModel {
    private List<OilOrder> list;

    public List<OilOrder> getList() {
        return list;
    }

    /** A recharge order; status "0" unpaid, "1" paid. */
    public static class OilOrder {
        private String goodsName;
        private String cardNo;
        private double money;
        /**
         * A string code, so compare it with "1" using equals rather than ==.
         */
        private String status;
        private String createDateStr;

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

        public String getCreateDateStr() {
            return createDateStr;
        }
    }
}
