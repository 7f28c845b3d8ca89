/*
 * Callbacks for password recovery: a Boolean when a code is requested, and the UserInfo returned
 * by the password update.
 */
package com.ralneno.driver.user.presenter.center.view

import com.ralneno.driver.base.presenter.view.BaseView
import com.ralneno.driver.user.data.entity.UserInfo

/**
 * (忘记密码界面)
 */
interface UpdatePassView : BaseView {

    fun onCodeResult(result: Boolean)

    fun onUpdatePassResult(result: UserInfo)

}
