/*
 * Has no fields or methods, so receivers can tell it apart only by its type.
 */
package com.ralneno.driver.transaction.event

class SubmitSuccessEvent
