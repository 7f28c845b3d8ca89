/*
 * Binds AuditService to AuditServiceImpl so injection sites can request the interface.
 */
package com.ralneno.driver.provider.injection.module

import com.ralneno.driver.provider.service.AuditService
import com.ralneno.driver.provider.service.impl.AuditServiceImpl

import dagger.Module
import dagger.Provides

@Module
class AuditModule {

    /**
     * Dagger must supply AuditServiceImpl itself; this unscoped method adds no caching.
     */
    @Provides
    fun providesAuditService(auditService: AuditServiceImpl):AuditService{
        return auditService
    }
}
