/*
 * Backs the search screen by loading searched goods, address lists and goods sort lists from
 * injected services and forwarding each result to the view. It also fetches an encrypted phone
 * number and shows it in a call popup. Pressing call in that popup posts a contact log for the
 * same logisticsNewsId through AsyncHttpHelper, outside the Rx pipeline and lifecycleProvider that
 * the other requests use. Every Rx request first checks the network and returns without requesting
 * when checkNetWork is false.
 */
package com.ralneno.driver.transaction.presenter

import com.ralneno.driver.base.common.BaseConstant
import com.ralneno.driver.base.data.entity.GoodsEntity
import com.ralneno.driver.base.ext.execute
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.rx.BaseSubscriber
import com.ralneno.driver.base.widget.address.AddressEntity
import com.ralneno.driver.base.widget.dialog.CallEncryptGoodsPopup
import com.ralneno.driver.provider.service.AddressService
import com.ralneno.driver.provider.service.GoodsTypeService
import com.ralneno.driver.transaction.data.entity.goods.GoodsSortEntity
import com.ralneno.driver.transaction.data.params.ContactLogParams
import com.ralneno.driver.transaction.data.params.GoodsSearchParams
import com.ralneno.driver.transaction.net.AsyncHttpHelper
import com.ralneno.driver.transaction.net.Callback
import com.ralneno.driver.transaction.presenter.view.SearchView
import com.ralneno.driver.transaction.service.goods.GoodsService
import javax.inject.Inject

class SearchPresenter @Inject constructor() : BasePresenter<SearchView>() {

    @Inject
    lateinit var addressService: AddressService

    @Inject
    lateinit var goodsService: GoodsService

    @Inject
    lateinit var goodstypeService: GoodsTypeService

    /**
     * Unlike the other requests in this class, no loading state is shown before the search starts,
     * and the result list goes straight to onGoodsList.
     */
    fun getGoodsList(goodsParams: GoodsSearchParams) {
        if (!checkNetWork()) {
            return
        }
        goodsService.getSearchGoodsList(goodsParams)
            .execute(object :
                BaseSubscriber<List<GoodsEntity>>(mView) {
                override fun onNext(t: List<GoodsEntity>) {
                    mView.onGoodsList(t)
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
                    // The popup is built only after the number arrives. Its onCall closure keeps
                    // logisticsNewsId, so the logged contact refers to the same goods that was
                    // called.
                    CallEncryptGoodsPopup.Builder()
                        .setPhone(t)
                        .setOnCallClickListener(object : CallEncryptGoodsPopup.IOnCallClickListener {
                            override fun onCall() {
                                submitContactLog(ContactLogParams(logisticsNewsId, "2"))
                            }
                        }).show()
                }
            }, lifecycleProvider)
    }

    /**
     * 提交联系日志
     */
    fun submitContactLog(contactLogParams: ContactLogParams) {
        // Posts a form with the news id, BaseConstant.userId and the type from the params. Both
        // callbacks are empty, so success or failure changes nothing on screen. This request also
        // has no network check or loading state.
        AsyncHttpHelper.postForm(
            "https://api.example/why/logistics/news/addLogisticsNewsContactLog",
            mapOf(
                "logisticsNewsId" to contactLogParams.logisticsNewsId,
                "userId" to BaseConstant.userId,
                "type" to contactLogParams.type
            ),
            object : Callback {
                override fun onFailure(tag: String?, tr: Throwable?) {}
                override fun onResponse(tag: String?, response: Any?) {}
            })
    }

    fun getAddress() {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        // The address list is handed whole to onAddressResult.
        addressService.getAddress().execute(object :
            BaseSubscriber<List<AddressEntity>>(mView) {
            override fun onNext(t: List<AddressEntity>) {
                mView.onAddressResult(t)
            }
        }, lifecycleProvider)
    }

    fun getGoodsSort() {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        // Sort entries go unchanged to onGoodsSortResult after the loading state is shown.
        goodsService.getGoodsSort().execute(object :
            BaseSubscriber<List<GoodsSortEntity>>(mView) {
            override fun onNext(t: List<GoodsSortEntity>) {
                mView.onGoodsSortResult(t)
            }
        }, lifecycleProvider)
    }

}
