/*
 * Runtime-retained Dagger scope: bindings marked with it exist once per instance of a component
 * carrying it.
 */
package com.ralneno.driver.base.injection

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class PerComponentScope
