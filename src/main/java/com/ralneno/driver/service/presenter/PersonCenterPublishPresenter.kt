/*
 * Turns a personal-center screen's requests into ServiceCenterService calls and hands each result
 * to the attached PersonCenterPublishView. Every public method first calls checkNetWork and
 * returns silently if it fails, so in that case the view gets no callback at all. Each request
 * goes through execute with a BaseSubscriber built on mView and with lifecycleProvider, and only
 * onNext forwards data to the view. List methods pass results on as mutable copies, while delete
 * and like methods pass back the caller's position so the view can update the matching row.
 */
package com.ralneno.driver.service.presenter

import com.ralneno.driver.base.ext.execute
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.rx.BaseSubscriber
import com.ralneno.driver.base.data.protocol.ServiceEntity
import com.ralneno.driver.service.data.BuyCarEntity
import com.ralneno.driver.service.data.QAEntity
import com.ralneno.driver.service.data.RecruitEntity
import com.ralneno.driver.service.data.SellCarEntity
import com.ralneno.driver.service.data.params.CarParams
import com.ralneno.driver.service.data.params.RecruitParams
import com.ralneno.driver.service.data.params.ServiceParams
import com.ralneno.driver.service.presenter.view.PersonCenterPublishView
import com.ralneno.driver.service.service.ServiceCenterService

import javax.inject.Inject

/**
 * Built by injection. mView and lifecycleProvider come from BasePresenter and must be attached
 * before any request, because every subscriber and every execute call reads them.
 */
class PersonCenterPublishPresenter @Inject constructor() : BasePresenter<PersonCenterPublishView>() {

    /**
     * Field injection fills this after construction. Reading it before then throws
     * UninitializedPropertyAccessException, as for any unset lateinit.
     */
    @Inject
    lateinit var service: ServiceCenterService

    /**
     * 蒸洗罐列表
     */
    fun getSteamWashTankList(serviceParams: ServiceParams) {
        // When the network check fails, no request starts and no view callback runs, so the view
        // keeps whatever state it had.
        if (!checkNetWork()) return
        execute(
            service.getService(serviceParams),
            object : BaseSubscriber<List<ServiceEntity>>(mView) {
                override fun onNext(t: List<ServiceEntity>) {
                    // Copied into a mutable list so the view can append or change rows without
                    // touching the emitted list.
                    mView.onSteamWashTankResult(t.toMutableList())
                }
            },
            lifecycleProvider
        )
    }


    /**
     * 买车/卖车
     */
    fun getBuyCarInfoList(carParams: CarParams, type: String?) {
        if (!checkNetWork()) return
        // Only an exact match of this literal selects the buy-car request. Any other value, null
        // included, falls through to the sell-car request.
        if ("我要买车" == type) {
            execute(
                service.getServiceBuyCarInfoList(carParams),
                object : BaseSubscriber<List<BuyCarEntity>>(mView) {
                    override fun onNext(t: List<BuyCarEntity>) {
                        mView.onBuyCarList(t.toMutableList())
                    }
                },
                lifecycleProvider
            )
        } else {
            // Reached for every type other than the buy-car literal, so a missing or misspelled
            // type still loads the sell-car list through onSellCarList.
            execute(
                service.getServiceSellCarInfoList(carParams),
                object : BaseSubscriber<List<SellCarEntity>>(mView) {
                    override fun onNext(t: List<SellCarEntity>) {
                        mView.onSellCarList(t.toMutableList())
                    }
                },
                lifecycleProvider
            )
        }
    }


    /**
     * 求职/招聘
     */
    fun getRecruitmentList(type: String?, recruitParams: RecruitParams) {
        if (!checkNetWork()) return
        // Same exact-match rule: this literal selects the job list, and every other value, null
        // included, loads the invite list. Both branches emit RecruitEntity lists but reach the
        // view through different callbacks.
        if ("求职" == type) {
            execute(
                service.getRecruitJobList(recruitParams),
                object : BaseSubscriber<List<RecruitEntity>>(mView) {
                    override fun onNext(t: List<RecruitEntity>) {
                        mView.onJobList(t.toMutableList())
                    }
                },
                lifecycleProvider
            )
        } else {
            execute(
                service.getRecruitInviteList(recruitParams),
                object : BaseSubscriber<List<RecruitEntity>>(mView) {
                    override fun onNext(t: List<RecruitEntity>) {
                        mView.onInviteList(t.toMutableList())

                    }
                },
                lifecycleProvider
            )
        }
    }


