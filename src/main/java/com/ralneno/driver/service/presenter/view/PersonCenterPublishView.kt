/*
 * Declares the same list and like callbacks as PersonCenterCollectView, in a different order, with
 * a general onDeleteSuccess in place of a collect-specific delete callback.
 */
package com.ralneno.driver.service.presenter.view

import com.ralneno.driver.base.data.protocol.ServiceEntity
import com.ralneno.driver.base.presenter.view.BaseView
import com.ralneno.driver.service.data.BuyCarEntity
import com.ralneno.driver.service.data.QAEntity
import com.ralneno.driver.service.data.RecruitEntity
import com.ralneno.driver.service.data.SellCarEntity

interface PersonCenterPublishView : BaseView {
    fun onBuyCarList(result: MutableList<BuyCarEntity>)
    fun onLikeSuccess(position: Int)
    fun onInviteList(result: MutableList<RecruitEntity>)
    fun onJobList(result: MutableList<RecruitEntity>)
    /**
     * One callback covers deletion for every list kind, and the position alone does not say which
     * list it refers to.
     */
    fun onDeleteSuccess(position: Int)
    fun onSteamWashTankResult(result: MutableList<ServiceEntity>)
    fun onQAList(result: MutableList<QAEntity>)
    fun onLikeCancel(position: Int)
    fun onSellCarList(result: MutableList<SellCarEntity>)
}
