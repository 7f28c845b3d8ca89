/*
 * MVP base activity: onCreate injects ARouter extras, builds an ActivityComponent from the
 * application's AppComponent, then lets the subclass inject through injectComponent. It implements
 * BaseView with a shared loader and toasts, treats error text containing timeout as a forced
 * logout, and unsubscribes rxBusList entries in onDestroy.
 */
package com.ralneno.driver.base.ui.activity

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
import com.ralneno.driver.base.router.RouterPath
import com.ralneno.driver.base.utils.AppPrefsUtils
import com.ralneno.driver.base.utils.LoginUtil
import com.ralneno.driver.base.widget.loader.BaoLoader
import org.jetbrains.anko.dip
import rx.Subscription
import java.lang.reflect.Field
import javax.inject.Inject

abstract class BaseMvpActivity<T : BasePresenter<*>> : BaseActivity(), BaseView {
    lateinit var activityComponent: ActivityComponent

    /**
     * Assigned only through the subclass's injectComponent; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mPresenter: T
     /**
      * clearSubscription unsubscribes each entry in onDestroy but does not empty the list.
      */
     var rxBusList= arrayListOf<Subscription>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        initActivityInjection()
        // Must follow initActivityInjection, since subclass injection needs activityComponent.
        injectComponent()

    }


    private fun initActivityInjection() {
        activityComponent = DaggerActivityComponent.builder()
                .appComponent((application as BaseApplication).appComponent)
                .lifecycleModule(LifecycleModule(this))
                .activityModule(ActivityModule(this))
                .build()
    }

    abstract fun injectComponent()

    override fun showLoading() {
        BaoLoader.showLoading(this)
    }

    override fun hideLoading() {
        BaoLoader.stopLoading()
    }

    /**
     * Reads the internal status_bar_height dimen id through reflection and returns its pixel size;
     * if any step fails it returns 25dp in pixels, e.g. 75 at density 3.
     */
    fun getStateBar(): Int {
        var c: Class<*>?
        var obj: Any?
        var field: Field?
        var x: Int
        var statusBarHeight: Int
        try {
            c = Class.forName("com.android.internal.R\$dimen")
            obj = c.newInstance()
            field = c.getField("status_bar_height")
            x = Integer.parseInt(field[obj].toString())
            statusBarHeight = resources.getDimensionPixelSize(x)
            return statusBarHeight
        } catch (e: Exception) {
            e.printStackTrace()
            return dip(25)
        }

    }

    override fun onError(text: String) {
        val toast: Toast
        // Text containing timeout forces logout: the long toast appears at most once per
        // isShowLoginOut flag, then LoginUtil.loginOut runs, LoginSuccessEvent is broadcast, the
        // login page opens and every tracked activity finishes.
        if(text.contains("timeout")){
            if(!AppPrefsUtils.getBoolean("isShowLoginOut")){
                toast = Toast.makeText(this, "账号已在其他地方登录，如不是本人操作 请尽快修改密码", Toast.LENGTH_LONG)
                toast.show()
                // Suppresses the toast on later timeouts; nothing here resets the flag.
                AppPrefsUtils.putBoolean("isShowLoginOut",true)
            }
            LoginUtil.loginOut()
            Bus.send(LoginSuccessEvent())
            ARouter.getInstance().build(RouterPath.UserCenter.PATH_LOGIN).navigation()
            AppManager.getInstance().finishAllActivity()
        }else{
            toast = Toast.makeText(this, text, Toast.LENGTH_SHORT)
            toast.show()
        }
        // Runs on both branches, so the loader stops even after the activity stack is finished.
        BaoLoader.stopLoading()
    }
    override fun onDestroy() {
        super.onDestroy()
        clearSubscription()
    }

    private fun clearSubscription() {
        rxBusList.forEach{
            if(it!=null&& !it.isUnsubscribed){
                it.unsubscribe();
            }
        }
    }
}
