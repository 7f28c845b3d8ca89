/*
 * View callbacks: one delivers a single news entity's details, the other a mutable list of
 * dictionary entries.
 */
package com.ralneno.driver.service.presenter.view

import com.ralneno.driver.base.presenter.view.BaseView
import com.ralneno.driver.service.data.IndustryNewsEntity
import com.ralneno.driver.service.data.SysDictEntity

interface IndustryNewsView : BaseView {

    fun onNewsInfoSuccess(industryNewsEntity: IndustryNewsEntity)

    fun onTypeSuccess(list: MutableList<SysDictEntity>)
}
