/*
 * Implements CarService over an injected CarRepository, forwarding each car list, add, update and
 * delete request and adapting the repository's Observable with convert(), or convertBoolean() for
 * deletion.
 */
package com.ralneno.driver.provider.service.impl

import com.ralneno.driver.base.ext.convert
import com.ralneno.driver.base.ext.convertBoolean
import com.ralneno.driver.provider.data.protocol.entity.CarEntity
import com.ralneno.driver.provider.data.protocol.entity.PublishCarEntity
import com.ralneno.driver.provider.data.protocol.params.CarInfoParams
import com.ralneno.driver.provider.data.repository.CarRepository
import com.ralneno.driver.provider.service.CarService
import rx.Observable
import javax.inject.Inject

class CarServiceImpl @Inject constructor() : CarService {
    /**
     * Filled by the injector; methods used before that throw UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var repository: CarRepository

    override fun getPublishCartList(): Observable<List<PublishCarEntity>> {
        return repository.getPublishCartList().convert()
    }

    /**
     * When called through CarService without an argument, type takes the empty-string default
     * declared there.
     */
    override fun getCartList(type: String): Observable<List<CarEntity>> {
        return repository.getCartList(type).convert()
    }

    override fun addCartInfo(params: CarInfoParams): Observable<CarEntity> {
        return repository.addCartInfo(params).convert()
    }

    override fun updateCartInfo(params: CarInfoParams): Observable<CarEntity> {
        return repository.updateCartInfo(params).convert()
    }

    /**
     * Forwards the id to the repository's deleteCartInfo.
     */
    override fun deleteCartByIds(id: String): Observable<Boolean> {
        return repository.deleteCartInfo(id).convertBoolean()
    }
}
