// Stands in for OkGo 3.x (not served): requests built the OkGo way, sent with the served OkHttp 3, answers on the main thread.
package com.lzy.okgo;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    /**
     * This is a plain OkHttpClient, so it uses OkHttp's 10-second timeouts. OkGo builds its own
     * client with 60-second timeouts and needs init(application) before use, which this stub does
     * not.
     */
    private final OkHttpClient client = new OkHttpClient();
    private final HttpParams commonParams = new HttpParams();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    // Sent with every later request (e.g. the signed-in user's token).
    public OkGo addCommonParams(HttpParams params) {
        commonParams.put(params);
        return this;
    }

    // Cancels the waiting and running requests sent with this tag.
    public void cancelTag(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) if (tag.equals(call.request().tag())) call.cancel();
        for (Call call : client.dispatcher().runningCalls()) if (tag.equals(call.request().tag())) call.cancel();
    }

    public HttpParams getCommonParams() {
        return commonParams;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }
}
