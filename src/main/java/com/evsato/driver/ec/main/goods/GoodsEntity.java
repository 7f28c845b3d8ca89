/*
 * Models one page of goods listings as a total plus a list of item beans, each describing the
 * goods, its route by city and county, and the prices offered on it. Besides the inherited fields,
 * the page has only getters, so only deserialization or reflection can fill total and data. Inside
 * an item, only minPrice and init can be changed after it is built.
 */
package com.evsato.driver.ec.main.goods;

import com.evsato.driver.ec.utils.BaseEntity;
import java.io.Serializable;
import java.util.List;

public class GoodsEntity extends BaseEntity {

    /**
     * Kept apart from data, so nothing here ties it to the size of the list it arrives with.
     */
    private int total;
    /**
     * Stays null unless it is filled from outside, so callers should check before iterating.
     */
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String goodsInventory;
        /**
         * Held as a double, unlike the quantity and unit fields, which are strings.
         */
        private double minPrice;
        private String id;
        private String term;
        private String goodsUnit;
        private String startCity;
        private String startCounty;
        private String endCity;
        private String endCounty;
        private String goodsName;
        private String offerStatus;
        /**
         * Each offer carries only a price, so minPrice is a separate field and is not computed
         * from this list here.
         */
        private List<LogisticsOfferListBean> logisticsOfferList;
        /**
         * Its meaning is not fixed in this class; setInit lets callers mark an item and read the
         * mark back later.
         */
        private boolean init;

        public String getGoodsInventory() {
            return goodsInventory;
        }

        public double getMinPrice() {
            return minPrice;
        }

        /**
         * One of only two setters on an item, so code can overwrite the stored minimum price.
         */
        public void setMinPrice(double minPrice) {
            this.minPrice = minPrice;
        }

        public String getId() {
            return id;
        }

        public String getTerm() {
            return term;
        }

        public String getGoodsUnit() {
            return goodsUnit;
        }

        public String getStartCity() {
            return startCity;
        }

        public String getStartCounty() {
            return startCounty;
        }

        public String getEndCity() {
            return endCity;
        }

        public String getEndCounty() {
            return endCounty;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getOfferStatus() {
            return offerStatus;
        }

        public List<LogisticsOfferListBean> getLogisticsOfferList() {
            return logisticsOfferList;
        }

        public boolean isInit() {
            return init;
        }

        public void setInit(boolean init) {
            this.init = init;
        }

        /**
         * Serializable so it travels with its enclosing item.
         */
        public static class LogisticsOfferListBean implements Serializable {

            private double price;

            public double getPrice() {
                return price;
            }
        }
    }
}
