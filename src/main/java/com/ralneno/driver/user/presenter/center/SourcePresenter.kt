/*
 * Serves the source screen with three independent reads from UserCenterService: a filtered source
 * list, the user's own source info, and the source types. Each one stops when checkNetWork() is
 * false and sends its onNext value to its own SourceView callback. Only getSourceType calls
 * showLoading first, so the list and info requests run without a loading indicator from this
 * presenter.
 */
package com.ralneno.driver.user.presenter.center

import com.ralneno.driver.base.ext.execute
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.rx.BaseSubscriber
import com.ralneno.driver.user.data.api.params.SourceListParams
import com.ralneno.driver.user.data.entity.SourceEntity
import com.ralneno.driver.user.data.entity.SourceListEntity
import com.ralneno.driver.user.data.entity.SourceTypeEntity
import com.ralneno.driver.user.presenter.center.view.SourceView
import com.ralneno.driver.user.service.UserCenterService
import javax.inject.Inject

class SourcePresenter @Inject constructor(): BasePresenter<SourceView>() {

    @Inject
    lateinit var userService: UserCenterService
    fun getSourceList(params: SourceListParams) {
        if (!checkNetWork()) return
        // params is forwarded as given. Unlike the fee rule in PublishCartPresenter, no field is
        // checked or changed here.
        userService.getSourceList(params)
            .execute(object : BaseSubscriber<List<SourceListEntity>>(mView) {
                override fun onNext(t: List<SourceListEntity>) {
                    mView.onGetSourceListResult(t)
                }
            }, lifecycleProvider)
    }

    fun getSourceInfo() {
        if (!checkNetWork()) return
        // Takes no arguments. getUserSource decides which source is returned, and the SourceEntity
        // is handed to the view whole.
        userService.getUserSource()
            .execute(object : BaseSubscriber<SourceEntity>(mView) {
                override fun onNext(t: SourceEntity) {
                    mView.onGetUserSourceResult(t)
                }
            }, lifecycleProvider)
    }

    fun getSourceType() {
        if (!checkNetWork()) return
        mView.showLoading()
        userService.getSourceType()
            .execute(object : BaseSubscriber<List<SourceTypeEntity>>(mView) {
                override fun onNext(t: List<SourceTypeEntity>) {
                    mView.onGetSourceTypeResult(t)
                }
            }, lifecycleProvider)
    }
}
