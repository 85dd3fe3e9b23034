/*
 * Goods list answer, grouped into categories that each hold their goods. MallPresenter passes it
 * to MallView on code 200.
 */
package com.talveza.artifact.mall.model;

import com.talveza.artifact.common.base.BaseModel;

import java.util.List;

/**
 * The shop's goods, grouped by category.
 */
public class MallModel extends BaseModel {
    private List<Mall> list;

    public List<Mall> getList() {
        return list;
    }

    /** One category. */
    public static class Mall {
        /**
         * This is each category's goods; Mall carries no other field here.
         */
        private List<MallData> goodsList;

        public List<MallData> getGoodsList() {
            return goodsList;
        }

        /** One goods item; prices is a numeric string. */
        public static class MallData {
            private String id;
            private String goodsName;
            /**
             * Unlike the double prices of MallDetailsModel, this is kept as a string, so a caller
             * must parse it before doing arithmetic.
             */
            private String prices;
            private String viewpic;

            public String getId() {
                return id;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getPrices() {
                return prices;
            }

            public String getViewpic() {
                return viewpic;
            }
        }
    }
}
