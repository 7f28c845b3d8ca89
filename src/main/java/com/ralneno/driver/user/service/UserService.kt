/*
 * Declares the sign-in calls: code requests, code or password login, registration, password
 * recovery, logout, account adding and password setting. Each returns an rx.Observable emitting
 * either a Boolean outcome or a UserInfo.
 */
package com.ralneno.driver.user.service

import com.ralneno.driver.user.data.entity.UserInfo
import rx.Observable

/**
 * Defaults on register and setPwd are inherited by every implementation. Passing phoneCode without
 * code needs a named argument.
 */
interface UserService {
    /**
     * 获取验证码
     */
    fun getCode(mobile:String):Observable<Boolean>

    /**
     * App 验证码登陆，未注册用户进行注册
     */
    fun verifyLoginOrRegister(mobile:String, code:String): Observable<UserInfo>

    /**
     * 登陆
     */
    fun login(mobile:String,password:String): Observable<UserInfo>

    /**
     * 注册
     */
    fun register(mobile:String,password:String,company:String,code:String=""): Observable<UserInfo>

    /**
     * 获取找回密码验证码
     */
    fun getFindCode(mobile:String):Observable<Boolean>
    /**
     * 找回密码
     */
    fun findPassword(mobile:String,code:String,password:String): Observable<UserInfo>

    /**
     * 退出登录
     */
    fun logout(mobile:String,code:String): Observable<Boolean>
    /**
     * 添加账号
     */
    fun addAccount(mobile:String): Observable<Boolean>

    /**
     * 获取验证码
     */
    fun getMobileCode(mobile:String,type:String):Observable<Boolean>
    /**
     * 设置密码
     */
    fun setPwd(mobile:String,password:String,company:String,
               code:String="",phoneCode:String=""):Observable<UserInfo>
}
