/*
 * Extends BaseView with one callback that receives a Boolean code-request outcome.
 */
package com.ralneno.driver.user.presenter.function.view

import com.ralneno.driver.base.presenter.view.BaseView

interface GetFindCodeView: BaseView {
    fun onCodeResult(result: Boolean)
}
