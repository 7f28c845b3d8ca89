package com.ralneno.driver.provider.service

import com.ralneno.driver.base.widget.address.AddressEntity
import rx.Observable

//区域信息
interface AddressService {
    //获取区域信息
    fun getAddress(): Observable<List<AddressEntity>>
}
