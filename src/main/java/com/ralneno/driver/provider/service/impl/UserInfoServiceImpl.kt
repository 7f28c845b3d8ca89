/*
 * Provides user data by delegating to the field-injected UserInfoRepository. getUserInfo yields
 * the logged-in user's info and checkActivity a list of activity statuses, each response unwrapped
 * by convert.
 */
package com.ralneno.driver.provider.service.impl

import com.ralneno.driver.base.ext.convert
import com.ralneno.driver.provider.data.protocol.entity.ActivityStatusEntity
import com.ralneno.driver.provider.data.protocol.entity.LoginUserInfo
import com.ralneno.driver.provider.data.repository.UserInfoRepository
import com.ralneno.driver.provider.service.UserInfoService
import javax.inject.Inject
import rx.Observable

class UserInfoServiceImpl @Inject constructor() : UserInfoService {

    /**
     * Lateinit, so both methods throw if called before injection fills it.
     */
    @Inject
    lateinit var repository: UserInfoRepository;

    override fun getUserInfo(): Observable<LoginUserInfo> {
        return repository.getUserInfo().convert()
    }

    override fun checkActivity(): Observable<List<ActivityStatusEntity>> {
        return repository.checkActivity().convert()
    }
}
