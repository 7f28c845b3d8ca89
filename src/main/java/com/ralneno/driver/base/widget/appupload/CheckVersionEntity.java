/*
 * Holds the version-check response as a wrapper around one nested record of update fields. There
 * are no setters, so values arrive only through whatever fills the private fields directly.
 */
package com.ralneno.driver.base.widget.appupload;

/**
 * 版本检查接口的返回
 */
public class CheckVersionEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * 1 更新，2 强制更新，其他 不需要更新
         */
        private int update;
        private String version;
        private String updateUrl;
        private String updateContent;
        /**
         * A string kept apart from the update code; nothing here reconciles it with update == 2.
         */
        private String isForceUpdate;

        public int getUpdate() {
            return update;
        }

        public String getVersion() {
            return version;
        }

        public String getUpdateUrl() {
            return updateUrl;
        }

        public String getUpdateContent() {
            return updateContent;
        }

        public String getIsForceUpdate() {
            return isForceUpdate;
        }
    }
}
