/*
 * Callbacks that deliver scope lists and auth info to the scope screen, plus success flags for the
 * scope submit and the later auth submit.
 */
package com.ralneno.driver.provider.presenter.view

import com.ralneno.driver.base.presenter.view.BaseView
import com.ralneno.driver.provider.data.protocol.entity.AuthEntity
import com.ralneno.driver.provider.data.protocol.entity.ScopeEntity

interface CompanyScopeView : BaseView{

    fun onCompanyScopeResult(result: MutableList<ScopeEntity>)

    fun onGetAuthInfoResult(result:AuthEntity)

    fun onSubmitScopeResult(result: Boolean)

    fun onSubmitAuthResult(result: Boolean)

}
