/*
 * Declares the goods operations used by the transaction module: listing and searching goods,
 * fetching sort options and detail, logging a contact, fetching an encrypted phone number, and
 * adding or removing a collection entry. Every method returns an RxJava 1 Observable, and
 * GoodsServiceImpl fulfils the contract by passing each call to GoodsRepository.
 */
package com.ralneno.driver.transaction.service.goods

import com.ralneno.driver.base.data.entity.GoodsEntity
import com.ralneno.driver.transaction.data.entity.goods.GoodsSortEntity
import com.ralneno.driver.transaction.data.params.ContactLogParams
import com.ralneno.driver.transaction.data.params.GoodsParams
import com.ralneno.driver.transaction.data.params.GoodsSearchParams
import rx.Observable

interface GoodsService {

    /**
     *  货源列表
     */
    fun getGoodsList(goodsParams: GoodsParams): Observable<List<GoodsEntity>>

    /**
     * 货源搜索
     */
    fun getSearchGoodsList(goodsParams: GoodsSearchParams): Observable<List<GoodsEntity>>

    /**
     * 货源搜索 排序
     */
    fun getGoodsSort(): Observable<List<GoodsSortEntity>>

    /**
     * 货源详情
     */
    fun getGoodsDetail(goodsId: String, uid: String): Observable<GoodsEntity>

    /**
     * 货源通联
     */
    fun submitContactLog(contactLogParams: ContactLogParams): Observable<Boolean>

    /**
     * 获取加密电话号码
     */
    fun getEntryptPhone(oldPhoneNum: String,logisticsNewsId: String): Observable<String>

    /**
     * 增加收藏
     */
    fun addCollection(logisticsNewsId: String): Observable<String>

    /**
     * 取消收藏
     */
    fun deleteCollection(logisticsNewsId: String): Observable<String>
}
