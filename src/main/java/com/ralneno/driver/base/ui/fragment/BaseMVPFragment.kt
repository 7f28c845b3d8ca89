/*
 * Base fragment for MVP screens that sets up dependency injection and handles the presenter's
 * loading and error callbacks. In onCreate, ARouter fills its fields, then a Dagger activity
 * component is built from the application's component, and the subclass injects its presenter from
 * it. An error containing "timeout" logs the user out and goes to the login route. Any other error
 * is shown as a toast. Subscriptions added to rxBusList are unsubscribed in onDestroy.
 */
package com.ralneno.driver.base.ui.fragment

import android.os.Bundle
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.eightbitlab.rxbus.Bus
import com.ralneno.driver.base.common.AppManager
import com.ralneno.driver.base.event.LoginSuccessEvent
import com.ralneno.driver.base.injection.component.ActivityComponent
import com.ralneno.driver.base.injection.component.DaggerActivityComponent
import com.ralneno.driver.base.injection.module.ActivityModule
import com.ralneno.driver.base.injection.module.LifecycleModule
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.presenter.view.BaseView
import com.ralneno.driver.base.ui.activity.BaseApplication
import com.ralneno.driver.base.utils.AppPrefsUtils
import com.ralneno.driver.base.utils.LoginUtil
import com.ralneno.driver.base.widget.loader.BaoLoader
import javax.inject.Inject
import rx.Subscription

/**
 * 描述： 基类Fragment
 */
abstract class BaseMVPFragment<T : BasePresenter<*>> : BaseFragment(), BaseView {
    /**
     * Subclasses add their bus subscriptions here so onDestroy can unsubscribe them.
     */
    var rxBusList: ArrayList<Subscription> = ArrayList()

    @Inject
    lateinit var mPresenter: T

    lateinit var activityComponent: ActivityComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        // This must run before injectComponent, because subclasses build their injection from
        // activityComponent.
        initActivityInjection()
        injectComponent()
        // Resetting the flag lets the next timeout in this fragment show its toast again.
        AppPrefsUtils.putBoolean("isShowLoginOut", false)
    }

    private fun initActivityInjection() {
        // This needs the fragment attached (requireActivity throws otherwise) and an application
        // of type BaseApplication, or the cast fails.
        activityComponent = DaggerActivityComponent.builder()
            .appComponent((requireActivity().application as BaseApplication).appComponent)
            .lifecycleModule(
                LifecycleModule(
                    this
                )
            )
            .activityModule(
                ActivityModule(
                    requireActivity()
                )
            )
            .build()
    }


    abstract fun injectComponent()

    override fun showLoading() {
        BaoLoader.showLoading(requireContext())
    }

    override fun hideLoading() {
        BaoLoader.stopLoading()
    }

    override fun onError(text: String) {
        // A "timeout" error means the session is no longer valid: log out and go to the login page
        if (text.contains("timeout")) {
            // The flag shows the toast once across repeated timeouts, but logout and navigation
            // still run every time.
            if (!AppPrefsUtils.getBoolean("isShowLoginOut")) {
                Toast.makeText(requireActivity(), "账号已在其他地方登录，如不是本人操作 请尽快修改密码", Toast.LENGTH_LONG).show()
                AppPrefsUtils.putBoolean("isShowLoginOut", true)
            }
            LoginUtil.loginOut()
            Bus.send(LoginSuccessEvent())
            ARouter.getInstance().build("/userCenter/login").navigation()
            AppManager.getInstance().finishAllActivity()
        } else {
            Toast.makeText(requireActivity(), text, Toast.LENGTH_SHORT).show()
        }
        // The loader is stopped on both branches.
        BaoLoader.stopLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        clearSubscription()
    }

    private fun clearSubscription() {
        for (subscriber in rxBusList) {
            // Subscriptions that are already unsubscribed are skipped.
            if (subscriber != null && !subscriber.isUnsubscribed) {
                subscriber.unsubscribe()
            }
        }
    }
}
