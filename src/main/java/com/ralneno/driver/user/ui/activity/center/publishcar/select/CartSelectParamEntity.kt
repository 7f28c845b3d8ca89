/*
 * Holds the main, trailer and car ids, each defaulting to "-1", and turns them into a request
 * parameter string.
 */
package com.ralneno.driver.user.ui.activity.center.publishcar.select

import com.alibaba.fastjson.JSONArray

/**
 * <p>
 *     carId: 车辆id（车辆id传-1）
 *     deputyId: 挂车id（挂车id传-1）
 *     mainId: 主车id（主车id传-1）
 *
 * </p>
 *
 */
data class CartSelectParamEntity(
    var mainId: String = "-1",
    var deputyId: String = "-1",
    var carId: String = "-1"
) {
    /**
     * Copies the three ids into a fresh instance and serializes it with fastjson as a one-element
     * JSON array, so the result is a list holding a single object.
     */
    fun convertJsonParam(): String {
        val e1 = CartSelectParamEntity()
        e1.mainId = mainId
        e1.deputyId = deputyId
        e1.carId = carId
        val temp = arrayListOf(e1)

        return JSONArray.toJSONString(temp)
    }


}
