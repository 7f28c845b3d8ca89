/*
 * Declares an empty class with no state, so an instance carries only its type.
 */
package com.ralneno.driver.user.event;

public class AddAccountSuccessEvent {
}
