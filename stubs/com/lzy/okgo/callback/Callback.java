// Part of the OkGo stand-in: what a request reports, on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * This stub declares no onCacheSuccess or downloadProgress, which OkGo's Callback also has.
 */
public interface Callback<T> {
    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    void uploadProgress(Progress progress);

    // Called off the main thread with the HTTP answer.
    T convertResponse(okhttp3.Response response) throws Throwable;
}
