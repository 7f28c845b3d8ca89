/*
 * Application-wide singleton graph built from AppModule; context() lets dependent components such
 * as ActivityComponent inject the application Context.
 */
package com.ralneno.driver.base.injection.component

import android.content.Context
import com.ralneno.driver.base.injection.module.AppModule
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [AppModule::class])
interface AppComponent {

    fun context(): Context
}
