/*
 * Binds the ServiceCenterService interface to ServiceCenterServiceImpl, which Dagger constructs
 * itself; the unscoped @Provides method just returns that instance.
 */
package com.ralneno.driver.service.injection.module

import com.ralneno.driver.service.service.ServiceCenterService
import com.ralneno.driver.service.service.impl.ServiceCenterServiceImpl

import dagger.Module
import dagger.Provides

@Module
class ServiceModule {
    @Provides
    fun providesServiceCenterService(service: ServiceCenterServiceImpl): ServiceCenterService {
        return service
    }
}
