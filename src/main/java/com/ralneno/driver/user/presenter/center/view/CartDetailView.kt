/*
 * Callbacks for the vehicle detail screen; an uploaded image comes back as a String, while adding
 * and updating both return the resulting CartEntity rather than a success flag.
 */
package com.ralneno.driver.user.presenter.center.view

import com.ralneno.driver.base.presenter.view.BaseView
import com.ralneno.driver.base.widget.cart.CartTypeEntity
import com.ralneno.driver.user.data.entity.CartEntity

/**
 * (添加车辆详情界面)
 */
interface CartDetailView : BaseView {

    /**
     * Receives the uploaded image result.
     */
    fun onImageUploadResult(result: String)

    fun onCartTypeResult(result: List<CartTypeEntity>)

    fun onAddResult(result: CartEntity)

    fun onUpdateResult(result: CartEntity)

}
