package com.ralneno.driver.provider.service

import rx.Observable

//分享
interface ShareService {
    //分享微信
    fun shareWx(): Observable<Boolean>
}
