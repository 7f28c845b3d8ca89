/*
 * Receives a request's outcome, keyed by the URL the request used.
 */
package com.ralneno.driver.transaction.net;

public interface Callback {
    void onFailure(String tag, Throwable e);
    void onResponse(String tag, Object object);
}
