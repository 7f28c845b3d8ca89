/*
 * Dagger module that hands the BaseApplication instance, built in
 * BaseApplication.initAppInjection, to AppComponent as its singleton Context binding.
 */
package com.ralneno.driver.base.injection.module

import android.content.Context
import com.ralneno.driver.base.ui.activity.BaseApplication
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Application Module，该类下 Provides 方法产生的实例，
 * 在整个应用生命周期中，只能产生一份。
 */
@Module
class AppModule(private val context: BaseApplication) {

    @Provides
    @Singleton
    fun providesContext(): Context {
        return context
    }
}
