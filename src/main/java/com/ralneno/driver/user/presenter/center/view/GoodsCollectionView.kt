/*
 * Callbacks for saved goods sources using the base GoodsEntity; a successful delete reports an Int
 * pos rather than a Boolean.
 */
package com.ralneno.driver.user.presenter.center.view

import com.ralneno.driver.base.data.entity.GoodsEntity
import com.ralneno.driver.base.presenter.view.BaseView

/**
 * (货源收藏界面)
 */
interface GoodsCollectionView : BaseView {

    fun onCollectionListResult(result: List<GoodsEntity>)

    fun onDeleteCollectionSuccess(pos: Int)

}
