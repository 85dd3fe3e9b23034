/*
 * Holds a home response with three lists of recharge packages and a count, and defines
 * HomeRecharge, the package item that Android can pass between components as a Parcel.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order, because
 * a Parcel keeps no field names. CREATOR ties that constructor to the framework. Only some of the
 * fields travel this way, so a rebuilt item can differ from the one written.
 */
package com.talveza.artifact.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.talveza.artifact.common.base.BaseModel;

import java.util.List;

public class HomeModel extends BaseModel {
    //套餐
    private List<HomeRecharge> list1;
    //自定义充值
    private List<HomeRecharge> list2;

    /**
     * A third list of the same item type as list1 and list2.
     */
    private List<HomeRecharge> retrunremai;
    /**
     * Kept as a String, so a caller needing a number must parse it.
     */
    private String count;

    public List<HomeRecharge> getRetrunremai() {
        return retrunremai;
    }

    public void setRetrunremai(List<HomeRecharge> retrunremai) {
        this.retrunremai = retrunremai;
    }

    public List<HomeRecharge> getList1() {
        return list1;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setList1(List<HomeRecharge> list1) {
        this.list1 = list1;
    }

    public List<HomeRecharge> getList2() {
        return list2;
    }

    public void setList2(List<HomeRecharge> list2) {
        this.list2 = list2;
    }

    /**
     * One recharge package; most fields are Strings, including prices and discounts, so any
     * arithmetic has to parse them first, as SetMealAdapter does with discount.
     */
    public static class HomeRecharge implements Parcelable {
        private String id;
        //名称
        private String goodsName;
        //相应折扣的类型名称
        private String discount;
        //活动折扣现价
        private String activityDiscount;
        //充值周期
        private String cycle;
        //充值金额
        private String val;
        //原价
        private String prices;
        //折扣金额
        private String discountMoney;
        //优惠类型（0：折扣，1：折扣现价）
        private String goodsType;
        //充值标签
        private String label;
        /**
         * 建议充值金额
         */
        private float adviceMoney1;

        /**
         * img, goodsurl and versioncontrol are not written to the Parcel, so an item rebuilt from
         * one has them null.
         */
        private String img;
        private String goodsurl;
        private String versioncontrol;
        //是否包邮（0：否，1：是）
        private String isFree;
        //包邮金额
        private double postage;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getGoodsurl() {
            return goodsurl;
        }

        public void setGoodsurl(String goodsurl) {
            this.goodsurl = goodsurl;
        }

        public String getVersioncontrol() {
            return versioncontrol;
        }

        public void setVersioncontrol(String versioncontrol) {
            this.versioncontrol = versioncontrol;
        }

        public String getIsFree() {
            return isFree;
        }

        public void setIsFree(String isFree) {
            this.isFree = isFree;
        }

        public double getPostage() {
            return postage;
        }

        public void setPostage(double postage) {
            this.postage = postage;
        }

        /**
         * Public, so it is read or written directly rather than through accessors; it is not
         * parceled, so it is 0 after a Parcel round trip.
         */
        public int id_bg;






        /**
         * Sets only the name; every other String stays null and the numbers stay 0 until their
         * setters are called.
         */
        public HomeRecharge(String goodsName) {
            this.goodsName=goodsName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getActivityDiscount() {
            return activityDiscount;
        }

        public void setActivityDiscount(String activityDiscount) {
            this.activityDiscount = activityDiscount;
        }

        public String getCycle() {
            return cycle;
        }

        public void setCycle(String cycle) {
            this.cycle = cycle;
        }

        public String getVal() {
            return val;
        }

        public void setVal(String val) {
            this.val = val;
        }

        public String getPrices() {
            return prices;
        }

        public void setPrices(String prices) {
            this.prices = prices;
        }

        public String getDiscountMoney() {
            return discountMoney;
        }

        public void setDiscountMoney(String discountMoney) {
            this.discountMoney = discountMoney;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public float getAdviceMoney1() {
            return adviceMoney1;
        }

        public void setAdviceMoney1(float adviceMoney1) {
            this.adviceMoney1 = adviceMoney1;
        }

        // 1. 实现Parcelable 接口
        // 2. 实现 writeToParcel(Parcel parcel, int flags) 方法
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // Ten Strings, then adviceMoney1 as a float, postage as a double and isFree as a
            // String; the constructor below reads exactly this sequence. Inserting a field on one
            // side only shifts every later read, so postage, for example, would be read from the
            // bytes of another field.
            parcel.writeString(id); // 注意，要保持顺序一致
            parcel.writeString(goodsName);
            parcel.writeString(discount);
            parcel.writeString(activityDiscount);
            parcel.writeString(cycle);
            parcel.writeString(val);
            parcel.writeString(prices);
            parcel.writeString(discountMoney);
            parcel.writeString(goodsType);
            parcel.writeString(label);
            parcel.writeFloat(adviceMoney1);
            parcel.writeDouble(postage);
            parcel.writeString(isFree);
        }

        // 3. 实现Creator 接口
        public static final Creator<HomeRecharge> CREATOR = new Creator<HomeRecharge>() {
            // Called by the framework when a Parcel holding a HomeRecharge is read back, and hands
            // the work to the package-private Parcel constructor.
            @Override
            public HomeRecharge createFromParcel(Parcel parcel) {
                return new HomeRecharge(parcel); // 构造方法中反序列化
            }

            @Override
            public HomeRecharge[] newArray(int size) {
                // Returns an array of nulls of the requested size, which the framework fills when
                // it reads a typed array.
                return new HomeRecharge[size];
            }
        };

        // 4. 构造方法（顺序与序列化顺序一致）
        HomeRecharge(Parcel parcel) {
            // Reads the fields in the order writeToParcel wrote them; fields that were not written
            // keep their defaults.
            id = parcel.readString();
            goodsName = parcel.readString();
            discount = parcel.readString();
            activityDiscount = parcel.readString();
            cycle = parcel.readString();
            val = parcel.readString();
            prices = parcel.readString();
            discountMoney = parcel.readString();
            goodsType = parcel.readString();
            label = parcel.readString();
            adviceMoney1 = parcel.readFloat();
            postage = parcel.readDouble();
            isFree = parcel.readString();
        }

        /**
         * 0 means the written data holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }
    }
}
