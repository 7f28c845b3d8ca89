/*
 * Supplies the list of cart types as an rx Observable.
 */
package com.ralneno.driver.provider.service

import com.ralneno.driver.base.widget.cart.CartTypeEntity
import rx.Observable

interface CartTypeService {

    fun getCartTypes(): Observable<List<CartTypeEntity>>

}
