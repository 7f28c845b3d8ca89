/*
 * Holds the bank name and account of a newly added card inside a single data bean.
 */
package com.evsato.driver.ec.main.my.card;

import com.evsato.driver.ec.utils.BaseEntity;
import java.io.Serializable;

public class InserUserBankEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String bankName;
        /**
         * Read-only, so it reports what was stored rather than what the user typed.
         */
        private String bankAccount;

        public String getBankName() {
            return bankName;
        }

        public String getBankAccount() {
            return bankAccount;
        }
    }
}
