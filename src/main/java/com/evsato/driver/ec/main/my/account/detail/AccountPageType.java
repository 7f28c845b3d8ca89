/*
 * Serializable holder that pairs an account page mode with the account record it applies to, so
 * both can be passed as one value. The no-arg constructor leaves both fields null, and the setters
 * accept any typeId, not only the three constants.
 */
package com.evsato.driver.ec.main.my.account.detail;

import com.evsato.driver.ec.main.my.account.AccountManagerEntity;

import java.io.Serializable;

public class AccountPageType implements Serializable {
    /**
     * Modes are compared as strings, so a caller that checks typeId must use equals against these
     * constants rather than a number.
     */
    public static final String ACCOUNT_PAGE_TYPE_DETAIL = "1";
    public static final String ACCOUNT_PAGE_TYPE_ADD = "2";
    public static final String ACCOUNT_PAGE_TYPE_UPDATE = "3";
    private String typeId;
    private AccountManagerEntity.DataBean dataBean;

    public AccountPageType() {
    }

    public AccountPageType(String typeId, AccountManagerEntity.DataBean dataBean) {
        this.typeId = typeId;
        this.dataBean = dataBean;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public AccountManagerEntity.DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(AccountManagerEntity.DataBean dataBean) {
        this.dataBean = dataBean;
    }


}
