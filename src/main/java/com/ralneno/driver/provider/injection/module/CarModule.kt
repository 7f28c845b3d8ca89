/*
 * Binds CarService to CarServiceImpl so injection sites depend only on the interface.
 */
package com.ralneno.driver.provider.injection.module

import com.ralneno.driver.provider.service.CarService
import com.ralneno.driver.provider.service.impl.CarServiceImpl

import dagger.Module
import dagger.Provides

@Module
class CarModule {

    /**
     * Dagger must supply CarServiceImpl; this unscoped method adds no caching.
     */
    @Provides
    fun providesCarService(carService: CarServiceImpl):CarService{
        return carService
    }
}
