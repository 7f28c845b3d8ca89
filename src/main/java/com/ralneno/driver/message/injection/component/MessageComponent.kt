/*
 * Dagger component that gives the message screens their dependencies, combining bindings from
 * ActivityComponent with the MessageService binding from MessageModule.
 */
package com.ralneno.driver.message.injection.component

import com.ralneno.driver.base.injection.PerComponentScope
import com.ralneno.driver.base.injection.component.ActivityComponent
import com.ralneno.driver.message.injection.module.MessageModule
import com.ralneno.driver.message.ui.activity.SubMessageActivity
import com.ralneno.driver.message.ui.fragment.MessageFragment
import dagger.Component

/**
 *  描述：消息组件
 */
@PerComponentScope
@Component(dependencies = [(ActivityComponent::class)], modules = [(MessageModule::class)])
interface MessageComponent {

    fun inject(activity: SubMessageActivity)

    fun inject(fragment: MessageFragment)
}
