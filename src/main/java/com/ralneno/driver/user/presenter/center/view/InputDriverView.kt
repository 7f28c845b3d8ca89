/*
 * Callbacks for entering driver details: AutoInputEntity suggestions, and a String rather than a
 * DriverEntity after adding the driver.
 */
package com.ralneno.driver.user.presenter.center.view

import com.ralneno.driver.base.presenter.view.BaseView
import com.ralneno.driver.user.data.entity.AutoInputEntity

/**
 * (输入司机信息界面)
 */
interface InputDriverView : BaseView {

    fun onAutoInputResult(result: List<AutoInputEntity>)

    fun onAddDriverResult(result: String)

}
