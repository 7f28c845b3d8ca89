/*
 * Callbacks for managing published vehicles, delivering PublishCartEntity items and a Boolean
 * delete result.
 */
package com.ralneno.driver.user.presenter.center.view

import com.ralneno.driver.base.presenter.view.BaseView
import com.ralneno.driver.user.data.entity.PublishCartEntity

/**
 * (车辆管理界面)
 */
interface PublishCartListView : BaseView {

    fun onCartListResult(result: List<PublishCartEntity>)

    fun onDeleteResult(result: Boolean)

}
