/*
 * Represents one page of linked accounts as a total plus a list of account beans. Each bean holds
 * contact name, mobile numbers, an image name, a uid and an id card number. The setters cover only
 * contacts, mobile, contactsTel and idCard, so uid and imgMainDriverName cannot change after
 * loading.
 */
package com.evsato.driver.ec.main.my.account;

import com.evsato.driver.ec.utils.BaseEntity;
import java.io.Serializable;
import java.util.List;

public class AccountManagerEntity extends BaseEntity {

    /**
     * Read separately from the list, so it need not equal the size of data.
     */
    private int total;
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String contacts;
        private String mobile;
        private String imgMainDriverName;
        private String contactsTel;
        /**
         * Read-only, so it stays as loaded while the editable contact fields around it change.
         */
        private String uid;
        private String idCard;

        public String getContacts() {
            return contacts;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getImgMainDriverName() {
            return imgMainDriverName;
        }

        public String getContactsTel() {
            return contactsTel;
        }

        public void setContactsTel(String contactsTel) {
            this.contactsTel = contactsTel;
        }

        public String getUid() {
            return uid;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }
    }
}
