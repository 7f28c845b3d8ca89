/*
 * Drives the car-detail screen by loading car types, uploading a car image and submitting car
 * info. Each method stops when checkNetWork() is false. Otherwise it shows loading, runs the
 * service call through execute() with lifecycleProvider, and forwards the onNext value to a
 * CarDetailView callback. The three lateinit services must be injected before any method is
 * called.
 */
package com.ralneno.driver.provider.presenter

import com.ralneno.driver.base.ext.execute
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.rx.BaseSubscriber
import com.ralneno.driver.base.widget.cart.CartTypeEntity
import com.ralneno.driver.provider.data.protocol.entity.CarEntity
import com.ralneno.driver.provider.data.protocol.params.CarInfoParams
import com.ralneno.driver.provider.presenter.view.CarDetailView
import com.ralneno.driver.provider.service.AuditService
import com.ralneno.driver.provider.service.CarService
import com.ralneno.driver.provider.service.CarTypeService
import java.io.File
import javax.inject.Inject

class CarDetailPresenter @Inject constructor() : BasePresenter<CarDetailView>() {
    @Inject
    lateinit var auditService: AuditService

    @Inject
    lateinit var carService: CarService

    @Inject
    lateinit var cartTypeService: CarTypeService

    /**
     * This is the same car-type request as CarInfoPresenter.getCartType; the list goes to
     * onCartTypeResult.
     */
    fun getCartType() {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        execute(cartTypeService.getCartTypes(), object : BaseSubscriber<List<CartTypeEntity>>(mView) {
            override fun onNext(t: List<CartTypeEntity>) {
                mView.onCartTypeResult(t)
            }
        }, lifecycleProvider)
    }

    /**
     * Uses the AuditService upload shared with the audit presenters and passes its string result
     * to onAuditImageUploadResult.
     */
    fun uploadImage(file: File) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        execute(auditService.uploadImage(file), object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String) {
                mView.onAuditImageUploadResult(t)
            }
        }, lifecycleProvider)
    }

    /**
     * Calls addCartInfo with the caller's params unchanged; the returned CarEntity reaches
     * onSubmitResult.
     */
    fun submitCarInfo(params: CarInfoParams) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        execute(carService.addCartInfo(params), object : BaseSubscriber<CarEntity>(mView) {
            override fun onNext(t: CarEntity) {
                mView.onSubmitResult(t)
            }
        }, lifecycleProvider)
    }
}
