/*
 * Implements AddressService by delegating to an injected AddressRepository and passing its
 * Observable through convert() to get the address list.
 */
package com.ralneno.driver.provider.service.impl

import com.ralneno.driver.base.ext.convert
import com.ralneno.driver.base.widget.address.AddressEntity
import com.ralneno.driver.provider.data.repository.AddressRepository
import com.ralneno.driver.provider.service.AddressService
import rx.Observable
import javax.inject.Inject

class AddressServiceImpl @Inject constructor() : AddressService {
    /**
     * Must be injected before getAddress is called.
     */
    @Inject
    lateinit var repository: AddressRepository

    override fun getAddress(): Observable<List<AddressEntity>> {
        return repository.getProvince().convert()
    }
}
