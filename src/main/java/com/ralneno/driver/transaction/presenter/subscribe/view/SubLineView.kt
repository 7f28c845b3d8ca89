/*
 * Callbacks for the route subscription view: a Boolean outcome of adding a subscription, then cart
 * type and address lists as they load.
 */
package com.ralneno.driver.transaction.presenter.subscribe.view

import com.ralneno.driver.base.presenter.view.BaseView
import com.ralneno.driver.base.widget.address.AddressEntity
import com.ralneno.driver.base.widget.cart.CartTypeEntity

/**
 * 路线订阅 view
 */
interface SubLineView : BaseView {

    fun addSubscribe(result: Boolean)

    fun onCartTypeResult(result: List<CartTypeEntity>)

    fun onAddressResult(result: List<AddressEntity>)
}