    /**
     * 问答列表
     */
    fun getQAList(searchKey: String, isPersonalCenter: Boolean, page: Int, rows: Int) {
        if (!checkNetWork()) return
        // The only method here that calls showLoading itself before its request; the other list
        // methods do not call it.
        mView.showLoading()
        // page and rows go to the service unchanged with no bounds check, so values such as page 0
        // or rows 0 reach the request as given.
        execute(
            service.getQAList(searchKey, isPersonalCenter, page, rows),
            object : BaseSubscriber<List<QAEntity>>(mView) {
                override fun onNext(t: List<QAEntity>) {
                    mView.onQAList(t.toMutableList())
                }
            },
            lifecycleProvider
        )
    }

    /**
     * 删除
     */
    fun deleteInfo(type: String, id: String, position: Int) {
        if (!checkNetWork()) return
        // type must match one of the six literals exactly. An unmatched type starts no request and
        // calls back nothing, so the row stays in place. In every branch the position is returned
        // through onDeleteSuccess only after the delete call emits its response.
        when (type) {
            "买车" -> {
                execute(
                    service.deleteBuyCarInfo(id),
                    object : BaseSubscriber<String>(mView) {
                        override fun onNext(t: String) {
                            // super.onNext runs first, so the base subscriber's handling of the
                            // response string happens before the view removes the row at position.
                            super.onNext(t)
                            mView.onDeleteSuccess(position)
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                        }
                    },
                    lifecycleProvider
                )
            }
            "卖车" -> {
                execute(
                    service.deleteSellCarInfo(id),
                    object : BaseSubscriber<String>(mView) {
                        override fun onNext(t: String) {
                            super.onNext(t)
                            mView.onDeleteSuccess(position)
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                        }
                    },
                    lifecycleProvider
                )
            }
            "招聘" -> {
                execute(
                    service.deleteInviteInfo(id),
                    object : BaseSubscriber<String>(mView) {
                        override fun onNext(t: String) {
                            super.onNext(t)
                            mView.onDeleteSuccess(position)
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                        }
                    },
                    lifecycleProvider
                )
            }
            "求职" -> {
                execute(
                    service.deleteJobInfo(id),
                    object : BaseSubscriber<String>(mView) {
                        override fun onNext(t: String) {
                            super.onNext(t)
                            mView.onDeleteSuccess(position)

                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                        }
                    },
                    lifecycleProvider
                )
            }
            "问答" -> {
                execute(
                    service.deleteQAInfo(id),
                    object : BaseSubscriber<String>(mView) {
                        override fun onNext(t: String) {
                            super.onNext(t)
                            mView.onDeleteSuccess(position)
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                        }
                    },
                    lifecycleProvider
                )
            }
            "蒸洗罐" -> {
                execute(
                    service.deleteSteamInfo(id),
                    object : BaseSubscriber<String>(mView) {
                        override fun onNext(t: String) {
                            super.onNext(t)
                            mView.onDeleteSuccess(position)
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                        }
                    },
                    lifecycleProvider
                )
            }
        }
    }

    /**
     * 问题问答点赞
     */
    fun giveLike(answerId: String, pos: Int) {
        if (!checkNetWork()) return
        // pos is not checked here; it is handed back unchanged so the view can find the answer
        // whose like state changed.
        execute(
            service.giveLike(answerId),
            object : BaseSubscriber<String>(mView) {
                override fun onNext(t: String) {
                    super.onNext(t)
                    mView.onLikeSuccess(pos)                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mView.onLikeSuccess(pos)
                }
            },
            lifecycleProvider
        )
    }


    /**
     * 取消点赞
     */
    fun cancelGiveLike(answerId: String, pos: Int) {
        if (!checkNetWork()) return
        // Follows the same flow as giveLike, with onLikeCancel as the view callback and pos
        // returned unchanged.
        execute(
            service.cancelGiveLike(answerId),
            object : BaseSubscriber<String>(mView) {
                override fun onNext(t: String) {
                    super.onNext(t)
                    mView.onLikeCancel(pos)                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mView.onLikeCancel(pos)

                }
            },
            lifecycleProvider
        )
    }

    /**
     * Sends id and type to addContact without checking either. The response string is not passed
     * to the view, so only BaseSubscriber's own onNext and onError handling runs.
     */
    fun addContact(id: String, type: String) {
        if (!checkNetWork()) return
        execute(
            service.addContact(id, type),
            object : BaseSubscriber<String>(mView) {
                override fun onNext(t: String) {
                    super.onNext(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            },
            lifecycleProvider
        )
    }
}
