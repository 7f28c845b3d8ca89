/*
 * Callbacks for list results of six entity kinds, plus position-based results for deleting, liking
 * and unliking entries. The job and invite lists both carry RecruitEntity, so only the method that
 * is called tells the two apart.
 */
package com.ralneno.driver.service.presenter.view

import com.ralneno.driver.base.data.protocol.ServiceEntity
import com.ralneno.driver.base.presenter.view.BaseView
import com.ralneno.driver.service.data.BuyCarEntity
import com.ralneno.driver.service.data.QAEntity
import com.ralneno.driver.service.data.RecruitEntity
import com.ralneno.driver.service.data.SellCarEntity

interface PersonCenterCollectView : BaseView {
    fun onSteamWashTankResult(result: MutableList<ServiceEntity>)
    fun onBuyCarList(result: MutableList<BuyCarEntity>)
    fun onSellCarList(result: MutableList<SellCarEntity>)
    fun onJobList(result: MutableList<RecruitEntity>)
    fun onInviteList(result: MutableList<RecruitEntity>)
    /**
     * Receives only a position, not the entry itself, so the implementer has to map it back to its
     * own data.
     */
    fun onDeleteCollectInfoSuccess(position: Int)
    fun onQAList(result: MutableList<QAEntity>)

    fun onLikeSuccess(position: Int)
    fun onLikeCancel(position: Int)
}
