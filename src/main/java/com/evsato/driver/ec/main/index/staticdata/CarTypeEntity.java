/*
 * Holds the list of vehicle types, each with a display name and an id.
 */
package com.evsato.driver.ec.main.index.staticdata;

import com.evsato.driver.ec.utils.BaseEntity;
import java.io.Serializable;
import java.util.List;

/**
 * The vehicle types the server offers, kept by SPUtil.
 */
public class CarTypeEntity extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * Used as the picker text, while id is the value that identifies the choice.
         */
        private String nameCh;
        private String id;

        public String getNameCh() {
            return nameCh;
        }

        public String getId() {
            return id;
        }

        /** The text a picker shows for it. */
        @Override
        public String toString() {
            // Returns null when nameCh is unset, so the picker gets null text for that entry.
            return nameCh;
        }
    }
}
