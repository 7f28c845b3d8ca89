/*
 * A nestable region node whose list holds child regions; every field has a default, so an empty
 * entry needs no arguments.
 */
package com.ralneno.driver.base.widget.address

data class AddressEntity(
    var id: Int = -1,
    var areaCode: String = "-1",
    var areaName: String = "不限",
    var pid: String = "-1",
    var sort: String = "-1",
    var nameEn: String = "-1",
    var regionId: String = "-1",
    var list: MutableList<AddressEntity> = ArrayList()
)
