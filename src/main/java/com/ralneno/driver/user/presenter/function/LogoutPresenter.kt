/*
 * Handles account deletion in two steps. getCode requests an SMS code with the "why_del_account"
 * purpose, then logout sends the mobile number and that code through UserService.logout. Unlike
 * the login presenters, neither call shows loading, and both do nothing when checkNetWork()
 * returns false.
 */
package com.ralneno.driver.user.presenter.function

import com.ralneno.driver.base.ext.execute
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.rx.BaseSubscriber
import com.ralneno.driver.user.presenter.function.view.LogoutView
import com.ralneno.driver.user.service.UserService

import javax.inject.Inject

class LogoutPresenter @Inject constructor():BasePresenter<LogoutView>(){
    @Inject
    lateinit var userService: UserService

    fun getCode(mobile: String){
        if (checkNetWork()) {
           execute(userService.getMobileCode(mobile,"why_del_account"),object :BaseSubscriber<Boolean>(mView){
               override fun onNext(t: Boolean) {
                   mView.onCodeResult(t)
               }
           },lifecycleProvider)
        }
    }

    /**
     * The code should be the one received after getCode for the same mobile; the Boolean result
     * goes to logoutSuccess unchanged.
     */
    fun logout(mobile: String, code: String){
        if (checkNetWork()) {
            execute(userService.logout(mobile,code),object :BaseSubscriber<Boolean>(mView){
                override fun onNext(t: Boolean) {
                    mView.logoutSuccess(t)
                }
            },lifecycleProvider)
        }
    }
}
