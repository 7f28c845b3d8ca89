/*
 * Callbacks for publishing a vehicle: an AddressEntity list, and the PublishResultEntity returned
 * after a line is added.
 */
package com.ralneno.driver.user.presenter.center.view

import com.ralneno.driver.base.presenter.view.BaseView
import com.ralneno.driver.base.widget.address.AddressEntity
import com.ralneno.driver.user.data.entity.PublishResultEntity

/**
 * (发布车辆界面)
 */
interface PublishCartView : BaseView {

    fun onAddressResult(result: List<AddressEntity>)

    fun onAddLineResult(result: PublishResultEntity)

}
