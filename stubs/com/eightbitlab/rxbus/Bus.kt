// Stands in for eightbitlab RxBus (not served): an RxJava 1 event bus with per-subscriber subscriptions.
package com.eightbitlab.rxbus

import rx.Observable
import rx.Subscription
import rx.subjects.PublishSubject
import rx.subjects.SerializedSubject
import rx.subjects.Subject
import rx.subscriptions.CompositeSubscription

object Bus {

    val bus: Subject<Any, Any> = SerializedSubject(PublishSubject.create<Any>())

    private val subscriptions = HashMap<Any, CompositeSubscription>()

    fun send(event: Any) {
        bus.onNext(event)
    }

    inline fun <reified T : Any> observe(): Observable<T> = bus.ofType(T::class.java)

    // Ends every subscription that was registered for this subscriber.
    fun unregister(subscriber: Any) {
        val composite = synchronized(subscriptions) { subscriptions.remove(subscriber) }
        composite?.unsubscribe()
    }

    internal fun register(subscriber: Any, subscription: Subscription) {
        synchronized(subscriptions) {
            subscriptions.getOrPut(subscriber) { CompositeSubscription() }
        }.add(subscription)
    }
}

fun Subscription.registerInBus(subscriber: Any) {
    Bus.register(subscriber, this)
}
