/*
 * Represents one page of orders with the overall count, the page count and the orders on this
 * page. Each order holds its number, an int status, a double total amount, and the goods and route
 * details as strings. Everything is read-only.
 */
package com.evsato.driver.ec.main.orders;

import com.evsato.driver.ec.utils.BaseEntity;
import java.io.Serializable;
import java.util.List;

public class OrderEntity extends BaseEntity {

    private int total;
    private List<DataBean> data;
    /**
     * Sent alongside total rather than worked out from it here, so paging should read this value
     * directly.
     */
    private int totalPage;

    public int getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public static class DataBean implements Serializable {

        private String orderno;
        /**
         * An int code that defaults to 0 when absent; this bean has no display text for it.
         */
        private int status;
        /**
         * A double, while goodsWeight is a String, so only the amount is ready for arithmetic.
         */
        private double totalAmount;
        private String createTime;
        private String goodsWeight;
        private String goodsUnit;
        private String goodsName;
        private String startCity;
        private String endCity;

        public String getOrderno() {
            return orderno;
        }

        public int getStatus() {
            return status;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getGoodsWeight() {
            return goodsWeight;
        }

        public String getGoodsUnit() {
            return goodsUnit;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getStartCity() {
            return startCity;
        }

        public String getEndCity() {
            return endCity;
        }
    }
}
