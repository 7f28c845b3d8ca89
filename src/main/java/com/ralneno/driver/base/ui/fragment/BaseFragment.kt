package com.ralneno.driver.base.ui.fragment

import com.trello.rxlifecycle.components.support.RxFragment

/**
 * 描述：Fragment基类，自身即为 Rx 生命周期提供者
 */
open class BaseFragment : RxFragment()
