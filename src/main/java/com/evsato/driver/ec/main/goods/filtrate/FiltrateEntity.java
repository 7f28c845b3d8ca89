/*
 * Collects the filter settings for a goods search as five independent strings: vehicle type, start
 * and end locations, an invoice flag and a search name. Each field starts null and changes only
 * through its own setter.
 */
package com.evsato.driver.ec.main.goods.filtrate;

import java.io.Serializable;

public class FiltrateEntity implements Serializable {

    private String carType;
    private String startLocation;
    private String endLocation;
    /**
     * A String rather than a boolean, so its accepted values are whatever the caller writes;
     * nothing here limits them.
     */
    private String needInvoice;
    private String searchName;

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getStartLocation() {
        return startLocation;
    }

    public void setStartLocation(String startLocation) {
        this.startLocation = startLocation;
    }

    public String getEndLocation() {
        return endLocation;
    }

    public void setEndLocation(String endLocation) {
        this.endLocation = endLocation;
    }

    public String getNeedInvoice() {
        return needInvoice;
    }

    public void setNeedInvoice(String needInvoice) {
        this.needInvoice = needInvoice;
    }

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }
}
