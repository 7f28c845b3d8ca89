/*
 * Feeds the goods list view with addresses, goods types, sort options and goods lists, each from
 * its injected service. Each result list is passed unchanged to the matching GoodsView callback.
 * The four loaders and getEncryptPhone run through execute with lifecycleProvider and a
 * BaseSubscriber on mView; of these, only getGoodsList skips showLoading. As in the detail
 * presenter, getEncryptPhone opens a call popup with the returned number, and pressing call posts
 * a contact log of type "2" through AsyncHttpHelper, outside execute. The outcome of that post is
 * only written to the Android log.
 */
package com.ralneno.driver.transaction.presenter.goods

import android.util.Log
import com.ralneno.driver.base.common.BaseConstant
import com.ralneno.driver.base.data.entity.GoodsEntity
import com.ralneno.driver.base.ext.execute
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.rx.BaseSubscriber
import com.ralneno.driver.base.widget.address.AddressEntity
import com.ralneno.driver.base.widget.dialog.CallEncryptGoodsPopup
import com.ralneno.driver.base.widget.type.GoodsTypeEntity
import com.ralneno.driver.provider.service.AddressService
import com.ralneno.driver.provider.service.GoodsTypeService
import com.ralneno.driver.transaction.data.entity.goods.GoodsSortEntity
import com.ralneno.driver.transaction.data.params.ContactLogParams
import com.ralneno.driver.transaction.data.params.GoodsParams
import com.ralneno.driver.transaction.net.AsyncHttpHelper
import com.ralneno.driver.transaction.net.Callback
import com.ralneno.driver.transaction.presenter.goods.view.GoodsView
import com.ralneno.driver.transaction.service.goods.GoodsService
import javax.inject.Inject

class GoodsPresenter @Inject constructor() : BasePresenter<GoodsView>() {
    /**
     * All three services are lateinit and field-injected, so they must be set before any request
     * method runs.
     */
    @Inject
    lateinit var addressService: AddressService

    @Inject
    lateinit var goodstypeService: GoodsTypeService

    @Inject
    lateinit var goodsService: GoodsService

    fun getAddress() {
        // With no network the method returns before showLoading, so no indicator is left showing.
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        execute(addressService.getAddress(),
                object : BaseSubscriber<List<AddressEntity>>(mView) {
                    override fun onNext(t: List<AddressEntity>) {
                        mView.onAddressResult(t)
                    }
                }, lifecycleProvider)
    }

    fun getGoodsType() {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        execute(goodstypeService.getGoodsType(),
                object : BaseSubscriber<List<GoodsTypeEntity>>(mView) {
                    override fun onNext(t: List<GoodsTypeEntity>) {
                        mView.onGoodsTypeResult(t)
                    }
                }, lifecycleProvider)
    }

    /**
     * Skips showLoading, so reloading the list shows no loading indicator from this presenter.
     * goodsParams is passed to goodsService unchanged.
     */
    fun getGoodsList(goodsParams: GoodsParams) {
        if (!checkNetWork()) {
            return
        }
        execute(goodsService.getGoodsList(goodsParams),
                object : BaseSubscriber<List<GoodsEntity>>(mView) {
                    override fun onNext(t: List<GoodsEntity>) {
                        mView.onGoodsList(t)
                    }
                }, lifecycleProvider)
    }

    fun getGoodsSort() {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        execute(goodsService.getGoodsSort(),
                object : BaseSubscriber<List<GoodsSortEntity>>(mView) {
                    override fun onNext(t: List<GoodsSortEntity>) {
                        mView.onGoodsSortResult(t)
                    }
                }, lifecycleProvider)
    }

    fun getEncryptPhone(oldPhone: String, logisticsNewsId: String) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        execute(goodsService.getEntryptPhone(oldPhone, logisticsNewsId),
            object : BaseSubscriber<String>(mView) {
                // The number is not sent to GoodsView. It goes straight into a
                // CallEncryptGoodsPopup, whose call button triggers the contact log.
                override fun onNext(t: String) {
                    super.onNext(t)
                    CallEncryptGoodsPopup.Builder()
                        .setPhone(t)
                        .setOnCallClickListener(object: CallEncryptGoodsPopup.IOnCallClickListener {
                            override fun onCall() {
                                // logisticsNewsId is captured from getEncryptPhone's arguments, so
                                // the log refers to the record whose number was fetched.
                                submitContactLog(ContactLogParams(logisticsNewsId, "2"))
                            }

                        })
                        .show()
                }
            },
            lifecycleProvider
        )
    }

    /**
     * Posts form fields from contactLogParams plus BaseConstant.userId, read at send time. There
     * is no network check, and the view is never touched.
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
                    // Both outcomes are only logged with Log.i, so the caller never learns whether
                    // the post succeeded.
                    Log.i("zsrun  ok", "onNext: ${response}")
                }

                override fun onFailure(tag: String?, tr: Throwable?) {
                    Log.i("zsrun  fail", "onNext: ${tr}")
                }
            })
    }
}
