/*
 * Per-activity Dagger graph combining AppComponent with ActivityModule and LifecycleModule;
 * BaseMvpActivity builds one in onCreate.
 */
package com.ralneno.driver.base.injection.component

import android.app.Activity
import android.content.Context
import com.trello.rxlifecycle.LifecycleProvider
import com.ralneno.driver.base.injection.ActivityScope
import com.ralneno.driver.base.injection.module.ActivityModule
import com.ralneno.driver.base.injection.module.LifecycleModule
import dagger.Component

@ActivityScope
@Component(dependencies = [(AppComponent::class)], modules = [(ActivityModule::class), (LifecycleModule::class)])
interface ActivityComponent {
    fun activity(): Activity
    /**
     * Comes from the AppComponent dependency, so it is the application, not the activity.
     */
    fun context(): Context
    fun lifecycleProvider(): LifecycleProvider<*>
}
