/*
 * Puts every goods-related server call behind methods that return Observables of BaseResp. On each
 * call a method gets a GoodsApi through RetrofitFactory and builds a request object from its
 * arguments. It converts that object with convertParams and passes the result to the matching
 * GoodsApi method. The repository has no fields, so calls share no state and can be made in any
 * order.
 */
package com.ralneno.driver.transaction.data.repository.goods

import com.ralneno.driver.base.data.entity.GoodsEntity
import com.ralneno.driver.base.data.net.RetrofitFactory
import com.ralneno.driver.base.data.protocol.BaseResp
import com.ralneno.driver.transaction.data.api.goods.GoodsApi
import com.ralneno.driver.transaction.data.entity.goods.GoodsSortEntity
import com.ralneno.driver.transaction.data.params.ContactLogParams
import com.ralneno.driver.transaction.data.params.GoodsParams
import com.ralneno.driver.transaction.data.params.GoodsSearchParams
import com.ralneno.driver.transaction.data.protocol.goods.CollectionReq
import com.ralneno.driver.transaction.data.protocol.goods.ContactLogReq
import com.ralneno.driver.transaction.data.protocol.goods.GetEntryptPhoneReq
import com.ralneno.driver.transaction.data.protocol.goods.GoodsReq
import com.ralneno.driver.transaction.data.protocol.goods.GoodsSearchReq
import com.ralneno.driver.transaction.data.protocol.goods.GoodsSortReq
import javax.inject.Inject
import rx.Observable

class GoodsRepository @Inject constructor() {

    fun getGoodsList(goodsParams: GoodsParams): Observable<BaseResp<List<GoodsEntity>>> {
        return RetrofitFactory.getInstance()
                .create(GoodsApi::class.java)
                .getGoodsList(GoodsReq(goodsParams).convertParams())
    }

    /**
     * Calls the same GoodsApi.getGoodsList endpoint as getGoodsList and returns the same list
     * type. Only the request differs: it is built by GoodsSearchReq from search parameters instead
     * of by GoodsReq.
     */
    fun getSearchGoodsList(goodsParams: GoodsSearchParams): Observable<BaseResp<List<GoodsEntity>>> {
        return RetrofitFactory.getInstance()
                .create(GoodsApi::class.java)
                .getGoodsList(GoodsSearchReq(goodsParams).convertParams())
    }

    fun getGoodsSort(): Observable<BaseResp<List<GoodsSortEntity>>> {
        return RetrofitFactory.getInstance()
                .create(GoodsApi::class.java)
                .getGoodsSort(GoodsSortReq().convertParams())
    }

    /**
     * Unlike the other methods here, passes goodsId and uid straight to GoodsApi.getGoodsDetail,
     * with no request object and no convertParams step.
     */
    fun getGoodsDetail(goodsId: String, uid: String): Observable<BaseResp<GoodsEntity>> {
        return RetrofitFactory.getInstance()
                .create(GoodsApi::class.java)
                .getGoodsDetail(goodsId, uid)
    }

    fun submitContactLog(contactLogParams: ContactLogParams): Observable<BaseResp<Boolean>> {
        return RetrofitFactory.getInstance()
                .create(GoodsApi::class.java)
                .submitContactLog(ContactLogReq(contactLogParams).convertParams())
    }

    fun getEntryptPhone(oldPhoneNum: String, logisticsNewsId: String): Observable<BaseResp<String>> {
        return RetrofitFactory.getInstance()
                .create(GoodsApi::class.java)
                .getEncryptPhone(GetEntryptPhoneReq(oldPhoneNum, logisticsNewsId).convertParams())
    }

    /**
     * addCollection and deleteCollection build the same CollectionReq from one logisticsNewsId, so
     * only the GoodsApi method each one calls tells the two requests apart.
     */
    fun addCollection(logisticsNewsId: String): Observable<BaseResp<String>> {
        return RetrofitFactory.getInstance()
                .create(GoodsApi::class.java)
                .addCollection(CollectionReq(logisticsNewsId).convertParams())
    }

    fun deleteCollection(logisticsNewsId: String): Observable<BaseResp<String>> {
        return RetrofitFactory.getInstance()
                .create(GoodsApi::class.java)
                .deleteCollection(CollectionReq(logisticsNewsId).convertParams())
    }
}
