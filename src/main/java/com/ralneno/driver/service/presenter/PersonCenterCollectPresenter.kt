/*
 * Drives a personal-center collection screen: it loads collected items by category, removes a
 * collected entry, toggles likes on answers and records a contact, all through the injected
 * ServiceCenterService. Each public method returns without a request when checkNetWork() is false.
 * Otherwise it hands execute a service call, a BaseSubscriber bound to mView, and
 * lifecycleProvider. Results reach PersonCenterCollectView callbacks carrying the list position
 * the caller supplied; addContact reports nothing to the view. The Chinese category labels become
 * short request codes in both getCollectList and deleteCollectInfo, so the two tables must stay in
 * step.
 */
package com.ralneno.driver.service.presenter

import com.ralneno.driver.base.data.protocol.ServiceEntity
import com.ralneno.driver.base.ext.execute
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.rx.BaseSubscriber
import com.ralneno.driver.service.data.BuyCarEntity
import com.ralneno.driver.service.data.QAEntity
import com.ralneno.driver.service.data.RecruitEntity
import com.ralneno.driver.service.data.SellCarEntity
import com.ralneno.driver.service.presenter.view.PersonCenterCollectView
import com.ralneno.driver.service.service.ServiceCenterService
import javax.inject.Inject

class PersonCenterCollectPresenter @Inject constructor() : BasePresenter<PersonCenterCollectView>() {

    @Inject
    lateinit var service: ServiceCenterService

    /**
     * pos is not sent with the request; it is echoed back so the view can update that row.
     */
    fun giveLike(answerId: String, pos: Int) {
        if (!checkNetWork())
            return
        execute(service.giveLike(answerId), object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String) {
                super.onNext(t)
                mView.onLikeSuccess(pos)
            }

            // onError also calls onLikeSuccess(pos), so the view marks the row liked whether or
            // not the request succeeded; cancelGiveLike does the same with onLikeCancel.
            override fun onError(e: Throwable) {
                super.onError(e)
                mView.onLikeSuccess(pos)
            }
        }, lifecycleProvider)
    }

    fun cancelGiveLike(answerId: String, pos: Int) {
        if (!checkNetWork())
            return
        execute(service.cancelGiveLike(answerId), object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String) {
                super.onNext(t)
                mView.onLikeCancel(pos)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.onLikeCancel(pos)
            }
        }, lifecycleProvider)
    }


    /**
     * The type label picks both the service method and the code sent with it. For example, 卖车
     * calls getCollectSCList("sc", page, pageSize) and delivers to onSellCarList. A label outside
     * the six branches matches nothing, so no request is made and no view callback fires.
     */
    fun getCollectList(type: String, page: Int, pageSize: Int) {
        if (!checkNetWork()) {
            return
        }

        when (type) {
            "买车" -> execute(service.getCollectBCList("bc", page, pageSize), object : BaseSubscriber<List<BuyCarEntity>>(mView) {
                override fun onNext(t: List<BuyCarEntity>) {
                    super.onNext(t)
                    // toMutableList gives the view a new mutable list, which is empty when the
                    // service returns an empty list.
                    mView.onBuyCarList(t.toMutableList())
                }
            }, lifecycleProvider)

            "卖车" -> execute(service.getCollectSCList("sc", page, pageSize), object : BaseSubscriber<List<SellCarEntity>>(mView) {
                override fun onNext(t: List<SellCarEntity>) {
                    super.onNext(t)
                    mView.onSellCarList(t.toMutableList())
                }
            }, lifecycleProvider)

            "招聘" -> execute(service.getCollectZPList("zp", page, pageSize), object : BaseSubscriber<List<RecruitEntity>>(mView) {
                override fun onNext(t: List<RecruitEntity>) {
                    super.onNext(t)
                    // 招聘 and 求职 both yield RecruitEntity lists but go to separate callbacks,
                    // onInviteList and onJobList, so the view can tell them apart.
                    mView.onInviteList(t.toMutableList())

                }
            }, lifecycleProvider)

            "求职" -> execute(service.getCollectQZList("qz", page, pageSize), object : BaseSubscriber<List<RecruitEntity>>(mView) {
                override fun onNext(t: List<RecruitEntity>) {
                    super.onNext(t)
                    mView.onJobList(t.toMutableList())
                }
            }, lifecycleProvider)

            "问答" -> execute(service.getCollectWYWDList("wywd", page, pageSize), object : BaseSubscriber<List<QAEntity>>(mView) {
                override fun onNext(t: List<QAEntity>) {
                    super.onNext(t)
                    mView.onQAList(t.toMutableList())
                }
            }, lifecycleProvider)

            "蒸洗罐" -> execute(service.getCollectZXGList("zxg", page, pageSize), object : BaseSubscriber<List<ServiceEntity>>(mView) {
                override fun onNext(t: List<ServiceEntity>) {
                    super.onNext(t)
                    mView.onSteamWashTankResult(t.toMutableList())
                }
            }, lifecycleProvider)

        }


    }

    fun deleteCollectInfo(id: String, type: String, position: Int) {
        if (!checkNetWork()) {
            return
        }

        // Uses the same label-to-code table as getCollectList. An unmatched label leaves s empty,
        // and the request is still sent with it.
        val s = when (type) {
            "买车" -> "bc"
            "卖车" -> "sc"
            "招聘" -> "zp"
            "求职" -> "qz"
            "问答" -> "wywd"
            "蒸洗罐" -> "zxg"
            else -> ""
        }

        // onDeleteCollectInfoSuccess fires only on success, so a failed delete keeps the row.
        execute(service.deleteCollectInfo(id, s), object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String) {
                super.onNext(t)
                // position comes back unchanged, so the view removes the row it passed in.
                mView.onDeleteCollectInfoSuccess(position)

            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        }, lifecycleProvider)
    }

    /**
     * type goes to the service as given rather than mapped to a code as in deleteCollectInfo. Both
     * overrides only call super, so the view gets no callback either way.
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
