/*
 * Carries a picked address broken down into province, city and district, each with a name and a
 * code. Every field has a setter, and nothing keeps a name in step with its code, so a caller that
 * changes one must change the other itself.
 */
package com.evsato.driver.ec.main.goods.filtrate;

import java.io.Serializable;

public class ReturnLocationEntity implements Serializable {

    private String address;
    private String province;
    /**
     * The code and the name are separate fields; setProvince leaves provinceCode as it was, and
     * the city and district pairs behave the same way.
     */
    private String provinceCode;
    private String city;
    private String cityCode;
    private String district;
    private String districtCode;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }
}
