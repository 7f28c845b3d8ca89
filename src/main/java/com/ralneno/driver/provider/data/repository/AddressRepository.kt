/*
 * Fetches the AddressEntity list from the server. Each call creates an AddressApi from the shared
 * Retrofit instance and returns its Observable as is, with no parameters added.
 */
package com.ralneno.driver.provider.data.repository

import com.ralneno.driver.base.data.net.RetrofitFactory
import com.ralneno.driver.base.data.protocol.BaseResp
import com.ralneno.driver.base.widget.address.AddressEntity
import com.ralneno.driver.provider.data.api.AddressApi

import javax.inject.Inject

import rx.Observable

class AddressRepository @Inject constructor(){
    fun getProvince(): Observable<BaseResp<List<AddressEntity>>> {
        return RetrofitFactory.instance.create(AddressApi::class.java).getAddress()
    }
}
