/*
 * Callback through which a presenter hands a loaded list of cars to the view.
 */
package com.ralneno.driver.provider.presenter.view

import com.ralneno.driver.base.presenter.view.BaseView
import com.ralneno.driver.provider.data.protocol.entity.CarEntity

//选择车辆结果
interface SelCarView : BaseView {
    fun onCartListResult(result: List<CarEntity>)
}
