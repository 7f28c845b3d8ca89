/*
 * Lists a user's bank cards, each a bank name with a card number.
 */
package com.evsato.driver.ec.main.my.card;

import com.evsato.driver.ec.utils.BaseEntity;
import java.io.Serializable;
import java.util.List;

public class BankItemEntity extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String bankName;
        private String cardNum;

        public String getBankName() {
            return bankName;
        }

        public String getCardNum() {
            return cardNum;
        }

        /**
         * The only setter, so code can rewrite the card number after loading while bankName stays
         * fixed.
         */
        public void setCardNum(String cardNum) {
            this.cardNum = cardNum;
        }
    }
}
