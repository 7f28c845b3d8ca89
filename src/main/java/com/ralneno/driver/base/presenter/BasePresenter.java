/*
 * Base for presenters: holds the screen to report to and two injected public fields.
 */
package com.ralneno.driver.base.presenter;

import android.content.Context;

import com.ralneno.driver.base.presenter.view.BaseView;
import com.ralneno.driver.base.utils.NetWorkUtils;
import com.trello.rxlifecycle.LifecycleProvider;

import javax.inject.Inject;

/**
 * 描述：Presenter基类。Screens hand themselves over with either {@code mView = this} or
 * {@code setMView(this)}; lifecycleProvider and context come from the ActivityComponent.
 */
public class BasePresenter<T extends BaseView> {

    public T mView;

    @Inject
    public LifecycleProvider<?> lifecycleProvider;

    @Inject
    public Context context;

    public void setMView(T mView) {
        this.mView = mView;
    }

    /**
     * 检查网络是否可用，不可用时提示
     */
    public boolean checkNetWork() {
        // When offline it reports through mView, so mView must be set first; the result tells the
        // caller whether to go on with a request.
        if (NetWorkUtils.INSTANCE.isInternetAvailable(context)) {
            return true;
        }
        mView.onError("网络不可用");
        return false;
    }
}
