/*
 * Holds the coupon list answer: a usable count and one record per coupon with its amount,
 * threshold, scope and expiry.
 */
package com.talveza.artifact.mine.model;

import com.talveza.artifact.common.base.BaseModel;

import java.util.List;

/**
 * The user's coupons; size is the number usable.
 */
public class CouponsListModel extends BaseModel {
    private int size;
    private List<CouponsListData> list;

    public int getSize() {
        return size;
    }

    public List<CouponsListData> getList() {
        return list;
    }

    /** A coupon; redType "0" plans, "1" instant recharge, "2" any. */
    public static class CouponsListData {
        private String id;
        private String title;
        /**
         * money and minAmount are doubles, so amounts such as 5.5 keep their fraction.
         */
        private double money;
        private String goodsName;
        private String months;
        private String redType;
        private double minAmount;
        /** Expiry in seconds. */
        private long overTimeStr;
        /** True when the coupon can be used. */
        private boolean noUse;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public double getMoney() {
            return money;
        }

        public String getGoodsName() {
            return goodsName;
        }

        /**
         * The only setter in the record, so goodsName is the one field the client may overwrite
         * after parsing.
         */
        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getMonths() {
            return months;
        }

        public String getRedType() {
            return redType;
        }

        public double getMinAmount() {
            return minAmount;
        }

        /**
         * The value is in seconds, so multiply by 1000 before building a java.util.Date; for
         * example, 1000 seconds becomes 1000000 ms.
         */
        public long getOverTimeStr() {
            return overTimeStr;
        }

        public boolean getNoUse() {
            return noUse;
        }
    }
}
