/*
 * Implements UserService's login, registration, verification-code and password operations by
 * forwarding each call to an injected UserRepository. Methods returning Observable<UserInfo> pass
 * the result through convert(), and methods returning Observable<Boolean> pass it through
 * convertBoolean(). The repository is the only state and must be field-injected before the first
 * call.
 */
package com.ralneno.driver.user.service.impl

import com.ralneno.driver.base.ext.convert
import com.ralneno.driver.base.ext.convertBoolean
import com.ralneno.driver.user.data.entity.UserInfo
import com.ralneno.driver.user.data.repository.UserRepository
import com.ralneno.driver.user.service.UserService
import javax.inject.Inject
import rx.Observable

class UserServiceImpl @Inject constructor() : UserService {

    /**
     * Because the field is lateinit, calling any method before injection fails with
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var repository: UserRepository

    override fun login(mobile: String, password: String): Observable<UserInfo> {
        return repository.login(mobile, password)
            .convert()
    }

    override fun getFindCode(mobile: String): Observable<Boolean> {
        return repository.getFindCode(mobile)
            .convertBoolean()
    }

    override fun addAccount(mobile: String): Observable<Boolean> {
        return repository.addAccount(mobile)
            .convertBoolean()
    }

    override fun logout(mobile: String, code: String): Observable<Boolean> {
        return repository.logout(mobile, code)
            .convertBoolean()
    }

    /**
     * The four String arguments are forwarded positionally, so reordering them here would compile
     * but send the values in the wrong order.
     */
    override fun register(
        mobile: String,
        password: String,
        company: String,
        code: String
    ): Observable<UserInfo> {
        return repository.register(mobile, password, company, code)
            .convert()
    }

    override fun getCode(mobile: String): Observable<Boolean> {
        return repository.getCode(mobile)
            .convertBoolean()
    }

    override fun getMobileCode(mobile: String, type: String): Observable<Boolean> {
        return repository.getMobileCode(mobile, type)
            .convertBoolean()
    }

    /**
     * The public name puts login first while the repository method puts register first, but the
     * arguments keep the same order: mobile, then code.
     */
    override fun verifyLoginOrRegister(mobile: String, code: String): Observable<UserInfo> {
        return repository.verifyRegisterOrLogin(mobile, code)
            .convert()
    }

    override fun findPassword(
        mobile: String,
        code: String,
        password: String
    ): Observable<UserInfo> {
        return repository.findPassword(mobile, code, password)
            .convert()
    }

    /**
     * Five String parameters, including both code and phoneCode, are passed by position, so their
     * order must match repository.setPwd exactly.
     */
    override fun setPwd(
        mobile: String,
        password: String,
        company: String,
        code: String,
        phoneCode: String
    ): Observable<UserInfo> {
        return repository.setPwd(mobile, password, company, code, phoneCode)
            .convert()
    }

}
