/*
 * Represents one page of messages as a total plus a list. Each message carries an id, title,
 * content, time and an int status. Only status can be changed.
 */
package com.evsato.driver.ec.main.my.message;

import com.evsato.driver.ec.utils.BaseEntity;
import java.io.Serializable;
import java.util.List;

public class MyMessageEntity extends BaseEntity {

    private int total;
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String title;
        private int status;
        private String content;
        private String createTime;
        private int id;

        public String getTitle() {
            return title;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Lets code change a message's status in place, so the list can be updated without
         * reloading it.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }
    }
}
