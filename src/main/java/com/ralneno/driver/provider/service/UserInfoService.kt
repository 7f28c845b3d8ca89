/*
 * Fetches the logged-in user's info and, separately, a list of activity statuses, each as its own
 * RxJava Observable.
 */
package com.ralneno.driver.provider.service

import com.ralneno.driver.provider.data.protocol.entity.ActivityStatusEntity
import com.ralneno.driver.provider.data.protocol.entity.LoginUserInfo
import rx.Observable

//用户用户信息
interface UserInfoService {
    fun getUserInfo(): Observable<LoginUserInfo>

    fun checkActivity(): Observable<List<ActivityStatusEntity>>
}
