/*
 * Holds a goods attribute's name and its selectable values. MallDetailsModel lists these per goods
 * item, and TextAdapter renders the values.
 */
package com.talveza.artifact.mall.model;

import java.io.Serializable;
import java.util.List;

/**
 * One attribute of a goods item with its values.
 */
public class GoodsSize {
    private String attrName;
    /**
     * The getter returns this list as is, so it stays null when no list was set.
     */
    private List<MallGoodsAttrValuesVoListBean> jysqMallGoodsAttrValuesVoList;

    public String getAttrName() {
        return attrName;
    }

    public List<MallGoodsAttrValuesVoListBean> getJysqMallGoodsAttrValuesVoList() {
        return jysqMallGoodsAttrValuesVoList;
    }

    /** One value; attrId names the attribute it belongs to. */
    public static class MallGoodsAttrValuesVoListBean implements Serializable {
        /**
         * A fixed serialVersionUID keeps serialized values readable for as long as the fields stay
         * compatible.
         */
        private static final long serialVersionUID = 1L;
        private String attrId;
        private String attrName;
        private String attrValue;

        public String getAttrId() {
            return attrId;
        }

        public String getAttrName() {
            return attrName;
        }

        public String getAttrValue() {
            return attrValue;
        }
    }
}
