package com.ralneno.driver.user.presenter.center.view

import com.ralneno.driver.base.presenter.view.BaseView

/**
 * (编辑个人信息界面)
 */
interface SettingInfoView : BaseView {

    /**
     * Receives the uploaded avatar result.
     */
    fun onImageUploadResult(result: String)

    /**
     * Reports whether saving the profile succeeded.
     */
    fun onUpdateResult(result: Boolean)

}
