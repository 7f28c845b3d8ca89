/*
 * Holds one waybill's detail: data is a single read-only DataBean with the route at province, city
 * and county level on both ends, the goods, the main and deputy drivers with their mobiles, and
 * the vehicle. Compared with a list row, it adds provinces, drivers and vehicle, and gives the
 * status as text in statusStr rather than as an int code.
 */
package com.evsato.driver.ec.driver.order;

import com.evsato.driver.ec.utils.BaseEntity;
import java.io.Serializable;

public class WaybillInfoEntity extends BaseEntity {

    /**
     * Null when the JSON lacks it, so callers must check before reading its fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String startCity;
        private String startCounty;
        private String endCity;
        private String endCounty;
        private String goodsName;
        private String createTimeStr;
        /**
         * The deputy driver fields stay null when the JSON leaves them out.
         */
        private String deputyDriver;
        private String deputyDriverMobile;
        private String statusStr;
        private String orderNo;
        private String imgMainDriverName;
        private String mainDriver;
        /**
         * The vehicle identifiers are kept as text.
         */
        private String numberPlates;
        private String mountNumber;
        private String mainDriverMobile;
        /**
         * 0 when missing, which cannot be told apart from a real id of 0.
         */
        private int vehicleId;
        private String startProvince;
        private String endProvince;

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

        public String getDeputyDriver() {
            return deputyDriver;
        }

        public String getDeputyDriverMobile() {
            return deputyDriverMobile;
        }

        public String getStatusStr() {
            return statusStr;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getImgMainDriverName() {
            return imgMainDriverName;
        }

        public String getMainDriver() {
            return mainDriver;
        }

        public String getNumberPlates() {
            return numberPlates;
        }

        public String getMountNumber() {
            return mountNumber;
        }

        public String getMainDriverMobile() {
            return mainDriverMobile;
        }

        public int getVehicleId() {
            return vehicleId;
        }

        public String getStartProvince() {
            return startProvince;
        }

        public String getEndProvince() {
            return endProvince;
        }
    }
}
