package com.ralneno.driver.transaction.presenter.subscribe.view

import com.ralneno.driver.base.presenter.view.BaseView
import com.ralneno.driver.transaction.data.entity.SubscribeEntity

/**
 * 增加订阅 view
 */
interface SubscribeView : BaseView {
    /**
     * 增加订阅
     */
    fun addSubscribe(result: Boolean)

    /**
     * 最近搜索/ 订阅列表
     */
    fun onSubscribeListResult(result: List<SubscribeEntity>)

    /**
     * 推荐路线/推荐排序
     */
    fun onRecommendResult(result: List<SubscribeEntity>)
}
