/*
 * Fetches banners and paged industry news from ServiceCenterService for a NewsListView, converting
 * each list to a mutable copy before handing it over. Both methods skip the request when
 * checkNetWork fails, call showLoading, then subscribe through execute tied to lifecycleProvider.
 */
package com.ralneno.driver.service.presenter

import com.ralneno.driver.base.ext.execute
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.rx.BaseSubscriber
import com.ralneno.driver.service.data.BannerEntity
import com.ralneno.driver.service.data.IndustryNewsEntity
import com.ralneno.driver.service.presenter.view.NewsListView
import com.ralneno.driver.service.service.ServiceCenterService

import javax.inject.Inject

class NewsListPresenter : BasePresenter<NewsListView> {

    @Inject
    lateinit var  service: ServiceCenterService

    @Inject
    constructor() : super()

    /**
     * 获取banner
     */
    fun getBanner(position: Int) {

        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        execute(
            service.getBanner(position),
            object : BaseSubscriber<List<BannerEntity>>(mView) {
                override fun onNext(t: List<BannerEntity>) {
                    // toMutableList copies, so the view may change its list without touching the
                    // emitted one.
                    mView.onBannerResult(t.toMutableList())
                }
            },
            lifecycleProvider
        )
    }

    /**
     * 获取行业新闻列表
     */
    fun getIndustryNewsList(newsType: Int, pageSize: Int, page: Int) {

        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        execute(
            service.getIndustryNewsList(newsType, pageSize, page),
            object : BaseSubscriber<List<IndustryNewsEntity>>(mView) {
                override fun onNext(t: List<IndustryNewsEntity>) {
                    mView.onIndustryNewsListResult(t.toMutableList())
                }
            },
            lifecycleProvider
        )
    }


}
