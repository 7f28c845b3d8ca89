/*
 * Drives a personal-center contacts screen: it loads contacted items by category, deletes a
 * contact entry and records a new contact through the injected ServiceCenterService. Every public
 * method returns without a request when checkNetWork() is false. Otherwise it hands execute a
 * service call, a BaseSubscriber bound to mView, and lifecycleProvider. Loaded lists and delete
 * results reach PersonCenterContactView callbacks. Only five category labels are handled, with no
 * 问答 branch.
 */
package com.ralneno.driver.service.presenter

import com.ralneno.driver.base.data.protocol.ServiceEntity
import com.ralneno.driver.base.ext.execute
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.rx.BaseSubscriber
import com.ralneno.driver.service.data.BuyCarEntity
import com.ralneno.driver.service.data.RecruitEntity
import com.ralneno.driver.service.data.SellCarEntity
import com.ralneno.driver.service.presenter.view.PersonCenterContactView
import com.ralneno.driver.service.service.ServiceCenterService
import javax.inject.Inject

class PersonCenterContactPresenter @Inject constructor() : BasePresenter<PersonCenterContactView>() {

    @Inject
    lateinit var service: ServiceCenterService


    /**
     * The label chooses both the service method and the code. For example, 蒸洗罐 calls
     * getContactZXGList("zxg", page, pageSize) and delivers to onSteamWashTankResult. 问答 or any
     * other label matches no branch, so nothing is requested and the view gets no callback.
     */
    fun getContactList(type: String, page: Int, pageSize: Int) {
        if (!checkNetWork()) {
            return
        }

        when (type) {
            "买车" -> execute(service.getContactBCList("bc", page, pageSize), object : BaseSubscriber<List<BuyCarEntity>>(mView) {
                override fun onNext(t: List<BuyCarEntity>) {
                    super.onNext(t)
                    // toMutableList hands the view a new mutable list, which is empty when the
                    // service returns none.
                    mView.onBuyCarList(t.toMutableList())
                }
            }, lifecycleProvider)

            "卖车" -> execute(service.getContactSCList("sc", page, pageSize), object : BaseSubscriber<List<SellCarEntity>>(mView) {
                override fun onNext(t: List<SellCarEntity>) {
                    super.onNext(t)
                    mView.onSellCarList(t.toMutableList())
                }
            }, lifecycleProvider)

            "招聘" -> execute(service.getContactZPList("zp", page, pageSize), object : BaseSubscriber<List<RecruitEntity>>(mView) {
                override fun onNext(t: List<RecruitEntity>) {
                    super.onNext(t)
                    // 招聘 and 求职 share RecruitEntity but report through onInviteList and onJobList
                    // respectively, so the view keeps them apart.
                    mView.onInviteList(t.toMutableList())

                }
            }, lifecycleProvider)

            "求职" -> execute(service.getContactQZList("qz", page, pageSize), object : BaseSubscriber<List<RecruitEntity>>(mView) {
                override fun onNext(t: List<RecruitEntity>) {
                    super.onNext(t)
                    mView.onJobList(t.toMutableList())
                }
            }, lifecycleProvider)

            "蒸洗罐" -> execute(service.getContactZXGList("zxg", page, pageSize), object : BaseSubscriber<List<ServiceEntity>>(mView) {
                override fun onNext(t: List<ServiceEntity>) {
                    super.onNext(t)
                    mView.onSteamWashTankResult(t.toMutableList())
                }
            }, lifecycleProvider)

        }
    }

    fun deleteContactInfo(id: String, type: String, position: Int) {
        if (!checkNetWork()) {
            return
        }

        // This five-entry table must match getContactList's branches. Any other label, including
        // 问答, leaves s empty, yet the request is still sent.
        val s = when (type) {
            "买车" -> "bc"
            "卖车" -> "sc"
            "招聘" -> "zp"
            "求职" -> "qz"
            "蒸洗罐" -> "zxg"
            else -> ""
        }

        // deleteContactInfoSuccess is called only on success, so a failed delete keeps the row.
        execute(service.deleteContactInfo(id, s), object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String) {
                super.onNext(t)
                // position is passed back untouched so the view drops the row that asked for
                // deletion.
                mView.deleteContactInfoSuccess(position)

            }

            override fun onError(e: Throwable) {
                super.onError(e)

            }
        }, lifecycleProvider)
    }

    /**
     * type is forwarded unmapped, unlike the label-to-code step in deleteContactInfo. Both
     * overrides only call super, so the view is never told the outcome.
     */
    fun addContact(id: String, type: String) {
        if (!checkNetWork()) {
            return
        }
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
