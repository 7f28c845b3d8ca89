/*
 * A single instance sits behind getDefault; the SerializedSubject lets post be called from several
 * threads at once, and ofType in toObservable passes instances of eventType and of its subclasses.
 */
package com.ralneno.driver.service.rxbus

import rx.Observable
import rx.subjects.PublishSubject
import rx.subjects.SerializedSubject

/**
 * 服务模块事件总线：post 的事件发给此刻已订阅该类型的订阅者
 */
class RxBus private constructor() {
    private val bus = SerializedSubject<Any, Any>(PublishSubject.create())

    fun post(event: Any) {
        bus.onNext(event)
    }

    fun <T> toObservable(eventType: Class<T>): Observable<T> = bus.ofType(eventType)

    companion object {
        private val instance = RxBus()

        @JvmStatic
        fun getDefault(): RxBus = instance
    }
}
