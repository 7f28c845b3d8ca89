/*
 * Carries a failed response's success flag and errorMsg through the Rx error channel.
 */
package com.ralneno.driver.base.rx

class BaseException (val success: Boolean, val errorMsg: String) : Throwable()
