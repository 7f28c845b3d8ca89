/*
 * Posts to the same path as AuditApi.getScopeList but parses the result as a list of
 * GoodsTypeEntity.
 */
package com.ralneno.driver.provider.data.api

import com.ralneno.driver.base.data.protocol.BaseResp
import com.ralneno.driver.base.widget.type.GoodsTypeEntity
import retrofit2.http.POST
import rx.Observable

/**
 * Describe:货物类型 API
 */
interface GoodsTypeApi {

    @POST("logistics/dic/getOperationCategory")
    fun getGoodsType(): Observable<BaseResp<List<GoodsTypeEntity>>>

}
