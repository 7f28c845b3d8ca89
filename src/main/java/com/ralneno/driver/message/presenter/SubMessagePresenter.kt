/*
 * Presenter for one message category. It loads that category's list and deletes messages by id,
 * handing each onNext value to SubMessageView. Without network, both methods return early and the
 * view receives no callback.
 */
package com.ralneno.driver.message.presenter

import com.ralneno.driver.base.ext.execute
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.rx.BaseSubscriber
import com.ralneno.driver.message.data.entity.MessageEntity
import com.ralneno.driver.message.presenter.view.SubMessageView
import com.ralneno.driver.message.service.MessageService
import javax.inject.Inject

/**
 *  描述：某个消息列表
 */
class SubMessagePresenter @Inject constructor() : BasePresenter<SubMessageView>() {

    //service
    @Inject
    lateinit var service: MessageService

    /**
     * 获取某个类型的消息列表
     */
    fun getMessageMenu(messageType:String) {
        if (!checkNetWork()) return //无网络就不执行了
        // Despite the method's name, this fetches the list for messageType, not the menu.
        execute(service.getSubMessage(messageType),
                object : BaseSubscriber<List<MessageEntity>>(mView) {
                    override fun onNext(t: List<MessageEntity>) {
                        mView.onSubMessageResult(t)
                    }
                }, lifecycleProvider)
    }
    /**
     * 删除某条消息
     */
    fun deleteMessageByIds(ids: String){
        if (!checkNetWork()) return //无网络就不执行了
        // The change type is always "1" for deletion, and ids is forwarded unchanged to
        // ChangeMessageReq.
        execute(service.changeMessage("1",ids),
                object : BaseSubscriber<Boolean>(mView){
                    override fun onNext(t: Boolean) {
                        mView.onDeleteMessageResult(t)
                    }
                },lifecycleProvider)
    }
}
