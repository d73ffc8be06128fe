// Stand-in for the Rover SDK (io.rover.sdk, not served): the operators the app applies to Rover's
// reactive-streams publishers. Values pass synchronously; demand is not counted.
package io.rover.sdk.core.streams

import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription
import java.util.concurrent.CopyOnWriteArrayList

/** A publisher whose [source] is started for each subscriber and returns how to stop it. */
internal fun <T> stream(source: (emit: (T) -> Unit, fail: (Throwable) -> Unit) -> () -> Unit): Publisher<T> =
    Publisher { subscriber ->
        var cancelled = false
        var stop: (() -> Unit)? = null
        subscriber.onSubscribe(object : Subscription {
            override fun request(n: Long) {}
            override fun cancel() {
                cancelled = true
                stop?.invoke()
            }
        })
        if (!cancelled) {
            stop = source({ if (!cancelled) subscriber.onNext(it) }, { if (!cancelled) subscriber.onError(it) })
            if (cancelled) stop()
        }
    }

/** Sends each value to the current subscribers; with [replay] a new subscriber gets the latest value first. */
internal class Channel<T>(private val replay: Boolean) {
    private val subscribers = CopyOnWriteArrayList<(T) -> Unit>()
    private var latest: List<T> = emptyList()

    fun send(value: T) {
        if (replay) latest = listOf(value)
        subscribers.forEach { it(value) }
    }

    fun publisher(): Publisher<T> = stream { emit, _ ->
        subscribers.add(emit)
        latest.forEach(emit)
        ({ subscribers.remove(emit) })
    }
}

/** Passes each value of this publisher to [onNext] with the upstream subscription and the emit function. */
private fun <T, R> Publisher<T>.relay(onNext: (T, Subscription?, (R) -> Unit) -> Unit): Publisher<R> = stream { emit, fail ->
    var subscription: Subscription? = null
    subscribe(object : Subscriber<T> {
        override fun onSubscribe(s: Subscription) {
            subscription = s
        }
        override fun onNext(t: T) = onNext(t, subscription, emit)
        override fun onError(t: Throwable) = fail(t)
        override fun onComplete() {}
    })
    ({ subscription?.cancel() })
}

/** The first value only; the upstream subscription is cancelled when it arrives. */
fun <T> Publisher<T>.first(): Publisher<T> = relay { value, subscription, emit ->
    subscription?.cancel()
    emit(value)
}

fun <T, R> Publisher<T>.map(transform: (T) -> R): Publisher<R> =
    relay { value, _, emit -> emit(transform(value)) }

fun <T> Publisher<T>.doOnError(callback: (Throwable) -> Unit): Publisher<T> = stream { emit, fail ->
    var subscription: Subscription? = null
    subscribe(object : Subscriber<T> {
        override fun onSubscribe(s: Subscription) {
            subscription = s
        }
        override fun onNext(t: T) = emit(t)
        override fun onError(t: Throwable) {
            callback(t)
            fail(t)
        }
        override fun onComplete() {}
    })
    ({ subscription?.cancel() })
}

fun <T> Publisher<T>.subscribe(onNext: (T) -> Unit, onError: (Throwable) -> Unit = {}): Subscription {
    var subscription: Subscription? = null
    subscribe(object : Subscriber<T> {
        override fun onSubscribe(s: Subscription) {
            subscription = s
        }
        override fun onNext(t: T) = onNext(t)
        override fun onError(t: Throwable) = onError(t)
        override fun onComplete() {}
    })
    return subscription!!
}
