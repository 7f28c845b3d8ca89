/*
 * Callbacks for the vehicle list; the list arrives as provider CarEntity items, and deletion
 * reports only a Boolean.
 */
package com.ralneno.driver.user.presenter.center.view

import com.ralneno.driver.base.presenter.view.BaseView
import com.ralneno.driver.provider.data.protocol.entity.CarEntity

/**
 * (车辆列表界面)
 */
interface CartListView : BaseView {

    fun onCartListResult(result: List<CarEntity>)

    fun onDeleteResult(result: Boolean)

}
