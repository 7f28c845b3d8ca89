/*
 * A one-method callback that is handed a single value of type T.
 */
package com.evsato.driver.util.callback;

public interface IGlobalCallback<T> {
    void executeCallback(T args);
}
