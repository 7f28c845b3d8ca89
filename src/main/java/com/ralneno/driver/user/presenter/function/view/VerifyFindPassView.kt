/*
 * Extends BaseView with a single Boolean code-request callback, shaped like GetFindCodeView's.
 */
package com.ralneno.driver.user.presenter.function.view

import com.ralneno.driver.base.presenter.view.BaseView

interface VerifyFindPassView: BaseView {
    fun onCodeResult(result: Boolean)
}
