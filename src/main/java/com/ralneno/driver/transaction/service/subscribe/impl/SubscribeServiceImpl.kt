/*
 * Implements SubscribeService by handing every call to the injected SubscribeRepository and
 * passing the repository's Observable through the convert or convertBoolean extension. The result
 * is then mapped to the type the interface promises. Calls that return lists or a String use
 * convert, while the yes/no operations use convertBoolean. No state is kept apart from the
 * injected repositories.
 */
package com.ralneno.driver.transaction.service.subscribe.impl

import com.ralneno.driver.base.data.entity.GoodsEntity
import com.ralneno.driver.base.ext.convert
import com.ralneno.driver.base.ext.convertBoolean
import com.ralneno.driver.provider.data.repository.AddressRepository
import com.ralneno.driver.provider.data.repository.CarTypeRepository
import com.ralneno.driver.transaction.data.entity.SubscribeEntity
import com.ralneno.driver.transaction.data.params.AddSubParams
import com.ralneno.driver.transaction.data.params.GoodsParams
import com.ralneno.driver.transaction.data.repository.subscribe.SubscribeRepository
import com.ralneno.driver.transaction.service.subscribe.SubscribeService
import javax.inject.Inject
import rx.Observable

/**
 * The instance is created by constructor injection, but the lateinit fields below are filled by
 * field injection, so calling any method before injection throws
 * UninitializedPropertyAccessException.
 */
class SubscribeServiceImpl @Inject constructor() : SubscribeService {

    @Inject
    lateinit var cartTypeRepository: CarTypeRepository

    @Inject
    lateinit var addressRepository: AddressRepository

    @Inject
    lateinit var repository: SubscribeRepository

    /**
     *获取推荐车源
     */
    override fun getRecommendList(startProvince: String): Observable<List<SubscribeEntity>> {
        return repository.getRecommendList(startProvince).convert()
    }

    /**
     *订阅所有推荐车源
     */
    override fun addSubscribe(id: String): Observable<Boolean> {
        return repository.addSubscribe(id).convertBoolean()
    }

    /**
     *订阅线路
     */
    override fun addSubscribeLine(params: AddSubParams): Observable<Boolean> {
        return repository.addSubscribeLine(params).convertBoolean()
    }

    /**
     *订阅列表
     */
    override fun subLineList(): Observable<List<SubscribeEntity>> {
        return repository.subLineList().convert()
    }

    /**
     *货物列表
     */
    override fun getGoodsList(goodsParams: GoodsParams): Observable<List<GoodsEntity>> {
        // The argument is passed by name, matching the repository's goodsParams parameter.
        return repository.getGoodsList(goodsParams = goodsParams).convert()
    }

    override fun readLineDetail(
        province: String,
        city: String,
        county: String,
        endProvince: String,
        endCity: String,
        endCounty: String
    ): Observable<Boolean> {
        // The six route parts are forwarded in the same order: start province, city, county, then
        // end province, city, county.
        return repository.readLineDetail(province,city,county,endProvince,endCity,endCounty).convertBoolean()
    }

    override fun getEntryptPhone(oldPhoneNum: String, logisticsNewsId: String): Observable<String> {
        return repository.getEntryptPhone(oldPhoneNum,logisticsNewsId).convert()
    }
}
