/*
 * Callbacks for the call record view: one receives a list of call records, the other a single
 * goods entity for its detail.
 */
package com.ralneno.driver.transaction.presenter.view

import com.ralneno.driver.base.data.entity.GoodsEntity
import com.ralneno.driver.base.presenter.view.BaseView
import com.ralneno.driver.transaction.data.entity.CallRecordEntity

/**
 * 通联记录 view
 */
interface CallRecordView : BaseView {
    /**
     * 通联记录列表
     */
    fun onCallRecordList(resultList: List<CallRecordEntity>)

    fun onGoodsDetailResult(goodsEntity: GoodsEntity)
}
