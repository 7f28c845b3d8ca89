// Part of the OkGo stand-in: parameters, tag and the asynchronous call; the callback's convertResponse reads the answer.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;

public abstract class Request<T, R extends Request> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final String url;
    protected final HttpParams params = new HttpParams();
    protected Object tag;

    protected Request(String url) {
        this.url = url;
        params.put(OkGo.getInstance().getCommonParams());
    }

    protected abstract okhttp3.Request.Builder build(okhttp3.Request.Builder builder);

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, long value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, double value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, boolean value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    @SuppressWarnings("unchecked")
    public R params(String key, File file) {
        params.put(key, file);
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    // The callback converts the answer, so it may read another type than the request names.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void execute(final Callback callback) {
        // In this stub onStart runs on the thread that calls execute. OkGo posts onStart to the
        // main thread.
        callback.onStart(this);
        // This stub sends the call once. OkGo by default retries a failed call up to three times
        // before it reports onError.
        OkGo.getInstance().getOkHttpClient().newCall(build(new okhttp3.Request.Builder().tag(tag)).build())
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        deliver(callback, Response.error(e, -1));
                    }

                    @Override
                    public void onResponse(Call call, okhttp3.Response response) {
                        int code = response.code();
                        // In this stub every non-2xx code fails. OkGo fails only on 404 and 5xx,
                        // with an HttpException, and converts the body for any other code.
                        if (!response.isSuccessful()) {
                            response.close();
                            deliver(callback, Response.error(new IOException("HTTP " + code), code));
                            return;
                        }
                        try {
                            deliver(callback, Response.success(callback.convertResponse(response), code));
                        } catch (Throwable t) {
                            deliver(callback, Response.error(t, code));
                        }
                    }
                });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void deliver(final Callback callback, final Response response) {
        MAIN.post(() -> {
            if (response.isSuccessful()) callback.onSuccess(response);
            else callback.onError(response);
            callback.onFinish();
        });
    }
}
