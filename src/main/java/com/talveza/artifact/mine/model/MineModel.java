/*
 * Holds the mine-tab answer: the user's oil cards, a sign telling whether there is any card, and
 * the red-packet count.
 */
package com.talveza.artifact.mine.model;

import com.talveza.artifact.common.base.BaseModel;

import java.util.List;

/**
 * The user's oil cards, with the red-packet count.
 */
public class MineModel extends BaseModel {
    private List<MineData> list;
    /** "1" when the user has no card yet. */
    private String sign;
    /**
     * A plain int count that arrives in the same answer as the card list.
     */
    private int countRedPackage;

    public List<MineData> getList() {
        return list;
    }

    public String getSign() {
        return sign;
    }

    public int getCountRedPackage() {
        return countRedPackage;
    }

    /** An oil card; oilType "1" PetroChina, "2" Sinopec. */
    public static class MineData {
        private String id;
        private String name;
        private String oliCardNo;
        /**
         * A string code, so compare it with "1" or "2" using equals rather than as a number.
         */
        private String oilType;
        /**
         * Two double amounts per card, ydzMoney and sjdzMoney, passed through as received.
         */
        private double ydzMoney;
        private double sjdzMoney;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getOliCardNo() {
            return oliCardNo;
        }

        public String getOilType() {
            return oilType;
        }

        public double getYdzMoney() {
            return ydzMoney;
        }

        public double getSjdzMoney() {
            return sjdzMoney;
        }
    }
}
