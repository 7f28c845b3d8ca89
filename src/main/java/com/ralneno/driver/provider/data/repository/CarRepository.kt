/*
 * Wraps the CarApi vehicle endpoints. Each call creates a CarApi from the shared Retrofit
 * instance, converts its arguments through a Req class, and returns the Observable. Adding and
 * updating both build params with CarInfoReq and differ only in the endpoint they call.
 */
package com.ralneno.driver.provider.data.repository

import com.ralneno.driver.base.data.net.RetrofitFactory
import com.ralneno.driver.base.data.protocol.BaseResp
import com.ralneno.driver.provider.data.api.CarApi
import com.ralneno.driver.provider.data.protocol.entity.CarEntity
import com.ralneno.driver.provider.data.protocol.entity.PublishCarEntity
import com.ralneno.driver.provider.data.protocol.params.CarInfoParams
import com.ralneno.driver.provider.data.protocol.req.CarInfoReq
import com.ralneno.driver.provider.data.protocol.req.DeleteCarReq
import com.ralneno.driver.provider.data.protocol.req.DriverReq

import javax.inject.Inject

import rx.Observable

class CarRepository @Inject constructor(){
    /**
     * Uses DriverReq with no argument, whereas getCartList passes a type.
     */
    fun getPublishCartList():Observable<BaseResp<List<PublishCarEntity>>>{
        return RetrofitFactory.instance.create(CarApi::class.java).getPublishCartList(DriverReq().convertParams())
    }

    /**
     * When no type is given, an empty string is passed to DriverReq. A call with no argument
     * therefore still goes through DriverReq with that empty value.
     */
    fun getCartList(type: String = ""):Observable<BaseResp<List<CarEntity>>>{
        return RetrofitFactory.instance.create(CarApi::class.java).getCartList(DriverReq(type).convertParams())
    }

    fun addCartInfo(cartInfoParams: CarInfoParams):Observable<BaseResp<CarEntity>>{
        return RetrofitFactory.instance.create(CarApi::class.java).addCart(CarInfoReq(cartInfoParams).convertParams())
    }

    fun updateCartInfo(cartInfoParams: CarInfoParams):Observable<BaseResp<CarEntity>>{
        return RetrofitFactory.instance.create(CarApi::class.java).updateCart(CarInfoReq(cartInfoParams).convertParams())
    }

    /**
     * Takes a single id even though the endpoint is deleteByIds. The id is passed through
     * DeleteCarReq as given.
     */
    fun deleteCartInfo(id: String):Observable<BaseResp<Boolean>>{
        return RetrofitFactory.instance.create(CarApi::class.java).deleteByIds(DeleteCarReq(id).convertParams())
    }
}
