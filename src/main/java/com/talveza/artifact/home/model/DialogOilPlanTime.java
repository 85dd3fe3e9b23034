package com.talveza.artifact.home.model;

import com.talveza.artifact.common.base.BaseModel;

import java.util.List;

/**
 * The schedule of a plan recharge: one entry per month.
 */
public class DialogOilPlanTime extends BaseModel {
    /**
     * There is no setter, so this is filled only by parsing. It is null if the answer has no list.
     */
    private List<JysqOrder> jysqOrder;

    public List<JysqOrder> getJysqOrder() {
        return jysqOrder;
    }

    /** One monthly recharge of the plan. */
    public static class JysqOrder {
        private int period;
        private String rechargeDateStr;
        /**
         * Money is a string and is shown as sent.
         */
        private String money;

        public int getPeriod() {
            return period;
        }

        public String getRechargeDateStr() {
            return rechargeDateStr;
        }

        public String getMoney() {
            return money;
        }
    }
}
