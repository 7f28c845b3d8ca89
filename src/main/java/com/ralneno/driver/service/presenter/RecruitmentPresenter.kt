/*
 * Drives the recruitment screens. It loads job or invite lists, dictionary entries for position
 * and salary choices, and address data, and it sends publish, edit, collect and contact requests.
 * Each method returns early when checkNetWork fails; otherwise it passes a service stream to
 * execute, along with a BaseSubscriber built on mView and lifecycleProvider. Some methods call
 * showLoading before the request, but only the two list loads call hideLoading, inside their
 * onNext. Results go back through RecruitmentView callbacks specific to each request.
 */
package com.ralneno.driver.service.presenter

import com.ralneno.driver.base.ext.execute
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.rx.BaseSubscriber
import com.ralneno.driver.base.widget.address.AddressEntity
import com.ralneno.driver.provider.service.AddressService
import com.ralneno.driver.service.data.RecruitEntity
import com.ralneno.driver.service.data.SysDictEntity
import com.ralneno.driver.service.data.params.AddRecruitParams
import com.ralneno.driver.service.data.params.RecruitParams
import com.ralneno.driver.service.presenter.view.RecruitmentView
import com.ralneno.driver.service.service.ServiceCenterService

import javax.inject.Inject

class RecruitmentPresenter @Inject constructor() : BasePresenter<RecruitmentView>() {

    @Inject
    lateinit var service: ServiceCenterService

    /**
     * A separate injected source for address data, used only by getAddressData.
     */
    @Inject
    lateinit var addressService: AddressService

    fun getRecruitmentList(type: String?, recruitParams: RecruitParams) {
        // The network check comes before showLoading, so an offline call returns without ever
        // showing a loading state.
        if (!checkNetWork()) return
        mView.showLoading()
        // Job-seeking entries use the job list, everything else the invite list
        if ("\u6c42\u804c" == type) {
            execute(service.getRecruitJobList(recruitParams), object : BaseSubscriber<List<RecruitEntity>>(mView) {
                override fun onNext(t: List<RecruitEntity>) {
                    // Each branch hides loading only inside onNext, after handing the view a new
                    // mutable copy of the list.
                    mView.onJobList(t.toMutableList())
                    mView.hideLoading()
                }
            }, lifecycleProvider)
        } else {
            execute(service.getRecruitInviteList(recruitParams), object : BaseSubscriber<List<RecruitEntity>>(mView) {
                override fun onNext(t: List<RecruitEntity>) {
                    mView.onInviteList(t.toMutableList())
                    mView.hideLoading()
                }
            }, lifecycleProvider)
        }
    }

    /**
     * getPositionType and getSalaryType send the same getSysDict request and differ only in the
     * callback. For example, passing one dictionary key to both returns the same entries to two
     * different view methods.
     */
    fun getPositionType(type: String) {
        if (!checkNetWork()) return
        execute(service.getSysDict(type), object : BaseSubscriber<List<SysDictEntity>>(mView) {
            override fun onNext(t: List<SysDictEntity>) {
                mView.onPositionTypeResult(t)
            }
        }, lifecycleProvider)
    }

    fun getSalaryType(type: String) {
        if (!checkNetWork()) return
        execute(service.getSysDict(type), object : BaseSubscriber<List<SysDictEntity>>(mView) {
            override fun onNext(t: List<SysDictEntity>) {
                mView.onSalaryTypeResult(t)
            }
        }, lifecycleProvider)
    }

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
     * onPublishSuccess fires only on success; loading is not hidden in this callback.
     */
    fun addRecruitInfo(addRecruitParams: AddRecruitParams) {
        if (!checkNetWork()) return
        mView.showLoading()
        execute(service.addRecruitInfo(addRecruitParams), object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String) {
                super.onNext(t)
                mView.onPublishSuccess()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        }, lifecycleProvider)
    }

    /**
     * Same flow as addRecruitInfo, but it calls editRecruitInfo on the service. Both end in
     * onPublishSuccess, so that callback alone does not say whether a post was created or changed.
     */
    fun editRecruitInfo(addRecruitParams: AddRecruitParams) {
        if (!checkNetWork()) return
        mView.showLoading()
        execute(service.editRecruitInfo(addRecruitParams), object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String) {
                super.onNext(t)
                mView.onPublishSuccess()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        }, lifecycleProvider)
    }

    /**
     * onCollectSuccess is called only on success.
     */
    fun addCollect(id: String, type: String) {
        if (!checkNetWork()) return
        execute(service.addCollect(id, type), object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String) {
                super.onNext(t)
                mView.onCollectSuccess()
            }

            override fun onError(e: Throwable) {
                // Only the base subscriber sees the failure, and no view method is called.
                super.onError(e)
            }
        }, lifecycleProvider)
    }

    /**
     * onRemoveCollectSuccess is called only on success.
     */
    fun removeCollect(id: String, type: String) {
        if (!checkNetWork()) return
        execute(service.removeCollect(id, type), object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String) {
                super.onNext(t)
                mView.onRemoveCollectSuccess()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        }, lifecycleProvider)
    }

    /**
     * No view method is called for either outcome; the result is handled only by the base
     * subscriber's onNext and onError.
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

}
