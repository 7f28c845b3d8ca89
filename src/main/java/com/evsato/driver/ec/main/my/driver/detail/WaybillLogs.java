/*
 * Holds the timeline of one waybill, one entry per operation, each with a status code, its display
 * text, a formatted time and the proof images.
 */
package com.evsato.driver.ec.main.my.driver.detail;

import com.evsato.driver.ec.utils.BaseEntity;
import java.io.Serializable;
import java.util.List;

public class WaybillLogs extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String operatorStatusStr;
        private String operatorTimeStr;
        private String voucherImg;
        /**
         * A list of images, while voucherImg is a single string, so an entry can carry several
         * driver photos but only one voucher.
         */
        private List<String> driverImgs;
        /**
         * The int code sits beside operatorStatusStr; use the code for logic and the string for
         * display.
         */
        private int operatorStatus;

        public String getOperatorStatusStr() {
            return operatorStatusStr;
        }

        public String getOperatorTimeStr() {
            return operatorTimeStr;
        }

        public String getVoucherImg() {
            return voucherImg;
        }

        public List<String> getDriverImgs() {
            return driverImgs;
        }

        public int getOperatorStatus() {
            return operatorStatus;
        }
    }
}
