/*
 * Carries one goods item's detail answer: names, prices, stock, payment kind, category and
 * attributes. GoodsSizeActivity reads it to build the order extras for MallActualActivity and uses
 * the stock as the upper limit of the quantity.
 */
package com.talveza.artifact.mall.model;

import com.talveza.artifact.common.base.BaseModel;

import java.util.List;

/**
 * A goods item in detail with its attributes.
 */
public class MallDetailsModel extends BaseModel {
    private String id;
    private String goodsName;
    private String title1;
    private String content;
    /**
     * prices, money, freight and integral are all passed unchanged into the order extras as
     * doubles.
     */
    private double prices;
    private double money;
    private double freight;
    private double integral;
    /**
     * This is the upper bound of the quantity in GoodsSizeActivity. With a stock of 0, the plus
     * button only shows the out-of-stock toast.
     */
    private int stock;
    /** 0 paid with money, 1 with points. */
    private int payment;
    /** "5" is an oil good. */
    private String category;
    private String viewpic;
    private List<GoodsSize> attrs;

    public String getId() {
        return id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getTitle1() {
        return title1;
    }

    public String getContent() {
        return content;
    }

    public double getPrices() {
        return prices;
    }

    public double getMoney() {
        return money;
    }

    public double getFreight() {
        return freight;
    }

    public double getIntegral() {
        return integral;
    }

    public int getStock() {
        return stock;
    }

    public int getPayment() {
        return payment;
    }

    public String getCategory() {
        return category;
    }

    public String getViewpic() {
        return viewpic;
    }

    public List<GoodsSize> getAttrs() {
        return attrs;
    }
}
