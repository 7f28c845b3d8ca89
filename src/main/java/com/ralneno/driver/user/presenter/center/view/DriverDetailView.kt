/*
 * Callbacks for the driver information screen; an uploaded image comes back as a String, while
 * adding or changing a driver returns the DriverEntity.
 */
package com.ralneno.driver.user.presenter.center.view

import com.ralneno.driver.base.presenter.view.BaseView
import com.ralneno.driver.user.data.entity.DriverEntity

/**
 * (司机信息界面)
 */
interface DriverDetailView : BaseView {

    /**
     * Receives the uploaded image result.
     */
    fun onImageUploadResult(result: String)

    fun onAddDriverResult(result: DriverEntity)

    fun onChangeResult(result: DriverEntity)

}
