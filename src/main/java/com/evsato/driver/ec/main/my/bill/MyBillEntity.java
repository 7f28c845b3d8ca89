/*
 * Represents one page of bill records as a total plus a list of entries. Each entry pairs coded
 * values (type, status) with their display text, and holds the amount, card and time as strings.
 * All fields are read-only.
 */
package com.evsato.driver.ec.main.my.bill;

import com.evsato.driver.ec.utils.BaseEntity;
import java.io.Serializable;
import java.util.List;

public class MyBillEntity extends BaseEntity {

    private int total;
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String typeText;
        private String orderNo;
        private String type;
        /**
         * A String, so any numeric formatting or arithmetic is left to the caller.
         */
        private String amount;
        private String bankCard;
        private String createTime;
        /**
         * An int code that defaults to 0 when absent, with statusText carried beside it for
         * display.
         */
        private int status;
        private String statusText;

        public String getTypeText() {
            return typeText;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getType() {
            return type;
        }

        public String getAmount() {
            return amount;
        }

        public String getBankCard() {
            return bankCard;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusText() {
            return statusText;
        }
    }
}
