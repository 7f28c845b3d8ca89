/*
 * Drives three network requests for the call-record screen: a paged call-record list, a goods
 * detail lookup and an encrypted phone number fetch. Each method first checks the network and
 * returns without requesting when it is unavailable. Otherwise it shows the loading state, starts
 * an Rx request on an injected service and hands the result to the view through a BaseSubscriber
 * built with that view. Dagger field-injects the services, so they and mView must be set before
 * any method is called.
 */
package com.ralneno.driver.transaction.presenter

import android.util.Log
import com.ralneno.driver.base.data.entity.GoodsEntity
import com.ralneno.driver.base.ext.execute
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.rx.BaseSubscriber
import com.ralneno.driver.base.widget.dialog.CallEncryptGoodsPopup
import com.ralneno.driver.provider.common.userAuditInfo
import com.ralneno.driver.transaction.data.entity.CallRecordEntity
import com.ralneno.driver.transaction.presenter.view.CallRecordView
import com.ralneno.driver.transaction.service.MService
import com.ralneno.driver.transaction.service.goods.GoodsService
import javax.inject.Inject

class CallRecordPresenter @Inject constructor() : BasePresenter<CallRecordView>() {

    @Inject
    lateinit var goodsService: GoodsService

    @Inject
    lateinit var mService: MService

    /**
     * type, page and rows are passed to mService.getCallRecord as given, and the returned list
     * goes whole to onCallRecordList.
     */
    fun getCallRecordList(type: Int, page: Int, rows: Int) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        mService.getCallRecord(type, page, rows)
            .execute(object :
                BaseSubscriber<List<CallRecordEntity>>(mView) {
                override fun onNext(t: List<CallRecordEntity>) {
                    mView.onCallRecordList(t)
                }
            }, lifecycleProvider)
    }

    fun getGoodsDetail(goodsId: String) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        // The goods id is sent together with the current user's uid, converted to a string.
        goodsService.getGoodsDetail(goodsId, userAuditInfo.uid.toString())
            .execute(object :
                BaseSubscriber<GoodsEntity>(mView) {
                override fun onNext(t: GoodsEntity) {
                    mView.onGoodsDetailResult(t)
                }
            }, lifecycleProvider)
    }

    fun getEncryptPhone(oldPhone: String, logisticsNewsId: String) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        goodsService.getEntryptPhone(oldPhone, logisticsNewsId)
            .execute(object :
                BaseSubscriber<String>(mView) {
                override fun onNext(t: String) {
                    super.onNext(t)
                    // The returned number is shown in a call popup instead of being passed to the
                    // view, and the popup's call button here only writes a log line.
                    CallEncryptGoodsPopup.Builder()
                        .setPhone(t)
                        .setOnCallClickListener(object : CallEncryptGoodsPopup.IOnCallClickListener {
                            override fun onCall() {
                                Log.i("TAG", "onCall: ")
                            }
                        }).show()
                }
            }, lifecycleProvider)
    }

}
