/*
 * Default Rx subscriber bound to a BaseView: every callback hides the loading indicator, and only
 * BaseException errors reach the view's onError.
 */
package com.ralneno.driver.base.rx

import com.blankj.utilcode.util.LogUtils
import com.ralneno.driver.base.presenter.view.BaseView
import rx.Subscriber

open class BaseSubscriber<T> : Subscriber<T> {

    private val baseView: BaseView

    constructor(baseView: BaseView) {
        this.baseView = baseView
    }

    override fun onNext(t: T) {
        baseView.hideLoading()
    }

    override fun onCompleted() {
        baseView.hideLoading()
    }

    override fun onError(e: Throwable) {
        try{
            baseView.hideLoading()
            e.toString()
            // Any other Throwable only hides the loader, so no message is shown for it.
            if (e is BaseException) {
                baseView.onError(e.errorMsg)
            }
        }catch (e:Exception){
            LogUtils.e("onError: $e")
        }
    }
}
