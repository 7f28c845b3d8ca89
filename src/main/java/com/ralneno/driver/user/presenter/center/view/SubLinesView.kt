/*
 * Callbacks for subscribed lines: a SubscribeEntity list and a Boolean delete result.
 */
package com.ralneno.driver.user.presenter.center.view

import com.ralneno.driver.base.presenter.view.BaseView
import com.ralneno.driver.user.data.entity.SubscribeEntity

/**
 * (订阅专线界面)
 */
interface SubLinesView : BaseView {

    fun onSubLinesResult(result: List<SubscribeEntity>)

    fun onDeleteResult(result: Boolean)

}
