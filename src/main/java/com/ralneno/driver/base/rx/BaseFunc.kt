/*
 * Unwraps a BaseResp for use with flatMap: a failed response becomes a BaseException error,
 * otherwise its data is emitted.
 */
package com.ralneno.driver.base.rx

import com.ralneno.driver.base.data.protocol.BaseResp
import rx.Observable
import rx.functions.Func1

/**
 * BaseResp<T>转T
 */
public class BaseFunc<T> : Func1<BaseResp<T>,Observable<T>>{
    override fun call(t: BaseResp<T>): Observable<T> {
        if (!t.success) {
            return Observable.error(BaseException(t.success,t.errorMsg))
        }
        return Observable.just(t.data)
    }
}
