package com.ralneno.driver.message.presenter.view

import com.ralneno.driver.base.presenter.view.BaseView
import com.ralneno.driver.message.data.entity.MessageEntity

/**
 * onDeleteMessageResult is called only after a successful delete (always with true); a failure reaches onError.
 */
interface SubMessageView : BaseView{

    //获取某个消息类型的消息列表
    fun onSubMessageResult(result: List<MessageEntity>)
    //删除消息
    fun onDeleteMessageResult(result: Boolean)
}
