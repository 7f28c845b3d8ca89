/*
 * Loads data for a subscribed line's detail screen and passes each result to the attached
 * SubLineDetailView. Each request first calls checkNetWork and returns with no callback when it
 * fails, then runs through execute with lifecycleProvider and a BaseSubscriber built on mView.
 * Fetching an encrypted phone number opens a call popup instead of calling the view, and the
 * popup's call button posts a contact log through AsyncHttpHelper rather than through the injected
 * services.
 */
package com.ralneno.driver.transaction.presenter.subscribe

import android.util.Log
import com.ralneno.driver.base.common.BaseConstant
import com.ralneno.driver.base.data.entity.GoodsEntity
import com.ralneno.driver.base.ext.execute
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.rx.BaseSubscriber
import com.ralneno.driver.base.widget.dialog.CallEncryptGoodsPopup
import com.ralneno.driver.base.widget.type.GoodsTypeEntity
import com.ralneno.driver.provider.service.GoodsTypeService
import com.ralneno.driver.transaction.data.params.ContactLogParams
import com.ralneno.driver.transaction.data.params.GoodsParams
import com.ralneno.driver.transaction.net.AsyncHttpHelper
import com.ralneno.driver.transaction.net.Callback
import com.ralneno.driver.transaction.presenter.subscribe.view.SubLineDetailView
import com.ralneno.driver.transaction.service.subscribe.SubscribeService
import javax.inject.Inject

class SubLineDetailPresenter @Inject constructor() : BasePresenter<SubLineDetailView>() {

    @Inject
    lateinit var subscribeService: SubscribeService

    @Inject
    lateinit var goodsTypeService: GoodsTypeService

    /**
     * Unlike getGoodsTypes, this does not call showLoading before the request.
     */
    fun getGoodsList(goodsParams: GoodsParams) {
        if (!checkNetWork()) return
        subscribeService.getGoodsList(goodsParams).execute(object : BaseSubscriber<List<GoodsEntity>>(mView) {
            override fun onNext(t: List<GoodsEntity>) {
                mView.onGoodsList(t)
            }
        }, lifecycleProvider)
    }

    fun getGoodsTypes() {
        if (!checkNetWork()) return
        mView.showLoading()
        goodsTypeService.getGoodsType().execute(object : BaseSubscriber<List<GoodsTypeEntity>>(mView) {
            override fun onNext(t: List<GoodsTypeEntity>) {
                mView.onGoodsTypeResult(t)
            }
        }, lifecycleProvider)
    }

    /**
     * Sends the start and end province, city and county of the line, and passes the Boolean reply
     * to the view unchanged.
     */
    fun readLine(province: String, city: String, county: String, endProvince: String, endCity: String, endCounty: String) {
        if (!checkNetWork()) return
        subscribeService.readLineDetail(province, city, county, endProvince, endCity, endCounty).execute(object : BaseSubscriber<Boolean>(mView) {
            override fun onNext(t: Boolean) {
               mView.onReadSuccessResult(t)
            }
        }, lifecycleProvider)
    }

    /**
     * The returned phone string goes to a popup, not to the view, and logisticsNewsId is kept for
     * the contact log sent from that popup.
     */
    fun getEncryptPhone(oldPhone: String, logisticsNewsId : String) {
        if (!checkNetWork()) return
        mView.showLoading()
        subscribeService.getEntryptPhone(oldPhone,logisticsNewsId).execute(object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String) {
                super.onNext(t)
                CallEncryptGoodsPopup.Builder().setPhone(t)
                    .setOnCallClickListener(object : CallEncryptGoodsPopup.IOnCallClickListener {
                        override fun onCall() {
                            // Tapping call records a contact of type "2" for the same
                            // logisticsNewsId that was used to fetch the number.
                            submitContactLog(ContactLogParams(logisticsNewsId, "2"))
                        }

                    })
                    .show()
            }
        }, lifecycleProvider)
    }

    // Reports the contact action to the server; the result is only logged.
    fun submitContactLog(contactLogParams: ContactLogParams){
        // This request skips checkNetWork and is not bound through lifecycleProvider, so it is
        // sent even when the network check would fail. The user id is read from BaseConstant when
        // the request is built.
        AsyncHttpHelper.postForm(
            "https://logistics-api.example/why/logistics/news/addLogisticsNewsContactLog"
            , mapOf("logisticsNewsId" to contactLogParams.logisticsNewsId,"userId" to BaseConstant.userId,"type" to contactLogParams.type),
            object : Callback {
                override fun onResponse(tag: String?, response: Any?) {
                    Log.i("devlog  ok", "onNext: "+  response)
                }
                override fun onFailure(tag: String?, tr: Throwable?) {
                    Log.i("devlog  fail", "onNext: "+  tr)
                }
            }
        );
    }
}
