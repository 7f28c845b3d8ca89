/*
 * Presenter behind the vehicle detail form. It loads vehicle types, uploads a photo file, and adds
 * or updates a vehicle from CartInfoParams. Its three services are lateinit fields that Dagger
 * fills after construction, so none of them may be used before injection completes. Each call
 * shows loading once the network check passes and forwards onNext to its own CartDetailView
 * callback.
 */
package com.ralneno.driver.user.presenter.center

import com.ralneno.driver.base.ext.execute
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.rx.BaseSubscriber
import com.ralneno.driver.base.widget.cart.CartTypeEntity
import com.ralneno.driver.provider.service.CarTypeService
import com.ralneno.driver.provider.service.UploadService
import com.ralneno.driver.user.data.api.params.CartInfoParams
import com.ralneno.driver.user.data.entity.CartEntity
import com.ralneno.driver.user.presenter.center.view.CartDetailView
import com.ralneno.driver.user.service.UserCenterService

import java.io.File

import javax.inject.Inject

class CartDetailPresenter @Inject constructor() : BasePresenter<CartDetailView>() {

    @Inject
    lateinit var cartTypeService: CarTypeService
    @Inject
    lateinit var uploadService: UploadService
    @Inject
    lateinit var userService: UserCenterService

    /**
     * The vehicle type list comes from the provider-level CarTypeService, not from
     * UserCenterService.
     */
    fun getCartType() {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        cartTypeService.getCartTypes()
                .execute(object : BaseSubscriber<List<CartTypeEntity>>(mView) {
                    override fun onNext(t: List<CartTypeEntity>) {
                        mView.onCartTypeResult(t)
                    }
                }, lifecycleProvider)
    }

    /**
     * Only the String emitted by uploadImage reaches the view; the presenter does not keep the
     * File.
     */
    fun uploadImage(file: File) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        uploadService.uploadImage(file)
                .execute(object : BaseSubscriber<String>(mView) {
                    override fun onNext(t: String) {
                        mView.onImageUploadResult(t)
                    }
                }, lifecycleProvider)
    }

    /**
     * addCart and updateCart send the same CartInfoParams type to different service methods. They
     * report to onAddResult or onUpdateResult, so the view can tell a new vehicle from an edited
     * one.
     */
    fun addCart(params: CartInfoParams) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        userService.addCartInfo(params)
                .execute(object : BaseSubscriber<CartEntity>(mView) {
                    override fun onNext(t: CartEntity) {
                        mView.onAddResult(t)
                    }
                }, lifecycleProvider)
    }

    fun updateCart(params: CartInfoParams) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        userService.updateCartInfo(params)
                .execute(object : BaseSubscriber<CartEntity>(mView) {
                    override fun onNext(t: CartEntity) {
                        mView.onUpdateResult(t)
                    }

                }, lifecycleProvider)
    }

}
