/*
 * Holds the search criteria for a find query as four plain strings: a filter code, a location, a
 * vehicle type and free search text.
 */
package com.evsato.driver.ec.main.finds.filtrate;

import java.io.Serializable;

public class NeedFindEntity implements Serializable {

    /**
     * All four start null and nothing here checks or trims them, so an unset criterion stays null
     * until its setter runs.
     */
    private String filtrateCode;
    private String location;
    private String carType;
    private String keyText;

    public String getFiltrateCode() {
        return filtrateCode;
    }

    public void setFiltrateCode(String filtrateCode) {
        this.filtrateCode = filtrateCode;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getKeyText() {
        return keyText;
    }

    public void setKeyText(String keyText) {
        this.keyText = keyText;
    }
}
