/*
 * Loads service lists, service types and city area data, and submits add or edit requests built
 * from AddSteamTankParams. It also sends contact, collect and remove-collect requests for an id
 * and type. Every method returns early without notifying the view when checkNetWork() is false.
 * Otherwise it passes the observable to execute with a BaseSubscriber bound to mView and
 * lifecycleProvider, and the view hears results through callbacks such as onServiceResult or
 * onCollectSuccess. Only getServiceTypes and getAddressData call showLoading themselves before
 * subscribing.
 */
package com.ralneno.driver.service.presenter

import com.ralneno.driver.base.data.protocol.ServiceEntity
import com.ralneno.driver.base.ext.execute
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.rx.BaseSubscriber
import com.ralneno.driver.base.widget.address.AddressEntity
import com.ralneno.driver.provider.service.AddressService
import com.ralneno.driver.service.data.ServiceTypeEntity
import com.ralneno.driver.service.data.params.AddSteamTankParams
import com.ralneno.driver.service.data.params.ServiceParams
import com.ralneno.driver.service.presenter.view.SteamWashTankView
import com.ralneno.driver.service.service.ServiceCenterService
import javax.inject.Inject

class SteamWashTankPresenter @Inject constructor() : BasePresenter<SteamWashTankView>() {

    /**
     * Both services are field-injected lateinit properties, so any request method called before
     * injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var addressService: AddressService

    @Inject
    lateinit var service: ServiceCenterService

    /**
     * 获取服务
     */
    fun getService(seviceParams: ServiceParams) {
        if (!checkNetWork()) return
        execute(service.getService(seviceParams), object : BaseSubscriber<List<ServiceEntity>>(mView) {
            override fun onNext(t: List<ServiceEntity>) {
                mView.onServiceResult(t.toMutableList())
            }
        }, lifecycleProvider)
    }

    /**
     * 获取服务类型
     */
    fun getServiceTypes() {
        if (!checkNetWork()) return
        // Loading is shown only after the network check passes, so no indicator appears when
        // offline.
        mView.showLoading()
        execute(service.getServiceTypes(), object : BaseSubscriber<List<ServiceTypeEntity>>(mView) {
            override fun onNext(t: List<ServiceTypeEntity>) {
                // The list is passed as received, unlike getService, which hands the view a
                // mutable copy.
                mView.onServiceTypesResult(t)
            }
        }, lifecycleProvider)
    }


    /**
     * 获取城市区域数据
     */
    fun getAddressData() {
        if (!checkNetWork()) return
        mView.showLoading()
        execute(addressService.getAddress(), object : BaseSubscriber<List<AddressEntity>>(mView) {
            override fun onNext(t: List<AddressEntity>) {
                mView.onAddressResult(t)
            }
        }, lifecycleProvider)
    }

    /**
     * Success is reported through onAddInfoSuccess, the same callback editSteamTankInfo uses, so
     * the view cannot tell an add from an edit by the callback alone.
     */
    fun addSteamTankInfo(addSteamTankParams: AddSteamTankParams) {
        if (!checkNetWork()) return
        execute(service.addSteamTankInfo(addSteamTankParams), object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String) {
                // super.onNext runs before the view callback, so any base handling of the String
                // result happens first.
                super.onNext(t)
                mView.onAddInfoSuccess()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        }, lifecycleProvider)
    }

    fun editSteamTankInfo(addSteamTankParams: AddSteamTankParams) {
        if (!checkNetWork()) return
        execute(service.editSteamTankInfo(addSteamTankParams), object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String) {
                super.onNext(t)
                mView.onAddInfoSuccess()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        }, lifecycleProvider)
    }

    /**
     * 添加联系
     */
    fun addContact(id: String, type: String) {
        if (!checkNetWork()) return
        execute(service.addContact(id, type), object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String) {
                super.onNext(t)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        }, lifecycleProvider)
    }

    /**
     * 添加收藏
     */
    fun addCollect(id: String, type: String, position: Int) {
        if (!checkNetWork()) return
        execute(service.addCollect(id, type), object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String) {
                super.onNext(t)
                // position is not sent to the server; it only rides along so that onCollectSuccess
                // can tell the view which item changed.
                mView.onCollectSuccess(position)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        }, lifecycleProvider)
    }


    /**
     * 取消添加收藏
     */
    fun removeCollect(id: String, type: String, position: Int) {
        if (!checkNetWork()) return
        execute(service.removeCollect(id, type), object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String) {
                super.onNext(t)
                // As in addCollect, position comes back unchanged through onRemoveCollectSuccess.
                mView.onRemoveCollectSuccess(position)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        }, lifecycleProvider)

    }


}
