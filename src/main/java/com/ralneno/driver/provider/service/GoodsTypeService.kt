/*
 * Supplies the list of goods types as an RxJava Observable.
 */
package com.ralneno.driver.provider.service

import com.ralneno.driver.base.widget.type.GoodsTypeEntity
import rx.Observable

//获取货品类型
interface GoodsTypeService {
    fun getGoodsType(): Observable<List<GoodsTypeEntity>>
}
