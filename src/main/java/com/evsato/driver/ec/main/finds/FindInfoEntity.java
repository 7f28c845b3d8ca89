/*
 * Holds one page of entries as Gson reads it: total beside the data rows. Each DataBean is a
 * read-only entry that also implements the BaseRecyclerViewAdapterHelper MultiItemEntity
 * interface, so a multi-type adapter picks each row's layout from getItemType.
 */
package com.evsato.driver.ec.main.finds;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evsato.driver.ec.utils.BaseEntity;
import java.io.Serializable;
import java.util.List;

public class FindInfoEntity extends BaseEntity {

    /**
     * Not checked against data.size().
     */
    private int total;
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable, MultiItemEntity {

        private String createTime;
        /**
         * term and urgentDegree read as 0 when missing.
         */
        private int term;
        private int urgentDegree;
        private String contact;
        /**
         * num and unit are separate Strings, so any arithmetic needs num parsed first.
         */
        private String num;
        private String unit;
        private String province;
        private String city;
        private String county;
        private String address;
        private String productName;
        private String endProvince;
        private String endCity;
        private String startProvince;
        private String startCity;
        /**
         * Each of these is one String, not a list; splitting it is left to the caller.
         */
        private String vehicleTypeList;
        private String operationCategoryList;
        private String remark;
        /**
         * Filled from the JSON like every other field and has no setter. If the answer lacks it,
         * every row is type 0 and gets the adapter's layout for 0.
         */
        private int itemType;

        public String getCreateTime() {
            return createTime;
        }

        public int getTerm() {
            return term;
        }

        public int getUrgentDegree() {
            return urgentDegree;
        }

        public String getContact() {
            return contact;
        }

        public String getNum() {
            return num;
        }

        public String getUnit() {
            return unit;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getCounty() {
            return county;
        }

        public String getAddress() {
            return address;
        }

        public String getProductName() {
            return productName;
        }

        public String getEndProvince() {
            return endProvince;
        }

        public String getEndCity() {
            return endCity;
        }

        public String getStartProvince() {
            return startProvince;
        }

        public String getStartCity() {
            return startCity;
        }

        public String getVehicleTypeList() {
            return vehicleTypeList;
        }

        public String getOperationCategoryList() {
            return operationCategoryList;
        }

        public String getRemark() {
            return remark;
        }

        /**
         * Read by the multi-type adapter to choose the row layout.
         */
        public int getItemType() {
            return itemType;
        }
    }
}
