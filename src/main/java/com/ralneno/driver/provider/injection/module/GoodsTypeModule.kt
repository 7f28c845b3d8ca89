/*
 * Binds GoodsTypeService to GoodsTypeServiceImpl so injection sites can request the interface.
 */
package com.ralneno.driver.provider.injection.module

import com.ralneno.driver.provider.service.GoodsTypeService
import com.ralneno.driver.provider.service.impl.GoodsTypeServiceImpl

import dagger.Module
import dagger.Provides

@Module
class GoodsTypeModule {
    /**
     * Dagger must be able to supply GoodsTypeServiceImpl itself; this unscoped method adds no
     * caching.
     */
    @Provides
    fun providesGoodsTypeService(goodsTypeService: GoodsTypeServiceImpl):GoodsTypeService{
        return goodsTypeService
    }
}
