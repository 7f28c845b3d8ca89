/*
 * Holds one page of the waybill list as Gson reads it: total is a separate count, and data holds
 * the rows of this answer. Each DataBean is a read-only summary of one waybill with both ends of
 * the route, the goods and the consignee.
 */
package com.evsato.driver.ec.driver.order;

import com.evsato.driver.ec.utils.BaseEntity;
import java.io.Serializable;
import java.util.List;

public class WayBillListEntity extends BaseEntity {

    /**
     * Nothing here ties total to data.size(), so code that pages through results must not assume
     * they are equal.
     */
    private int total;
    /**
     * Null, not empty, when the JSON lacks it.
     */
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Static, so Gson can build rows without an outer instance. Serializable, so a row can be put
     * into a Bundle.
     */
    public static class DataBean implements Serializable {

        private String startCity;
        private String startCounty;
        private String endCity;
        private String endCounty;
        private String goodsName;
        private String createTimeStr;
        /**
         * An int code; its meanings are not defined here. The detail entity keeps a text statusStr
         * instead.
         */
        private int status;
        private String logisticsOrderNo;
        /**
         * A String, while UserAuth keeps uid as an int.
         */
        private String mainDriverUid;
        private String orderNo;
        private String consignee;
        private String consigneeTel;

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

        public String getCreateTimeStr() {
            return createTimeStr;
        }

        public int getStatus() {
            return status;
        }

        public String getLogisticsOrderNo() {
            return logisticsOrderNo;
        }

        public String getMainDriverUid() {
            return mainDriverUid;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getConsigneeTel() {
            return consigneeTel;
        }
    }
}
