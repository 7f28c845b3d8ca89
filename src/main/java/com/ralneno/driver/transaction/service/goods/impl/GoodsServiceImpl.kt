/*
 * Implements GoodsService as a thin pass-through: each method forwards its arguments unchanged to
 * the injected GoodsRepository and applies the convert extension to the returned stream, yielding
 * the Observable type the interface declares. Nothing is cached, validated or scheduled here, so
 * threading and error handling are left to convert, the repository or the subscriber.
 */
package com.ralneno.driver.transaction.service.goods.impl

import com.ralneno.driver.base.data.entity.GoodsEntity
import com.ralneno.driver.base.ext.convert
import com.ralneno.driver.transaction.data.entity.goods.GoodsSortEntity
import com.ralneno.driver.transaction.data.params.ContactLogParams
import com.ralneno.driver.transaction.data.params.GoodsParams
import com.ralneno.driver.transaction.data.params.GoodsSearchParams
import com.ralneno.driver.transaction.data.repository.goods.GoodsRepository
import com.ralneno.driver.transaction.service.goods.GoodsService
import javax.inject.Inject
import rx.Observable

class GoodsServiceImpl @Inject constructor() : GoodsService {

    @Inject
    lateinit var goodsRepository: GoodsRepository

    override fun getGoodsList(goodsParams: GoodsParams): Observable<List<GoodsEntity>> {
        return goodsRepository.getGoodsList(goodsParams).convert()
    }

    override fun getSearchGoodsList(goodsParams: GoodsSearchParams): Observable<List<GoodsEntity>> {
        return goodsRepository.getSearchGoodsList(goodsParams).convert()
    }

    override fun getGoodsSort(): Observable<List<GoodsSortEntity>> {
        return goodsRepository.getGoodsSort().convert()
    }

    override fun getGoodsDetail(goodsId: String, uid: String): Observable<GoodsEntity> {
        return goodsRepository.getGoodsDetail(goodsId, uid).convert()
    }

    /**
     * Contact logging yields a Boolean through convert, while the two collection calls below yield
     * a String.
     */
    override fun submitContactLog(contactLogParams: ContactLogParams): Observable<Boolean> {
        return goodsRepository.submitContactLog(contactLogParams).convert()
    }

    override fun getEntryptPhone(oldPhoneNum: String,logisticsNewsId: String): Observable<String> {
        return goodsRepository.getEntryptPhone(oldPhoneNum,logisticsNewsId).convert()
    }

    override fun addCollection(logisticsNewsId: String): Observable<String> {
        return goodsRepository.addCollection(logisticsNewsId).convert()
    }

    override fun deleteCollection(logisticsNewsId: String): Observable<String> {
        return goodsRepository.deleteCollection(logisticsNewsId).convert()
    }
}
