/*
 * Binds the GoodsService interface to GoodsServiceImpl for Dagger, which builds the implementation
 * and hands it out unchanged.
 */
package com.ralneno.driver.transaction.injection.module

import com.ralneno.driver.transaction.service.goods.GoodsService
import com.ralneno.driver.transaction.service.goods.impl.GoodsServiceImpl
import dagger.Module
import dagger.Provides

@Module
class GoodsModule {
    @Provides
    fun providesGoodsService(goodsService: GoodsServiceImpl): GoodsService = goodsService
}
