/*
 * Callbacks that EditCarPresenter calls from onNext with the address list or the add-line result.
 */
package com.ralneno.driver.user.ui.activity.center.editcar

import com.ralneno.driver.base.presenter.view.BaseView
import com.ralneno.driver.base.widget.address.AddressEntity
import com.ralneno.driver.user.data.entity.PublishResultEntity

interface EditCarView : BaseView {

    fun onAddressResult(result: List<AddressEntity>)

    fun onAddLineResult(result: PublishResultEntity)
}
