// Stand-in for the Rover SDK (io.rover.sdk, not served): its streams and the operators the app
// applies to them. Values pass synchronously to each listener until it cancels.
package io.rover.sdk.core.streams

import java.util.concurrent.CopyOnWriteArrayList

interface Subscription {
    fun cancel()
}

fun interface Publisher<out T> {
    fun listen(onNext: (T) -> Unit, onError: (Throwable) -> Unit): Subscription
}

/** A publisher whose [source] is started for each listener and returns how to stop it. */
internal fun <T> stream(source: (emit: (T) -> Unit, fail: (Throwable) -> Unit) -> () -> Unit): Publisher<T> =
    Publisher { onNext, onError ->
        var cancelled = false
        val stop = source({ if (!cancelled) onNext(it) }, { if (!cancelled) onError(it) })
        object : Subscription {
            override fun cancel() {
                cancelled = true
                stop()
            }
        }
    }

/** Sends each value to the current listeners; with [replay] a new listener gets the latest value first. */
internal class Channel<T>(private val replay: Boolean) {
    private val listeners = CopyOnWriteArrayList<(T) -> Unit>()
    private var latest: List<T> = emptyList()

    fun send(value: T) {
        if (replay) latest = listOf(value)
        listeners.forEach { it(value) }
    }

    fun publisher(): Publisher<T> = stream { emit, _ ->
        listeners.add(emit)
        latest.forEach(emit)
        ({ listeners.remove(emit) })
    }
}

/** The first value only; the upstream is cancelled when it arrives. */
fun <T> Publisher<T>.first(): Publisher<T> = stream { emit, fail ->
    var done = false
    var upstream: Subscription? = null
    upstream = listen({
        if (!done) {
            done = true
            upstream?.cancel()
            emit(it)
        }
    }, fail)
    if (done) upstream?.cancel()
    ({ upstream?.cancel() })
}

fun <T, R> Publisher<T>.map(transform: (T) -> R): Publisher<R> = stream { emit, fail ->
    val upstream = listen({ emit(transform(it)) }, fail)
    ({ upstream.cancel() })
}

fun <T> Publisher<T>.doOnError(callback: (Throwable) -> Unit): Publisher<T> = stream { emit, fail ->
    val upstream = listen(emit) {
        callback(it)
        fail(it)
    }
    ({ upstream.cancel() })
}

/** Listens to the values; errors are left to doOnError. */
fun <T> Publisher<T>.subscribe(onNext: (T) -> Unit): Subscription = listen(onNext) {}
