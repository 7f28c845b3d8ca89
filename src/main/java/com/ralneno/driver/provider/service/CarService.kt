package com.ralneno.driver.provider.service

import com.ralneno.driver.provider.data.protocol.entity.CarEntity
import com.ralneno.driver.provider.data.protocol.entity.PublishCarEntity
import com.ralneno.driver.provider.data.protocol.params.CarInfoParams
import rx.Observable

//认证车辆和加入车队车辆
interface CarService {
    //获取认证车辆
    fun getCartList(type: String = ""): Observable<List<CarEntity>>

    //添加车辆信息
    fun addCartInfo(params: CarInfoParams): Observable<CarEntity>

    //修改车辆信息
    fun updateCartInfo(params: CarInfoParams): Observable<CarEntity>

    //删除车辆信息
    fun deleteCartByIds(id: String): Observable<Boolean>

    //获取到车辆在线列表
    fun getPublishCartList(): Observable<List<PublishCarEntity>>
}
