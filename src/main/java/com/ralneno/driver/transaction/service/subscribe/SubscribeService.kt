/*
 * Declares the subscription operations, each returning an RxJava Observable: recommended lists by
 * start province, subscribing by id or by line parameters, listing subscribed lines, querying
 * goods, a line-detail call and a phone lookup.
 */
package com.ralneno.driver.transaction.service.subscribe

import com.ralneno.driver.base.data.entity.GoodsEntity
import com.ralneno.driver.transaction.data.entity.SubscribeEntity
import com.ralneno.driver.transaction.data.params.AddSubParams
import com.ralneno.driver.transaction.data.params.GoodsParams
import rx.Observable

interface SubscribeService {
    fun getRecommendList(startProvince: String): Observable<List<SubscribeEntity>>
    fun addSubscribe(id: String): Observable<Boolean>

    fun addSubscribeLine(params: AddSubParams): Observable<Boolean>

    fun subLineList(): Observable<List<SubscribeEntity>>
    fun getGoodsList(goodsParams: GoodsParams): Observable<List<GoodsEntity>>
    /**
     * The route is given as start province, city and county, then end province, city and county.
     */
    fun readLineDetail(province: String, city: String, county: String, endProvince: String, endCity: String, endCounty: String): Observable<Boolean>
    fun getEntryptPhone(oldPhoneNum: String, logisticsNewsId: String): Observable<String>

}
