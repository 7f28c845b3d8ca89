/*
 * Binds CarTypeService to CartTypeServiceImpl so injection sites can request the interface.
 */
package com.ralneno.driver.provider.injection.module

import com.ralneno.driver.provider.service.CarTypeService
import com.ralneno.driver.provider.service.impl.CartTypeServiceImpl

import dagger.Module
import dagger.Provides

@Module
class CartTypeModule {

    /**
     * Dagger keys the binding on the CarTypeService return type, so the method name has no effect.
     */
    @Provides
    fun providesAddressService(cartTypeService: CartTypeServiceImpl):CarTypeService{
        return cartTypeService
    }
}
