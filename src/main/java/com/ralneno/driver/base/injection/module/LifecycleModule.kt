/*
 * Supplies the given LifecycleProvider, which BaseMvpActivity sets to itself, letting injected
 * code tie Rx streams to its lifecycle.
 */
package com.ralneno.driver.base.injection.module

import com.trello.rxlifecycle.LifecycleProvider
import dagger.Module
import dagger.Provides

@Module
class LifecycleModule(private val lifecycleProvider: LifecycleProvider<*>) {

    @Provides
    fun providesLifecycleProvider(): LifecycleProvider<*> {
        return lifecycleProvider
    }
}
