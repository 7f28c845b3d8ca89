/*
 * Holds three lists of LocationItemEntity.DataBean entries, for provinces, cities and districts,
 * with plain getters and setters and a toString that prints all three. Nothing in the class fills
 * the lists, so each stays null until it is set through the constructor or a setter.
 */
package com.evsato.driver.ec.utils.dialog.location;

import java.util.List;

public class SelectAddressEntity {

    private List<LocationItemEntity.DataBean> selProvinces;
    private List<LocationItemEntity.DataBean> selCitys;
    private List<LocationItemEntity.DataBean> selDistricts;

    public SelectAddressEntity() {
    }

    /**
     * Stores the given list references as they are, so later changes the caller makes to those
     * lists show through the getters.
     */
    public SelectAddressEntity(List<LocationItemEntity.DataBean> selProvinces, List<LocationItemEntity.DataBean> selCitys, List<LocationItemEntity.DataBean> selDistricts) {
        this.selProvinces = selProvinces;
        this.selCitys = selCitys;
        this.selDistricts = selDistricts;
    }

    public List<LocationItemEntity.DataBean> getSelProvinces() {
        return selProvinces;
    }

    public void setSelProvinces(List<LocationItemEntity.DataBean> selProvinces) {
        this.selProvinces = selProvinces;
    }

    public List<LocationItemEntity.DataBean> getSelCitys() {
        return selCitys;
    }

    public void setSelCitys(List<LocationItemEntity.DataBean> selCitys) {
        this.selCitys = selCitys;
    }

    public List<LocationItemEntity.DataBean> getSelDistricts() {
        return selDistricts;
    }

    public void setSelDistricts(List<LocationItemEntity.DataBean> selDistricts) {
        this.selDistricts = selDistricts;
    }

    @Override
    public String toString() {
        // A null list prints as "null", since Java string concatenation converts a null reference
        // that way.
        return "SelectAddressEntity{" +
                "selProvinces=" + selProvinces +
                ", selCitys=" + selCitys +
                ", selDistricts=" + selDistricts +
                '}';
    }
}
