package com.ralneno.driver.base.injection.module

import android.app.Activity
import dagger.Module
import dagger.Provides

/**
 * Activity Module，限于 Activity 内部使用，即使是同一个类产生的
 * 对象，在不同的 Activity 里是不能够通用的。
 */
@Module
class ActivityModule(private val activity: Activity) {

    /**
     * Unscoped, but it always returns the one activity passed to this module.
     */
    @Provides
    fun providesActivity(): Activity {
        return activity
    }
}
