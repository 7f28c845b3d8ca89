/*
 * Callbacks that MessageMenuPresenter uses to hand the menu list and the mark-all-read result to
 * the screen.
 */
package com.ralneno.driver.message.presenter.view

import com.ralneno.driver.base.presenter.view.BaseView
import com.ralneno.driver.message.data.entity.MessageEntity

interface MessageMenuView : BaseView {

    //消息菜单
    fun onMessageMenuResult(result: List<MessageEntity>)
    //阅读全部
    fun onAllReadMessageResult(result: Boolean)
}
