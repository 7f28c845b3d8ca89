/*
 * Two list callbacks, for news entries and for banners; ServiceView declares the same pair with
 * identical signatures.
 */
package com.ralneno.driver.service.presenter.view

import com.ralneno.driver.base.presenter.view.BaseView
import com.ralneno.driver.service.data.BannerEntity
import com.ralneno.driver.service.data.IndustryNewsEntity

interface NewsListView : BaseView {
    fun onIndustryNewsListResult(result: MutableList<IndustryNewsEntity>)

    fun onBannerResult(result: MutableList<BannerEntity>)
}
