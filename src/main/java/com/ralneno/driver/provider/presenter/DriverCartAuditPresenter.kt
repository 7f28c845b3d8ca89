/*
 * Backs the driver vehicle-audit form: image upload, the car-type and goods-type lists, company
 * search and submission of AuthDriverParams. Every method returns without a request when
 * checkNetWork() is false. The rest show loading and run the service call through execute() with
 * lifecycleProvider and a BaseSubscriber on mView. Each onNext forwards its value to one
 * DriverCarAuditView callback, and only searchCompany hides loading itself. The three lateinit
 * services must be injected before use.
 */
package com.ralneno.driver.provider.presenter

import com.ralneno.driver.base.ext.execute
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.rx.BaseSubscriber
import com.ralneno.driver.base.widget.cart.CartTypeEntity
import com.ralneno.driver.base.widget.type.GoodsTypeEntity
import com.ralneno.driver.provider.data.protocol.entity.SearchCompanyEntity
import com.ralneno.driver.provider.data.protocol.entity.SubmitAuditEntity
import com.ralneno.driver.provider.data.protocol.params.AuthDriverParams
import com.ralneno.driver.provider.presenter.view.DriverCarAuditView
import com.ralneno.driver.provider.service.AuditService
import com.ralneno.driver.provider.service.CarTypeService
import com.ralneno.driver.provider.service.GoodsTypeService
import java.io.File
import javax.inject.Inject

class DriverCartAuditPresenter @Inject constructor() : BasePresenter<DriverCarAuditView>() {

    @Inject
    lateinit var auditService: AuditService

    @Inject
    lateinit var cartTypeService: CarTypeService

    @Inject
    lateinit var goodstypeService: GoodsTypeService

    /**
     * Shares AuditService.uploadImage with the other audit presenters; the string result goes to
     * onAuditImageUploadResult.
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
     * This is the same goods-type list request as CarInfoPresenter.getGoodsType, delivered to
     * onGoodsTypeResult.
     */
    fun getGoodsType() {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        execute(goodstypeService.getGoodsType(), object : BaseSubscriber<List<GoodsTypeEntity>>(mView) {
            override fun onNext(t: List<GoodsTypeEntity>) {
                mView.onGoodsTypeResult(t)
            }
        }, lifecycleProvider)
    }

    /**
     * Sends the driver base info through submitDriverBaseInfo. The returned SubmitAuditEntity
     * reaches onSubmitResult, the same result type AuditPresenter receives for company info.
     */
    fun submitDriverInfo(authDriverParams: AuthDriverParams) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        execute(auditService.submitDriverBaseInfo(authDriverParams), object : BaseSubscriber<SubmitAuditEntity>(mView) {
            override fun onNext(t: SubmitAuditEntity) {
                mView.onSubmitResult(t)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        }, lifecycleProvider)
    }

    /**
     * This is the same company search as AuditPresenter.searchCompany; this onNext clears loading
     * after passing the SearchCompanyEntity to onSearchResult.
     */
    fun searchCompany(keyword: String) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        execute(auditService.searchCompany(keyword), object : BaseSubscriber<SearchCompanyEntity>(mView) {
            override fun onNext(t: SearchCompanyEntity) {
                mView.onSearchResult(t)
                mView.hideLoading()
            }
        }, lifecycleProvider)
    }
}
