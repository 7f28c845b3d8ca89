/*
 * Serves the subscription features: recommended lines, subscribing, adding and listing subscribed
 * lines, reading a line's detail, plus goods listing and phone lookup. Most calls go to
 * SubscribeApi. getGoodsList and getEntryptPhone instead use GoodsApi with the same request
 * objects GoodsRepository builds. Each method creates its API through RetrofitFactory, converts a
 * request object with convertParams and returns the Observable untouched. No state is kept between
 * calls.
 */
package com.ralneno.driver.transaction.data.repository.subscribe

import com.ralneno.driver.base.data.entity.GoodsEntity
import com.ralneno.driver.base.data.net.RetrofitFactory
import com.ralneno.driver.base.data.protocol.BaseResp
import com.ralneno.driver.transaction.data.api.goods.GoodsApi
import com.ralneno.driver.transaction.data.api.subscribe.SubscribeApi
import com.ralneno.driver.transaction.data.entity.SubscribeEntity
import com.ralneno.driver.transaction.data.params.AddSubParams
import com.ralneno.driver.transaction.data.params.GoodsParams
import com.ralneno.driver.transaction.data.protocol.goods.GetEntryptPhoneReq
import com.ralneno.driver.transaction.data.protocol.goods.GoodsReq
import com.ralneno.driver.transaction.data.protocol.subscribe.AddSubItemReq
import com.ralneno.driver.transaction.data.protocol.subscribe.AddSubReq
import com.ralneno.driver.transaction.data.protocol.subscribe.ReadLineReq
import com.ralneno.driver.transaction.data.protocol.subscribe.RecommendReq
import com.ralneno.driver.transaction.data.protocol.subscribe.SubLineListReq
import javax.inject.Inject
import rx.Observable

class SubscribeRepository @Inject constructor() {

    fun getRecommendList(startProvince: String): Observable<BaseResp<List<SubscribeEntity>>> {
        return RetrofitFactory.getInstance().create(SubscribeApi::class.java).getRecommendList(RecommendReq(startProvince).convertParams())
    }

    /**
     * addSubscribe takes a single id, while addSubscribeLine takes a full AddSubParams and calls a
     * different SubscribeApi method, addSubLineItem.
     */
    fun addSubscribe(id: String): Observable<BaseResp<Boolean>> {
        return RetrofitFactory.getInstance().create(SubscribeApi::class.java).addSubscribe(AddSubReq(id).convertParams())
    }

    fun addSubscribeLine(params: AddSubParams): Observable<BaseResp<Boolean>> {
        return RetrofitFactory.getInstance().create(SubscribeApi::class.java).addSubLineItem(AddSubItemReq(params).convertParams())
    }

    /**
     * SubLineListReq is built with no arguments, so this request carries only what convertParams
     * produces on its own.
     */
    fun subLineList(): Observable<BaseResp<List<SubscribeEntity>>> {
        return RetrofitFactory.getInstance().create(SubscribeApi::class.java).subLineList(SubLineListReq().convertParams())
    }

    fun getGoodsList(goodsParams: GoodsParams): Observable<BaseResp<List<GoodsEntity>>> {
        return RetrofitFactory.getInstance()
                .create(GoodsApi::class.java)
                .getGoodsList(GoodsReq(goodsParams).convertParams())
    }

    /**
     * The six strings are the start and end province, city and county, passed to ReadLineReq in
     * exactly that order. Swapping the start and end arguments would send a different line.
     */
    fun readLineDetail(province: String, city: String, county: String,
                       endProvince: String, endCity: String, endCounty: String): Observable<BaseResp<Boolean>> {
        return RetrofitFactory.getInstance()
                .create(SubscribeApi::class.java)
                .readLineDetail(ReadLineReq(province, city, county, endProvince, endCity, endCounty).convertParams())
    }

    fun getEntryptPhone(oldPhoneNum: String, logisticsNewsId: String): Observable<BaseResp<String>> {
        return RetrofitFactory.getInstance()
                .create(GoodsApi::class.java)
                .getEncryptPhone(GetEntryptPhoneReq(oldPhoneNum, logisticsNewsId).convertParams())
    }
}
