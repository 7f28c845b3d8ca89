/*
 * Fetches banner ads and paged industry news for ServiceView. Each request method first returns
 * early when checkNetWork() is false. It then passes an injected ServiceCenterService observable
 * to execute, with a BaseSubscriber bound to mView and lifecycleProvider. The emitted list reaches
 * the view as a mutable copy.
 */
package com.ralneno.driver.service.presenter

import com.ralneno.driver.base.ext.execute
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.rx.BaseSubscriber
import com.ralneno.driver.service.data.BannerEntity
import com.ralneno.driver.service.data.IndustryNewsEntity
import com.ralneno.driver.service.presenter.view.ServiceView
import com.ralneno.driver.service.service.ServiceCenterService
import javax.inject.Inject

class ServicePresenter @Inject constructor() : BasePresenter<ServiceView>() {
    companion object {
        private const val TAG = "zsrun"
    }

    /**
     * Field-injected lateinit, so calling getBanner or getIndustryNewsList before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var service: ServiceCenterService

    /**
     * 获取广告
     */
    fun getBanner(position: Int) {
        if (!checkNetWork()) return
        execute(service.getBanner(position), object : BaseSubscriber<List<BannerEntity>>(mView) {
            override fun onNext(t: List<BannerEntity>) {
                mView.onBannerResult(t.toMutableList())
            }
        }, lifecycleProvider)
    }


    fun getIndustryNewsList(newsType: Int, pageSize: Int, page: Int) {
        if (!checkNetWork()) return
        execute(service.getIndustryNewsList(newsType, pageSize, page), object : BaseSubscriber<List<IndustryNewsEntity>>(mView) {
            override fun onNext(t: List<IndustryNewsEntity>) {
                mView.onIndustryNewsListResult(t.toMutableList())
            }
        }, lifecycleProvider)
    }

}
