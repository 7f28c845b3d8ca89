/*
 * Presenter for the account switcher. Through UserCenterService it lists other accounts, deletes
 * one by mobile number, and logs in as another account. Every method checks the network first,
 * runs its request through execute with lifecycleProvider, and hands the onNext value straight to
 * the matching AddAccountView callback.
 */
package com.ralneno.driver.user.presenter.center

import com.ralneno.driver.base.ext.execute
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.rx.BaseSubscriber
import com.ralneno.driver.user.data.entity.OtherAccountEntity
import com.ralneno.driver.user.data.entity.UserInfo
import com.ralneno.driver.user.presenter.center.view.AddAccountView
import com.ralneno.driver.user.service.UserCenterService

import javax.inject.Inject

class AddAccountPresenter @Inject constructor() : BasePresenter<AddAccountView>() {

    @Inject
    lateinit var userService: UserCenterService

    /**
     * 获取切换的其他账号
     */
    fun getOtherAccounts() {
        if (!checkNetWork()) {
            return
        }
        // Unlike the other two calls, this one shows no loading indicator before fetching the
        // account list.
        userService.selectAccounts()
                .execute(object : BaseSubscriber<List<OtherAccountEntity>>(mView) {
                    override fun onNext(t: List<OtherAccountEntity>) {
                        mView.onOtherAccountsResult(t)
                    }
                }, lifecycleProvider)
    }

    /**
     * 删除账号
     */
    fun deleteAccount(mobile: String) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        // The view receives the raw Boolean from the service, so a false result is passed on as-is
        // rather than treated as an error here.
        userService.deleteAccounts(mobile)
                .execute(object : BaseSubscriber<Boolean>(mView) {
                    override fun onNext(t: Boolean) {
                        mView.onDeleteResult(t)
                    }
                }, lifecycleProvider)
    }

    /**
     * 其他账号登录
     */
    fun otherAccountLogin(mobile: String, password: String) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        userService.otherAccountLogin(mobile, password)
                .execute(object : BaseSubscriber<UserInfo>(mView) {
                    override fun onNext(t: UserInfo) {
                        mView.otherAccountLoginResult(t)
                    }
                }, lifecycleProvider)
    }
}
