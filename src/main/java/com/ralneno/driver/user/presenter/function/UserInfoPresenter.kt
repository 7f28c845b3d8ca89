/*
 * Loads the user profile data with three independent requests: getUserInfo and checkActivity go
 * through UserInfoService, and getAuthInfo goes through AuditService. Each result goes to its own
 * UserInfoView callback, and no call depends on another, so the view must handle them arriving in
 * any order. None shows loading, and each is skipped when checkNetWork() returns false.
 */
package com.ralneno.driver.user.presenter.function

import com.ralneno.driver.base.ext.execute
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.rx.BaseSubscriber
import com.ralneno.driver.provider.data.protocol.entity.ActivityStatusEntity
import com.ralneno.driver.provider.data.protocol.entity.AuthEntity
import com.ralneno.driver.provider.data.protocol.entity.LoginUserInfo
import com.ralneno.driver.provider.service.AuditService
import com.ralneno.driver.provider.service.UserInfoService
import com.ralneno.driver.user.presenter.function.view.UserInfoView

import javax.inject.Inject

class UserInfoPresenter @Inject constructor() : BasePresenter<UserInfoView>(){
    @Inject
    lateinit var auditService: AuditService

    /**
     * Used by both getUserInfo and checkActivity.
     */
    @Inject
    lateinit var service: UserInfoService

    fun getUserInfo(){
        if (checkNetWork()) {
            execute(service.getUserInfo(),object :BaseSubscriber<LoginUserInfo>(mView){
                override fun onNext(t: LoginUserInfo) {
                    mView.onUserInfoResult(t)
                }
            },lifecycleProvider)
        }
    }
    /**
     * authRole defaults to "logistics"; pass another role to request that role's auth record.
     */
    fun getAuthInfo(authRole: String = "logistics") {
        if (checkNetWork()) {
            execute(auditService.getAuthInfo(authRole),object :BaseSubscriber<AuthEntity>(mView){
                override fun onNext(t: AuthEntity) {
                    mView.onGetAuthInfoResult(t)
                }
            },lifecycleProvider)
        }

    }
    fun checkActivity(){
        if (checkNetWork()) {
            // The list is forwarded whole, even when empty, and choosing entries is left to
            // onCheckActivityResult.
            execute(service.checkActivity(),object :BaseSubscriber<List<ActivityStatusEntity>>(mView){
                override fun onNext(t: List<ActivityStatusEntity>) {
                    mView.onCheckActivityResult(t)
                }
            },lifecycleProvider)
        }
    }
}
