/*
 * Carries a cart number string; reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package com.ralneno.driver.provider.event

class CartNumberEvent{
    lateinit var cartNumber:String
}
