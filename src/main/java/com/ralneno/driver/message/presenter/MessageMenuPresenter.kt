/*
 * Presenter for the message menu screen. It asks MessageService for the menu, or asks it to mark a
 * category read, and forwards each onNext value to the matching MessageMenuView callback. Both
 * methods return without a request when checkNetWork() is false, and the view then gets no
 * callback from that call.
 */
package com.ralneno.driver.message.presenter

import com.ralneno.driver.base.ext.execute
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.rx.BaseSubscriber
import com.ralneno.driver.message.data.entity.MessageEntity
import com.ralneno.driver.message.presenter.view.MessageMenuView
import com.ralneno.driver.message.service.MessageService
import javax.inject.Inject

/**
 *  描述：消息列表
 */
class MessageMenuPresenter @Inject constructor() : BasePresenter<MessageMenuView>() {

    //service
    @Inject
    lateinit var service: MessageService

    /**
     * 获取消息菜单
     */
    fun getMessageMenu() {
        if (!checkNetWork()) return //无网络就不执行了
        // service must already be injected by this point, or the lateinit access throws.
        execute(service.getMessageMenu(),
                object : BaseSubscriber<List<MessageEntity>>(mView) {
                    override fun onNext(t: List<MessageEntity>) {
                        mView.onMessageMenuResult(t)
                    }
                }, lifecycleProvider)
    }

    /**
     * 全部设为已读
     */
    fun readMessage(messageType:String){
        if (!checkNetWork()) return //无网络就不执行了
        execute(service.readMessage(messageType),
                object : BaseSubscriber<Boolean>(mView){
                    override fun onNext(t: Boolean) {
                        // t is passed on unchanged, so the view decides what a false result means.
                        mView.onAllReadMessageResult(t)
                    }

                },lifecycleProvider)
    }

}
