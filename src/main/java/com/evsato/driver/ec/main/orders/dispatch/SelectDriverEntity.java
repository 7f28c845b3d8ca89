/*
 * Holds a page of drivers with their vehicles for a dispatcher to pick from, as Gson reads it:
 * total is the count the answer reports and data is the rows. Each row is Serializable and carries
 * a checked flag that the screen sets.
 */
package com.evsato.driver.ec.main.orders.dispatch;

import com.evsato.driver.ec.utils.BaseEntity;
import java.io.Serializable;
import java.util.List;

public class SelectDriverEntity extends BaseEntity {

    /**
     * Read from the answer, not computed from data, so it can differ from data.size().
     */
    private int total;
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String id;
        private String mainDriverMobile;
        private int taskStatus;
        /**
         * Starts false when the JSON lacks it; setChecked is the only setter, and it keeps the
         * user's choice on the row between redraws.
         */
        private boolean checked;
        private String imgMainDriverName;
        private String numberPlates;
        private String mainDriver;
        private String vehicleTypeStr;

        public String getId() {
            return id;
        }

        public String getMainDriverMobile() {
            return mainDriverMobile;
        }

        public int getTaskStatus() {
            return taskStatus;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getImgMainDriverName() {
            return imgMainDriverName;
        }

        public String getNumberPlates() {
            return numberPlates;
        }

        public String getMainDriver() {
            return mainDriver;
        }

        public String getVehicleTypeStr() {
            return vehicleTypeStr;
        }
    }
}
