/*
 * Single callback delivering provider CarEntity items to the vehicle picker; it has no delete
 * callback.
 */
package com.ralneno.driver.user.presenter.center.view

import com.ralneno.driver.base.presenter.view.BaseView
import com.ralneno.driver.provider.data.protocol.entity.CarEntity

/**
 * (选择车辆界面)
 */
interface SelectCartView : BaseView {

    fun onCartListResult(result: List<CarEntity>)

}
