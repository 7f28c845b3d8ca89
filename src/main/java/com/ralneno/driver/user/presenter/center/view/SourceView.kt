/*
 * Callbacks for the data screen, delivering source types as a list, the user's own SourceEntity as
 * a single object, and a list of SourceListEntity entries.
 */
package com.ralneno.driver.user.presenter.center.view

import com.ralneno.driver.base.presenter.view.BaseView
import com.ralneno.driver.user.data.entity.SourceEntity
import com.ralneno.driver.user.data.entity.SourceListEntity
import com.ralneno.driver.user.data.entity.SourceTypeEntity

/**
 * (资料数据界面)
 */
interface SourceView : BaseView {

    fun onGetSourceTypeResult(result: List<SourceTypeEntity>)

    fun onGetUserSourceResult(result: SourceEntity)

    fun onGetSourceListResult(result: List<SourceListEntity>)

}
