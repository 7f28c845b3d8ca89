/*
 * Callbacks for the add-account screen: a list of other accounts, the UserInfo from logging into
 * one of them, and a Boolean delete result.
 */
package com.ralneno.driver.user.presenter.center.view

import com.ralneno.driver.base.presenter.view.BaseView
import com.ralneno.driver.user.data.entity.OtherAccountEntity
import com.ralneno.driver.user.data.entity.UserInfo

/**
 * (添加帐号界面视图)
 */
interface AddAccountView : BaseView {

    fun onOtherAccountsResult(result: List<OtherAccountEntity>)

    fun otherAccountLoginResult(result: UserInfo)

    fun onDeleteResult(result: Boolean)

}
