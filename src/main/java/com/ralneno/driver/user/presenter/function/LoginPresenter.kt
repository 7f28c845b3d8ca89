/*
 * Drives password login and SMS code requests for a LoginView. Each call runs only when
 * checkNetWork() returns true, shows loading, then hands a service Observable and a BaseSubscriber
 * to execute together with lifecycleProvider. Results reach the view through onLoginResult or
 * onCodeResult, so mView must be attached before either method is called.
 */
package com.ralneno.driver.user.presenter.function

import com.blankj.utilcode.util.ToastUtils
import com.ralneno.driver.base.ext.execute
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.rx.BaseException
import com.ralneno.driver.base.rx.BaseSubscriber
import com.ralneno.driver.provider.service.SendMessageService
import com.ralneno.driver.user.data.entity.UserInfo
import com.ralneno.driver.user.presenter.function.view.LoginView
import com.ralneno.driver.user.service.UserService

import javax.inject.Inject

class LoginPresenter @Inject constructor() : BasePresenter<LoginView>(){
    @Inject
    lateinit var sendMessageService: SendMessageService
    @Inject
    lateinit var userService: UserService
    /**
     * Any login error other than the one matched in onError falls through to BaseSubscriber's
     * default handling.
     */
    fun login(mobile: String, password: String) {
        if (checkNetWork()) {
            mView.showLoading()
            execute(userService.login(mobile,password),object : BaseSubscriber<UserInfo>(mView){
                override fun onNext(t: UserInfo) {
                    mView.onLoginResult(t)
                }

                override fun onError(e: Throwable) {
                    // An unregistered account gets a prompt to register instead of the generic error
                    if(e is BaseException && e.errorMsg == "用户不存在"){
                        ToastUtils.showLong("您还未注册，请先注册！")
                        mView.hideLoading()
                    }else{
                        super.onError(e)
                    }
                }
            },lifecycleProvider)
        }
    }

    /**
     * Sends the "why_mobile" purpose value, the same one VerifyLoginPresenter.getCode uses.
     */
    fun getCode(mobile: String){
        if (checkNetWork()) {
            mView.showLoading()
            execute(sendMessageService.sendMessage(mobile,"why_mobile"),object : BaseSubscriber<Boolean>(mView){
                override fun onNext(t: Boolean) {
                    mView.onCodeResult(t)
                }
            },lifecycleProvider)
        }
    }
}
