/*
 * Runs one OkGo string request for a screen. onStart may show the loader, and onSuccess parses the
 * body with Gson into the given class and passes it on. Parse failures and network errors go to
 * the CallViewHelper, and onFinish always hides the loader. Subclasses override onSuccess(String,
 * T) to use the result.
 */
package com.evsato.driver.ec.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.evsato.driver.util.netresult.CallViewHelper;
import com.ralneno.driver.base.widget.loader.BaoLoader;

/**
 * Reads the answer into the given entity class and hands it to onSuccess(body, entity); a failed
 * answer shows its message, a failed request the screen's error view. With showLoading (the default)
 * the loader shows while the request runs.
 */
public class StringDataCallBack<T> extends StringCallback {

    /**
     * One Gson instance is shared by all callbacks; Gson keeps no per-call state.
     */
    private static final Gson GSON = new Gson();
    private final CallViewHelper mHelper;
    private final Class<T> mClass;
    private final boolean mShowLoading;

    public StringDataCallBack(CallViewHelper helper, Class<T> clazz) {
        this(helper, clazz, true);
    }

    public StringDataCallBack(CallViewHelper helper, Class<T> clazz, boolean showLoading) {
        mHelper = helper;
        mClass = clazz;
        mShowLoading = showLoading;
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        Context context = mHelper.getBaseContext();
        // Without a context no loader is shown.
        if (mShowLoading && context != null) BaoLoader.showLoading(context);
    }

    @Override
    public void onSuccess(Response<String> response) {
        T entity;
        try {
            entity = GSON.fromJson(response.body(), mClass);
        } catch (JsonParseException e) {
            // Bad JSON stops here, so onSuccess(body, entity) is not called.
            mHelper.showError("数据解析错误");
            return;
        }
        // Gson gives null for an empty body.
        if (entity == null) {
            mHelper.showError("没有数据");
            return;
        }
        // A failed answer shows its message and still goes on to onSuccess(body, entity), so
        // overrides must check isSuccess before they use the data.
        if (entity instanceof BaseEntity && !((BaseEntity) entity).isSuccess()) {
            mHelper.showFail(((BaseEntity) entity).getErrorMsg());
        }
        onSuccess(response.body(), entity);
    }

    /** The answer's body and the entity read from it. */
    public void onSuccess(String body, T entity) {
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        mHelper.showError("网络错误，请检查网络后重试");
    }

    @Override
    public void onFinish() {
        // Runs whatever showLoading was, stopping any loader that is showing.
        BaoLoader.stopLoading();
    }
}
