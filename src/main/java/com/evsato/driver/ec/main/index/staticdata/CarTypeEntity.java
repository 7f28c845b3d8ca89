package com.evsato.driver.ec.main.index.staticdata;

import com.evsato.driver.ec.utils.BaseEntity;
import java.io.Serializable;
import java.util.List;

public class CarTypeEntity extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String nameCh;
        private String id;

        public String getNameCh() {
            return nameCh;
        }

        public String getId() {
            return id;
        }
    }
}
