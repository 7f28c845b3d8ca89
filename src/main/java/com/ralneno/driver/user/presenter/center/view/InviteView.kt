/*
 * Callbacks for the invite screen: the InviteEntity details and a Boolean result from uploading a
 * share to the server.
 */
package com.ralneno.driver.user.presenter.center.view

import com.ralneno.driver.base.presenter.view.BaseView
import com.ralneno.driver.user.data.entity.InviteEntity

/**
 * (邀请界面)
 */
interface InviteView : BaseView {

    fun onInviteInfoResult(result: InviteEntity)

    fun onShareUploadServerResult(result: Boolean)

}
