/*
 * Supplies the list of vehicle types as an RxJava Observable.
 */
package com.ralneno.driver.provider.service

import com.ralneno.driver.base.widget.cart.CartTypeEntity
import rx.Observable

//车辆类型
interface CarTypeService {
    fun getCartTypes(): Observable<List<CartTypeEntity>>
}
