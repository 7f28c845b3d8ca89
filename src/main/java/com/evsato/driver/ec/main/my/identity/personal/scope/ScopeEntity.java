/*
 * Holds a tree of scope categories; each node has a name, an id, an isClass marker and an optional
 * list of child nodes.
 */
package com.evsato.driver.ec.main.my.identity.personal.scope;

import com.evsato.driver.ec.utils.BaseEntity;
import java.io.Serializable;
import java.util.List;

public class ScopeEntity extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * The only mutable field, so a selection screen can toggle nodes in place; it starts
         * false.
         */
        private boolean checked;
        private String nameCh;
        /**
         * Same type as the parent, so the tree can nest to any depth, and a node with no children
         * may have null here.
         */
        private List<DataBean> list;
        private String isClass;
        private String id;

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getNameCh() {
            return nameCh;
        }

        public List<DataBean> getList() {
            return list;
        }

        public String getIsClass() {
            return isClass;
        }

        public String getId() {
            return id;
        }
    }
}
