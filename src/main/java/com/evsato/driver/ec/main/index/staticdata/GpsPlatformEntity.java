/*
 * Holds the list of GPS platforms, each a display name with its code.
 */
package com.evsato.driver.ec.main.index.staticdata;

import com.evsato.driver.ec.utils.BaseEntity;
import java.io.Serializable;
import java.util.List;

/**
 * The GPS platforms the server offers, kept by SPUtil.
 */
public class GpsPlatformEntity extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String gpsName;
        /**
         * The picker shows gpsName, while gpsCode is the value that identifies the platform.
         */
        private String gpsCode;

        public String getGpsName() {
            return gpsName;
        }

        public String getGpsCode() {
            return gpsCode;
        }

        /** The text a picker shows for it. */
        @Override
        public String toString() {
            // Returns null for an entry with no name, and the picker receives that null.
            return gpsName;
        }
    }
}
