package com.evsato.driver.ec.main.my.card;

import com.evsato.driver.ec.utils.BaseEntity;

/**
 * Holds one bank name as a bare string in data.
 */
public class BankNameEntity extends BaseEntity {

    private String data;

    public String getData() {
        return data;
    }
}
