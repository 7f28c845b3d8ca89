/*
 * Callbacks for the driver picker, shaped like DriverView: a DriverEntity list plus a Boolean
 * delete result.
 */
package com.ralneno.driver.user.presenter.center.view

import com.ralneno.driver.base.presenter.view.BaseView
import com.ralneno.driver.user.data.entity.DriverEntity

/**
 * (选择司机界面)
 */
interface SelDriverView : BaseView {

    fun onDriverListResult(result: List<DriverEntity>)

    fun onDeleteResult(result: Boolean)

}
