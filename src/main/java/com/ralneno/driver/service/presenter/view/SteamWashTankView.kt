/*
 * Callbacks for address and service-type options, service listings, a successful add, and collect
 * changes; here the collect callbacks carry a position, unlike those in RecruitmentView and
 * VehicleSalesView.
 */
package com.ralneno.driver.service.presenter.view

import com.ralneno.driver.base.data.protocol.ServiceEntity
import com.ralneno.driver.base.presenter.view.BaseView
import com.ralneno.driver.base.widget.address.AddressEntity
import com.ralneno.driver.service.data.ServiceTypeEntity

interface SteamWashTankView : BaseView {

    fun onAddressResult(result: List<AddressEntity>)

    fun onServiceTypesResult(result: List<ServiceTypeEntity>)

    fun onServiceResult(result: MutableList<ServiceEntity>)

    fun onAddInfoSuccess()

    fun onCollectSuccess(position:Int)

    fun onRemoveCollectSuccess(position:Int)
}
