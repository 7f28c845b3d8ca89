/*
 * Holds the province, city and district picked in an address selector and builds display text from
 * them; an area name of "不限" marks a level as unpicked.
 */
package com.ralneno.driver.base.widget.address

data class SelectAddressEntity(
    var SelProvinceEntity: AddressEntity,  //选择的省份实体
    var SelCityEntity: AddressEntity,       //选择的市实体
    var SelDistrictEntity: AddressEntity  //选择的区县实体
) {
    /**
     * 转换文字展示,
     * PS:可以在这里根据需要定制化地址格式
     */
    fun convertResult(): String {
        // A "不限" province gives "不限" outright; otherwise names join without a separator up to the
        // first "不限" level, e.g. province A, city B, district "不限" gives "AB".
        return if (SelProvinceEntity.areaName != "不限") {
            if (SelCityEntity.areaName == "不限") {
                //如果省选择了
                SelProvinceEntity.areaName
            } else if (SelDistrictEntity.areaName == "不限") {
                //当省市都选择了
                SelProvinceEntity.areaName + SelCityEntity.areaName
            } else {
                //省市区都选择了
                SelProvinceEntity.areaName + SelCityEntity.areaName + SelDistrictEntity.areaName
            }
        } else {
            "不限"
        }
    }

    /**
     * Each getter returns "" for a "不限" level and the area name otherwise.
     */
    fun getProvinceName(): String {
        return if (SelProvinceEntity.areaName == "不限")
            ""
        else
            SelProvinceEntity.areaName
    }

    fun getCityName(): String {
        return if (SelCityEntity.areaName == "不限")
            ""
        else
            SelCityEntity.areaName
    }

    fun getDistrictName(): String {
        return if (SelDistrictEntity.areaName == "不限")
            ""
        else
            SelDistrictEntity.areaName
    }
}
