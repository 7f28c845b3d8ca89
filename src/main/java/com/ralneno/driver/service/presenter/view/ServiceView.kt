/*
 * Declares the same news-list and banner callbacks as NewsListView, with identical signatures, as
 * a separate type.
 */
package com.ralneno.driver.service.presenter.view

import com.ralneno.driver.base.presenter.view.BaseView
import com.ralneno.driver.service.data.BannerEntity
import com.ralneno.driver.service.data.IndustryNewsEntity

interface ServiceView : BaseView {

    fun onIndustryNewsListResult(result: MutableList<IndustryNewsEntity>)

    fun onBannerResult(result: MutableList<BannerEntity>)
}
