/*
 * Wraps the login and account calls of UserApi. Each method creates a UserApi proxy from
 * RetrofitFactory.instance, passes its arguments either raw or as a map from a request class, and
 * returns the Observable untouched. It keeps no state, and no order of calls, such as requesting a
 * code before verifying it, is enforced here.
 */
package com.ralneno.driver.user.data.repository

import com.ralneno.driver.base.data.net.RetrofitFactory
import com.ralneno.driver.base.data.protocol.BaseResp
import com.ralneno.driver.user.data.api.function.UserApi
import com.ralneno.driver.user.data.entity.UserInfo
import com.ralneno.driver.user.data.protocol.AddAccountReq
import com.ralneno.driver.user.data.protocol.FindPassVerifyReq
import com.ralneno.driver.user.data.protocol.GetMobileCodeReq
import com.ralneno.driver.user.data.protocol.LoginReq
import com.ralneno.driver.user.data.protocol.LogoutReq
import com.ralneno.driver.user.data.protocol.RegisterReq
import com.ralneno.driver.user.data.protocol.SetPwdReq
import com.ralneno.driver.user.data.protocol.VerifyLoginOrRegisterReq

import javax.inject.Inject

import rx.Observable

/**
 * 描述: 用户仓库操作
 */
class UserRepository @Inject constructor() {
    /**
     * 用户名密码登录
     * @param mobile
     * @param password
     */
    fun login(mobile: String, password: String): Observable<BaseResp<UserInfo>> {
        return RetrofitFactory.instance.create(UserApi::class.java)
            .login(LoginReq(mobile, password).convertParams())
    }

    /**
     * 获取找回密码验证码
     */
    fun getFindCode(mobile: String): Observable<BaseResp<Boolean>> {
        // getFindCode and getCode send the mobile string directly rather than through a request
        // map.
        return RetrofitFactory.instance.create(UserApi::class.java)
            .getFindCode(mobile)
    }
    /**
     * 添加账户
     */
    fun addAccount(mobile: String): Observable<BaseResp<Boolean>> {
        return RetrofitFactory.instance.create(UserApi::class.java)
            .addAccount(AddAccountReq(mobile).convertParams())
    }
    /**
     * 注册时获取验证码
     */
    fun getCode(mobile: String): Observable<BaseResp<Boolean>> {
        return RetrofitFactory.instance.create(UserApi::class.java)
            .getCode(mobile)
    }

    /**
     * 获取手机验证码
     */
    fun getMobileCode(mobile: String,type:String): Observable<BaseResp<Boolean>> {
        // Takes an extra type string and goes through GetMobileCodeReq, unlike the two raw-mobile
        // code calls above.
        return RetrofitFactory.instance.create(UserApi::class.java)
            .getMobileCode(GetMobileCodeReq(mobile,type).convertParams())
    }
    /**
     * 退出登录
     */
    fun logout(mobile: String,code: String): Observable<BaseResp<Boolean>> {
        return RetrofitFactory.instance.create(UserApi::class.java)
            .logout(LogoutReq(mobile,code).convertParams())
    }
    /**
     * 验证验证码是否正确
     */
    fun verifyRegisterOrLogin(mobile: String,code: String): Observable<BaseResp<UserInfo>> {
        // The map from VerifyLoginOrRegisterReq carries mobile and code plus fixed channel and
        // source values, and the reply is typed as UserInfo.
        return RetrofitFactory.instance.create(UserApi::class.java)
            .verifyLoginOrRegister(VerifyLoginOrRegisterReq(mobile,code).convertParams())
    }
    /**
     * 找回密码
     */
    fun findPassword(mobile: String,code: String,password: String): Observable<BaseResp<UserInfo>> {
        return RetrofitFactory.instance.create(UserApi::class.java)
            .findPassword(FindPassVerifyReq(mobile,code,password).convertParams())
    }
    /**
     * 注册
     */
    fun register(mobile: String,password: String,company: String,code:String): Observable<BaseResp<UserInfo>> {
        // Arguments go to RegisterReq by position in the order mobile, password, company, code;
        // all are Strings, so a swap would still compile.
        return RetrofitFactory.instance.create(UserApi::class.java)
            .register(RegisterReq(
                mobile,
                password,
                company,
                code
            ).convertParams())
    }

    /**
     * 设置密码
     */
    fun setPwd(mobile: String,password: String,company: String,code:String,phoneCode:String): Observable<BaseResp<UserInfo>> {
        // SetPwdReq receives both code and phoneCode as separate positional Strings after company,
        // so their order must match its constructor.
        return RetrofitFactory.instance.create(UserApi::class.java)
            .setPwd(SetPwdReq(
                mobile,
                password,
                company,
                code,
                phoneCode
            ).convertParams())
    }

}
