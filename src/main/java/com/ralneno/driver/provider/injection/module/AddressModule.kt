/*
 * Binds AddressService to AddressServiceImpl so injection sites can request the interface.
 */
package com.ralneno.driver.provider.injection.module

import com.ralneno.driver.provider.service.AddressService
import com.ralneno.driver.provider.service.impl.AddressServiceImpl

import dagger.Module
import dagger.Provides

@Module
class AddressModule {

    /**
     * Dagger must be able to supply AddressServiceImpl itself; this unscoped method adds no
     * caching.
     */
    @Provides
    fun providesAddressService(addressService: AddressServiceImpl):AddressService{
        return addressService
    }
}
