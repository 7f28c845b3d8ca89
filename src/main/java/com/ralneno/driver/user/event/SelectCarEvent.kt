/*
 * Event wrapping one SelectCart; its selectCart field can be reassigned after construction.
 */
package com.ralneno.driver.user.event

import com.ralneno.driver.user.data.entity.SelectCart

class SelectCarEvent(cart: SelectCart) {

    var selectCart = cart
}
