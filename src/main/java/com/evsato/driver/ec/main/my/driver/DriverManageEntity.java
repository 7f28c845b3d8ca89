/*
 * Holds one paged driver-list response: a success flag, row, total and page counts, and the list
 * of DataBean rows. DriverManagerDelegate reads success and total to drive its paging and hands
 * data to its list adapter. Display fallbacks live in the DataBean getters, while the fields keep
 * the raw values as set.
 */
package com.evsato.driver.ec.main.my.driver;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class DriverManageEntity implements Serializable {

    private boolean success;
    private int rows;
    private int total;
    private int totalPage;

    /**
     * Null or empty when a page has no rows; DriverManagerDelegate treats both the same way.
     */
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One row of the list, with its id used to open the detail screen and its main driver's mobile
     * used for the call button.
     */
    public static class DataBean {
        private int id;
        private String numberPlates;
        private String mainDriver;
        private String mainDriverMobile;
        private int vehicleType;
        private String vehicleTypeText;
        private int taskStatus;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNumberPlates() {
            return numberPlates;
        }

        public void setNumberPlates(String numberPlates) {
            this.numberPlates = numberPlates;
        }

        public String getMainDriver() {
            // A null or whitespace-only name yields the placeholder "未知". Any other name is
            // returned untrimmed, so " AB " stays " AB ".
            return mainDriver == null || TextUtils.isEmpty(mainDriver.trim()) ? "未知" : mainDriver;
        }


        public void setMainDriver(String mainDriver) {
            this.mainDriver = mainDriver;
        }

        public String getMainDriverMobile() {
            return mainDriverMobile;
        }

        public void setMainDriverMobile(String mainDriverMobile) {
            this.mainDriverMobile = mainDriverMobile;
        }

        public int getVehicleType() {
            return vehicleType;
        }

        public void setVehicleType(int vehicleType) {
            this.vehicleType = vehicleType;
        }

        /**
         * The getter and setter pair is named with Str, but both read and write the
         * vehicleTypeText field.
         */
        public String getVehicleTypeStr() {
            return vehicleTypeText;
        }

        public void setVehicleTypeStr(String vehicleTypeText) {
            this.vehicleTypeText = vehicleTypeText;
        }

        public int getTaskStatus() {
            return taskStatus;
        }

        public void setTaskStatus(int taskStatus) {
            this.taskStatus = taskStatus;
        }


        /**
         * Builds short avatar text from the display name by keeping its last two characters. For
         * example, "ABCD" gives "CD", and a name of two or fewer characters such as "AB" is
         * returned whole. Because getMainDriver already substitutes "未知", a missing name also
         * comes back as "未知".
         */
        public String getImgMainDriverName() {
            if (getMainDriver() != null && getMainDriver().length() > 2) {
                return getMainDriver().substring(getMainDriver().length() - 2);
            }else if(getMainDriver()!=null && getMainDriver().length()<3){
                return getMainDriver();
            }else if (TextUtils.isEmpty(getMainDriver())){
                return "未知";
            }
            return "未知";
        }

    }
}
