// Stand-in for ReKotlin (org.rekotlin:rekotlin 1.x, not served by any registry): a chain of
// transformations between the store's state and one subscriber. Written from the project's call
// sites only.
package org.rekotlin

class Subscription<S> internal constructor() {
    internal var observer: ((S) -> Unit)? = null

    internal fun newValue(value: S) {
        observer?.invoke(value)
    }

    /** Passes on the part of each state that [selector] picks. */
    fun <T> select(selector: (S) -> T): Subscription<T> {
        val next = Subscription<T>()
        observer = { next.newValue(selector(it)) }
        return next
    }

    /** Passes on a value only when it differs (equals) from the last one passed on. */
    fun skipRepeats(): Subscription<S> {
        val next = Subscription<S>()
        var passed = false
        var last: S? = null
        observer = {
            if (!passed || last != it) {
                passed = true
                last = it
                next.newValue(it)
            }
        }
        return next
    }
}
