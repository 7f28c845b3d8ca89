/*
 * Declares no callbacks of its own, so implementers see only BaseView's contract.
 */
package com.ralneno.driver.service.presenter.view

import com.ralneno.driver.base.presenter.view.BaseView

interface MineSettingView : BaseView {
}
