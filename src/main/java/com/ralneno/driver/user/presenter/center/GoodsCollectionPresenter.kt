package com.ralneno.driver.user.presenter.center

import com.ralneno.driver.base.data.entity.GoodsEntity
import com.ralneno.driver.base.ext.execute
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.rx.BaseSubscriber
import com.ralneno.driver.base.widget.dialog.CallEncryptGoodsPopup
import com.ralneno.driver.user.presenter.center.view.GoodsCollectionView
import com.ralneno.driver.user.service.UserCenterService
import javax.inject.Inject

/**
 * Presenter for the goods collection list. Its list and delete requests skip the network check
 * that other presenters perform.
 */
class GoodsCollectionPresenter @Inject constructor() : BasePresenter<GoodsCollectionView>() {

    /**
     * 用户服务
     */
    @Inject
    lateinit var userService: UserCenterService

    /**
     * Page and rows are strings and are passed straight to the service.
     */
    fun getCollectionList(page: String, rows: String) {

        execute(userService.getCollectionList(page, rows), object : BaseSubscriber<List<GoodsEntity>>(mView) {
            override fun onNext(t: List<GoodsEntity>) {
                mView.onCollectionListResult(t)
            }
        }, lifecycleProvider)
    }

    /**
     * The position is kept only so the view can remove that row. It is not sent to the server.
     */
    fun deleteCollection(logisticsNewsId: String, pos: Int) {
        execute(userService.deleteCollection(logisticsNewsId), object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String) {
                mView.onDeleteCollectionSuccess(pos)
            }

            // An error is passed to the base subscriber, so the row stays when the request
            // fails.
            override fun onError(e: Throwable) {
                super.onError(e)
            }
        }, lifecycleProvider)
    }

    /**
     * The same flow as the goods list: fetch the encrypted number, then show the call popup for it.
     * A contact is logged with type "2" only when the user taps call.
     */
    fun getEncryptPhone(oldPhone: String, logisticsNewsId: String) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        execute(userService.getEncryptPhone(oldPhone, logisticsNewsId), object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String) {
                super.onNext(t)
                CallEncryptGoodsPopup.Builder()
                    .setPhone(t)
                    .setOnCallClickListener(object : CallEncryptGoodsPopup.IOnCallClickListener {
                        override fun onCall() {
                            execute(userService.submitContactLog(logisticsNewsId, "2"), BaseSubscriber<Boolean>(mView), lifecycleProvider)
                        }
                    })
                    .show()
            }
        }, lifecycleProvider)
    }
}
