/*
 * Feeds the subscription screen by fetching recommended lines for a start province and the
 * subscribed line list, and by adding a subscription by id. Each result goes to SubscribeView.
 * Each call returns early with no callback when checkNetWork fails.
 */
package com.ralneno.driver.transaction.presenter.subscribe

import com.ralneno.driver.base.ext.execute
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.rx.BaseSubscriber
import com.ralneno.driver.transaction.data.entity.SubscribeEntity
import com.ralneno.driver.transaction.presenter.subscribe.view.SubscribeView
import com.ralneno.driver.transaction.service.subscribe.SubscribeService
import javax.inject.Inject

class SubscribePresenter @Inject constructor() : BasePresenter<SubscribeView>() {

    @Inject
    lateinit var subscribeService: SubscribeService

    /**
     * The two list loads do not call showLoading, and only addSubscribe does so before its
     * request.
     */
    fun getRecommendList(startProvince: String) {
        if (!checkNetWork()) return
        subscribeService.getRecommendList(startProvince).execute(object : BaseSubscriber<List<SubscribeEntity>>(mView) {
            override fun onNext(t: List<SubscribeEntity>) {
                mView.onRecommendResult(t)
            }
        }, lifecycleProvider)
    }

    fun getSubscribeList() {
        if (!checkNetWork()) return
        subscribeService.subLineList().execute(object : BaseSubscriber<List<SubscribeEntity>>(mView) {
            override fun onNext(t: List<SubscribeEntity>) {
                mView.onSubscribeListResult(t)
            }
        }, lifecycleProvider)
    }

    /**
     * Same request as SubLinePresenter.addSubscribe, with the Boolean reported through
     * mView.addSubscribe.
     */
    fun addSubscribe(id: String) {
        if (!checkNetWork()) return
        mView.showLoading()
        subscribeService.addSubscribe(id).execute(object : BaseSubscriber<Boolean>(mView) {
            override fun onNext(t: Boolean) {
                mView.addSubscribe(t)
            }
        }, lifecycleProvider)
    }
}
