/*
 * Lists the subscribed lines and deletes them by id through UserCenterService, reporting both
 * results to SubLinesView. Each method returns early when checkNetWork() is false. Only the delete
 * calls showLoading.
 */
package com.ralneno.driver.user.presenter.center

import com.ralneno.driver.base.ext.execute
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.rx.BaseSubscriber
import com.ralneno.driver.user.data.entity.SubscribeEntity
import com.ralneno.driver.user.presenter.center.view.SubLinesView
import com.ralneno.driver.user.service.UserCenterService
import javax.inject.Inject

class SubLinesPresenter @Inject constructor() : BasePresenter<SubLinesView>() {

    @Inject
    lateinit var userService: UserCenterService

    /**
     * Requests subLines and delivers the List of SubscribeEntity to onSubLinesResult.
     */
    fun getDriverList() {
        if (!checkNetWork()) return
        userService.subLines()
            .execute(object : BaseSubscriber<List<SubscribeEntity>>(mView) {
                override fun onNext(t: List<SubscribeEntity>) {
                    mView.onSubLinesResult(t)
                }
            },lifecycleProvider)
    }

    fun deleteByIds(id: String) {
        if (!checkNetWork()) return
        mView.showLoading()
        // The id string goes to deleteSubLinesByIds unchanged. The view receives the Boolean as
        // is, and this presenter does not reload the list afterwards.
        userService.deleteSubLinesByIds(id)
            .execute(object : BaseSubscriber<Boolean>(mView) {
                override fun onNext(t: Boolean) {
                    mView.onDeleteResult(t)
                }
            }, lifecycleProvider)
    }
}
