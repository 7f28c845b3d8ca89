/*
 * Serializable value that carries one GPS platform login: the account, password, platform name, id
 * and code. BindGpsDelegate builds it after validation and posts it on the event bus. It holds
 * plain fields with getters and setters and does no checking of its own.
 */
package com.evsato.driver.ec.main.my.driver.gps;

import java.io.Serializable;

public class GpsPlatformAccountEntity implements Serializable {

    private String gpsAccount;
    private String gpsPass;
    private String gpsName;
    private String gpsId;
    private String gpsCode;

    public GpsPlatformAccountEntity() {
    }

    /**
     * The argument order is account, password, name, id, code. All five are Strings, so passing
     * them in the wrong order still compiles.
     */
    public GpsPlatformAccountEntity(String gpsAccount, String gpsPass, String gpsName, String gpsId, String gpsCode) {
        this.gpsAccount = gpsAccount;
        this.gpsPass = gpsPass;
        this.gpsName = gpsName;
        this.gpsId = gpsId;
        this.gpsCode = gpsCode;
    }

    public String getGpsAccount() {
        return gpsAccount;
    }

    public void setGpsAccount(String gpsAccount) {
        this.gpsAccount = gpsAccount;
    }

    public String getGpsPass() {
        return gpsPass;
    }

    public void setGpsPass(String gpsPass) {
        this.gpsPass = gpsPass;
    }

    public String getGpsName() {
        return gpsName;
    }

    public void setGpsName(String gpsName) {
        this.gpsName = gpsName;
    }

    public String getGpsId() {
        return gpsId;
    }

    public void setGpsId(String gpsId) {
        this.gpsId = gpsId;
    }

    public String getGpsCode() {
        return gpsCode;
    }

    public void setGpsCode(String gpsCode) {
        this.gpsCode = gpsCode;
    }

    /**
     * Prints every field, gpsPass included, each inside single quotes; a null field prints as the
     * text null inside the quotes.
     */
    @Override
    public String toString() {
        return "GpsPlatformAccountEntity{" +
                "gpsAccount='" + gpsAccount + '\'' +
                ", gpsPass='" + gpsPass + '\'' +
                ", gpsName='" + gpsName + '\'' +
                ", gpsId='" + gpsId + '\'' +
                ", gpsCode='" + gpsCode + '\'' +
                '}';
    }
}
