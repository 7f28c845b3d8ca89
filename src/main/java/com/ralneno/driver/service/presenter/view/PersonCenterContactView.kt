/*
 * Declares the same five non-Q&A list callbacks as PersonCenterCollectView, with no like or Q&A
 * callbacks; deletion reports back only a position.
 */
package com.ralneno.driver.service.presenter.view

import com.ralneno.driver.base.data.protocol.ServiceEntity
import com.ralneno.driver.base.presenter.view.BaseView
import com.ralneno.driver.service.data.BuyCarEntity
import com.ralneno.driver.service.data.RecruitEntity
import com.ralneno.driver.service.data.SellCarEntity

interface PersonCenterContactView : BaseView {
    fun onSteamWashTankResult(result: MutableList<ServiceEntity>)
    fun onBuyCarList(result: MutableList<BuyCarEntity>)
    fun onSellCarList(result: MutableList<SellCarEntity>)
    fun onJobList(result: MutableList<RecruitEntity>)
    fun onInviteList(result: MutableList<RecruitEntity>)
    /**
     * Named without the on prefix that the other callbacks here use.
     */
    fun deleteContactInfoSuccess(position: Int)
}
