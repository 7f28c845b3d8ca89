/*
 * Holds a list of areas, each a name and a code, as Gson reads it from an answer; data is null
 * when the key is absent.
 */
package com.evsato.driver.ec.utils.dialog.location;

import com.evsato.driver.ec.utils.BaseEntity;
import java.io.Serializable;
import java.util.List;

public class LocationItemEntity extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String areaName;
        private String areaCode;

        public String getAreaName() {
            return areaName;
        }

        public String getAreaCode() {
            return areaCode;
        }
    }
}
