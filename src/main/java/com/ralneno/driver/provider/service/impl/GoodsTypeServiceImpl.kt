/*
 * Implements GoodsTypeService by converting an injected GoodsTypeRepository's Observable into the
 * goods-type list.
 */
package com.ralneno.driver.provider.service.impl

import com.ralneno.driver.base.ext.convert
import com.ralneno.driver.base.widget.type.GoodsTypeEntity
import com.ralneno.driver.provider.data.repository.GoodsTypeRepository
import com.ralneno.driver.provider.service.GoodsTypeService
import rx.Observable
import javax.inject.Inject

class GoodsTypeServiceImpl @Inject constructor() : GoodsTypeService {
    /**
     * Filled by the injector; getGoodsType before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var repository: GoodsTypeRepository

    override fun getGoodsType(): Observable<List<GoodsTypeEntity>> {
        return repository.getGoodsType().convert()
    }
}
