/*
 * Loads one goods record for the detail view, adds or removes it as a collection, and fetches a
 * phone number for a call popup. Service requests run through execute, bound to lifecycleProvider,
 * with a BaseSubscriber on mView passing results to the view. In the popup, pressing call posts a
 * contact log of type "2" for the same logisticsNewsId. That post goes through AsyncHttpHelper,
 * outside execute.
 */
package com.ralneno.driver.transaction.presenter.goods

import com.ralneno.driver.base.common.BaseConstant
import com.ralneno.driver.base.data.entity.GoodsEntity
import com.ralneno.driver.base.ext.execute
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.rx.BaseSubscriber
import com.ralneno.driver.base.widget.dialog.CallEncryptGoodsPopup
import com.ralneno.driver.provider.common.isLogin
import com.ralneno.driver.transaction.data.params.ContactLogParams
import com.ralneno.driver.transaction.net.AsyncHttpHelper
import com.ralneno.driver.transaction.net.Callback
import com.ralneno.driver.transaction.presenter.goods.view.GoodsDetailView
import com.ralneno.driver.transaction.service.goods.GoodsService
import javax.inject.Inject

class GoodsDetailPresenter @Inject constructor() : BasePresenter<GoodsDetailView>() {
    /**
     * lateinit and field-injected, so it must be set before any method other than submitContactLog
     * is called.
     */
    @Inject
    lateinit var goodsService: GoodsService

    fun getGoodsDetail(goodsId: String) {
        // If checkNetWork returns false nothing else runs, not even showLoading.
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        // Logged-out users are sent as user "0", so goods "A1" requests ("A1", "0").
        val userId: String = if (isLogin()) BaseConstant.userId else "0"
        execute(goodsService.getGoodsDetail(goodsId, userId),
                object : BaseSubscriber<GoodsEntity>(mView) {
                    override fun onNext(t: GoodsEntity) {
                        mView.onGoodsDetailResult(t)
                    }
                }, lifecycleProvider)
    }

    /**
     * Unlike getGoodsDetail, userId here is always BaseConstant.userId, with no "0" fallback for
     * logged-out users.
     */
    fun submitContactLog(contactLogParams: ContactLogParams) {
        AsyncHttpHelper.postForm(
            "https://api.freight.example/why/logistics/news/addLogisticsNewsContactLog",
            mapOf(
                "logisticsNewsId" to contactLogParams.logisticsNewsId,
                "userId" to BaseConstant.userId,
                "type" to contactLogParams.type
            ),
            object : Callback {
                override fun onResponse(tag: String?, response: Any?) {
                }

                override fun onFailure(tag: String?, tr: Throwable?) {
                }
            })
    }

    /**
     * No network check or loading indicator comes before this request, and the returned String is
     * not passed to the view.
     */
    fun addCollection(logisticsNewsId: String) {
        execute(goodsService.addCollection(logisticsNewsId),
                object : BaseSubscriber<String>(mView) {
                    override fun onNext(t: String) {
                        mView.onCollectionSuccess()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }
                }, lifecycleProvider)
    }

    fun deleteCollection(logisticsNewsId: String) {
        execute(goodsService.deleteCollection(logisticsNewsId),
                object : BaseSubscriber<String>(mView) {
                    override fun onNext(t: String) {
                        mView.onDeleteCollectionSuccess()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }
                }, lifecycleProvider)
    }

    fun getEncryptPhone(oldPhone: String, logisticsNewsId: String) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        // The returned number goes into a popup rather than to GoodsDetailView.
        execute(goodsService.getEntryptPhone(oldPhone, logisticsNewsId),
            object : BaseSubscriber<String>(mView) {
                override fun onNext(t: String) {
                    super.onNext(t)
                    CallEncryptGoodsPopup.Builder()
                        .setPhone(t)
                        .setOnCallClickListener(object: CallEncryptGoodsPopup.IOnCallClickListener {
                            override fun onCall() {
                                // Captures logisticsNewsId from getEncryptPhone's arguments, so
                                // the log names the record whose number was fetched.
                                submitContactLog(ContactLogParams(logisticsNewsId, "2"))
                            }

                        })
                        .show()
                }
            },
            lifecycleProvider
        )
    }
}
