/*
 * Holds one car type's id and display name, both defaulting to empty.
 */
package com.ralneno.driver.base.widget.cart

data class CartTypeEntity(var id: String="", var nameCh: String="")
