/*
 * Loads the published cart list and deletes lines through UserCenterService, then hands each
 * result to the attached PublishCartListView. Both methods take the same path: a network check, a
 * request subscribed with a BaseSubscriber built on mView, and one view callback from onNext.
 */
package com.ralneno.driver.user.presenter.center

import com.ralneno.driver.base.ext.execute
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.rx.BaseSubscriber
import com.ralneno.driver.user.data.entity.PublishCartEntity
import com.ralneno.driver.user.presenter.center.view.PublishCartListView
import com.ralneno.driver.user.service.UserCenterService
import javax.inject.Inject

class PublishCartListPresenter @Inject constructor() : BasePresenter<PublishCartListView>() {

    @Inject
    lateinit var userService: UserCenterService

    fun getPublishCartList() {
        // When checkNetWork() is false, nothing is requested and the view gets no callback. No
        // loading indicator is shown here either.
        if (!checkNetWork()) return
        userService.getPublishCartList()
            .execute(object : BaseSubscriber<List<PublishCartEntity>>(mView) {
                override fun onNext(t: List<PublishCartEntity>) {
                    mView.onCartListResult(t)
                }

            }, lifecycleProvider)
    }

    /**
     * The ids string goes to deleteLine unchanged. The view receives the Boolean result as
     * returned.
     */
    fun deleteLine(ids: String) {
        if (!checkNetWork()) return
        userService.deleteLine(ids)
            .execute(object : BaseSubscriber<Boolean>(mView) {
                override fun onNext(t: Boolean) {
                    mView.onDeleteResult(t)
                }
            }, lifecycleProvider)
    }
}
