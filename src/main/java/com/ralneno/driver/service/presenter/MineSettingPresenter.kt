/*
 * Presenter with no members of its own; the @Inject constructor only lets Dagger build it.
 */
package com.ralneno.driver.service.presenter

import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.service.presenter.view.MineSettingView

import javax.inject.Inject

class MineSettingPresenter : BasePresenter<MineSettingView> {

    @Inject
    constructor() : super()
}
