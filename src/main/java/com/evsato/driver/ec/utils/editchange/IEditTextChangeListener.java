/*
 * Callback receiving one pass or fail flag whenever watched input changes.
 */
package com.evsato.driver.ec.utils.editchange;

public interface IEditTextChangeListener {

    void textChange(boolean isOk);

}
