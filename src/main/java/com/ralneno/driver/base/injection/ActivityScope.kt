/*
 * Runtime-retained Dagger scope; ActivityComponent carries it, so its scoped bindings live once
 * per component instance.
 */
package com.ralneno.driver.base.injection

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
