/*
 * Moves HttpRequest calls off the calling thread: each method starts a new Thread that runs the
 * matching request on one shared static HttpRequest, and results reach the Callback through that
 * request's success and failure paths.
 */
package com.ralneno.driver.transaction.net;

import java.util.Map;

public class AsyncHttpHelper {
    public static final String TAG = "AsyncHttpHelper";
    /**
     * Every thread started here uses this one instance, so its methods can run concurrently.
     */
    private static HttpRequest mHttpRequest = new HttpRequest();

    public static void get(final String tag, final Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHttpRequest.get(tag, callback);
            }
        }).start();
    }

    public static void get(final String tag, final Map<String, Object> params, final Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHttpRequest.get(tag, params, callback);
            }
        }).start();
    }

    public static void postForm(final String tag, final Map<String, Object> params, final Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHttpRequest.postForm(tag, params, callback);
            }
        }).start();
    }
}
