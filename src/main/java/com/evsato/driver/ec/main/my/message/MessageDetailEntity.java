/*
 * Holds one message's title, content and creation time in a single data bean.
 */
package com.evsato.driver.ec.main.my.message;

import com.evsato.driver.ec.utils.BaseEntity;
import java.io.Serializable;

public class MessageDetailEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String content;
        private String title;
        /**
         * Kept as a string, so it is shown as is without being parsed.
         */
        private String createTime;

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
