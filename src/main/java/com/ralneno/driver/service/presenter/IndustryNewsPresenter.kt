/*
 * Loads the news-type dictionary and a single news item by id from ServiceCenterService, passing
 * each result to IndustryNewsView. Each method checks the network first, then subscribes via
 * execute bound to lifecycleProvider.
 */
package com.ralneno.driver.service.presenter

import com.ralneno.driver.base.ext.execute
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.rx.BaseSubscriber
import com.ralneno.driver.service.data.IndustryNewsEntity
import com.ralneno.driver.service.data.SysDictEntity
import com.ralneno.driver.service.presenter.view.IndustryNewsView
import com.ralneno.driver.service.service.ServiceCenterService

import javax.inject.Inject

class IndustryNewsPresenter @Inject constructor() : BasePresenter<IndustryNewsView>() {
    @Inject
    lateinit var service: ServiceCenterService


    /**
     * Requests the dictionary under the fixed key passed below and hands the view a mutable copy
     * of the list; unlike NewsListPresenter, no showLoading call precedes it.
     */
    fun getSysDict() {
        if (!checkNetWork()) {
            return
        }
        execute(
            service.getSysDict("whyNewsType"),
            object : BaseSubscriber<List<SysDictEntity>>(mView) {
                override fun onNext(t: List<SysDictEntity>) {
                    mView.onTypeSuccess(t.toMutableList())
                }
            },
            lifecycleProvider
        )
    }

    /**
     * Returns silently without network, like getSysDict.
     */
    fun getNewsInfoById(id: String) {
        if (!checkNetWork()) {
            return
        }
        execute(
            service.getNewsInfoById(id),
            object : BaseSubscriber<IndustryNewsEntity>(mView) {
                override fun onNext(t: IndustryNewsEntity) {
                    mView.onNewsInfoSuccess(t)
                }
            },
            lifecycleProvider
        )
    }

}
