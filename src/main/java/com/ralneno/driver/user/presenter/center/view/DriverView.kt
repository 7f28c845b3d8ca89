/*
 * Callbacks for driver management: the driver list as DriverEntity items and a Boolean result for
 * deletion.
 */
package com.ralneno.driver.user.presenter.center.view

import com.ralneno.driver.base.presenter.view.BaseView
import com.ralneno.driver.user.data.entity.DriverEntity

/**
 * (司机管理界面)
 */
interface DriverView : BaseView {

    fun onDriverListResult(result: List<DriverEntity>)

    fun onDeleteResult(result: Boolean)

}
