/*
 * Callbacks for two dictionary lookups, address options, job and invite lists, publishing, and
 * collect changes.
 */
package com.ralneno.driver.service.presenter.view

import com.ralneno.driver.base.presenter.view.BaseView
import com.ralneno.driver.base.widget.address.AddressEntity
import com.ralneno.driver.service.data.RecruitEntity
import com.ralneno.driver.service.data.SysDictEntity

interface RecruitmentView : BaseView {

    /**
     * 数据字典：招聘类型
     */
    fun onPositionTypeResult(result: List<SysDictEntity>)

    /**
     * 数据字典：薪资范围
     */
    fun onSalaryTypeResult(result: List<SysDictEntity>)

    fun onAddressResult(result: List<AddressEntity>)

    /**
     * Shares the RecruitEntity type with onInviteList; only the method called distinguishes the
     * two lists.
     */
    fun onJobList(result: MutableList<RecruitEntity>)

    fun onInviteList(result: MutableList<RecruitEntity>)

    fun onPublishSuccess()

    /**
     * Unlike SteamWashTankView's collect callbacks, these take no position.
     */
    fun onCollectSuccess()

    fun onRemoveCollectSuccess()
}
