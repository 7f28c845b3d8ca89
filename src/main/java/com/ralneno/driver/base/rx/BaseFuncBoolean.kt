/*
 * Like BaseFunc but drops the data: a failed response becomes a BaseException error, a successful
 * one emits true, so false is never emitted.
 */
package com.ralneno.driver.base.rx

import com.ralneno.driver.base.data.protocol.BaseResp
import rx.Observable
import rx.functions.Func1

/**
 * 根据success判断是否成功或失败 true false
 */
public class BaseFuncBoolean<T> : Func1<BaseResp<T>,Observable<Boolean>> {
    override fun call(t: BaseResp<T>): Observable<Boolean> {
        if (!t.success) {
            return Observable.error(BaseException(t.success,t.errorMsg))
        }
        return Observable.just(true)
    }
}
