/*
 * Implements CarTypeService by converting the Observable of an injected CarTypeRepository into the
 * vehicle-type list.
 */
package com.ralneno.driver.provider.service.impl

import com.ralneno.driver.base.ext.convert
import com.ralneno.driver.base.widget.cart.CartTypeEntity
import com.ralneno.driver.provider.data.repository.CarTypeRepository
import com.ralneno.driver.provider.service.CarTypeService
import rx.Observable
import javax.inject.Inject

class CartTypeServiceImpl @Inject constructor() : CarTypeService {
    @Inject
    lateinit var repository: CarTypeRepository

    override fun getCartTypes(): Observable<List<CartTypeEntity>> {
        // Vehicle types come from the repository's getProvince call.
        return repository.getProvince().convert()
    }
}
