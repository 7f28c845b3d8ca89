/*
 * Wraps a list of quotes, each one a price with a ready-formatted creation time string.
 */
package com.evsato.driver.ec.main.goods.detail;

import com.evsato.driver.ec.utils.BaseEntity;
import java.io.Serializable;
import java.util.List;

public class QuoteEntity extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private double price;
        /**
         * Arrives already formatted as text, so no date parsing takes place here.
         */
        private String createTimeStr;

        public double getPrice() {
            return price;
        }

        public String getCreateTimeStr() {
            return createTimeStr;
        }
    }
}
