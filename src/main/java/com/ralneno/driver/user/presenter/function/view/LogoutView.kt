/*
 * Extends BaseView with Boolean callbacks for the logout outcome and a code request.
 */
package com.ralneno.driver.user.presenter.function.view

import com.ralneno.driver.base.presenter.view.BaseView

interface LogoutView: BaseView {
    fun logoutSuccess(result: Boolean)
    fun onCodeResult(result: Boolean)
}
