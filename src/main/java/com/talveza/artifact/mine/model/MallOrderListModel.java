/*
 * Holds the shop order list answer, one record per order with its goods, payment state, sending
 * state, amounts and contact details.
 */
package com.talveza.artifact.mine.model;

import com.talveza.artifact.common.base.BaseModel;

import java.util.List;

/**
 * The user's shop orders.
 */
public class MallOrderListModel extends BaseModel {
    private List<MallOrderList> list;

    public List<MallOrderList> getList() {
        return list;
    }

    /** A shop order. */
    public static class MallOrderList {
        private String id;
        private String img;
        private String goodsName;
        /** "1" goods, "2" oil goods. */
        private String goodsType;
        /**
         * Display text sent alongside goodsType, which holds the code itself.
         */
        private String goodsTypeStr;
        /** "0" unpaid, "1" paying, "2" paid, "3" timed out, "4" invalid. */
        private String status;
        /** "0" to send, "1" sent, "2" done. */
        private String sendStatus;
        /**
         * status and sendStatus are separate codes, so an order can be paid ("2") and still
         * waiting to be sent ("0").
         */
        private int num;
        /**
         * money and mallPoint are two separate double amounts; neither is derived from the other
         * here.
         */
        private double money;
        private double mallPoint;
        private String name;
        private String phone;
        private String address;
        /**
         * Both times come from the server as strings, not timestamps.
         */
        private String createDateStr;
        private String payDateStr;

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public String getGoodsTypeStr() {
            return goodsTypeStr;
        }

        public String getStatus() {
            return status;
        }

        public String getSendStatus() {
            return sendStatus;
        }

        public int getNum() {
            return num;
        }

        public double getMoney() {
            return money;
        }

        public double getMallPoint() {
            return mallPoint;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public String getCreateDateStr() {
            return createDateStr;
        }

        public String getPayDateStr() {
            return payDateStr;
        }
    }
}
