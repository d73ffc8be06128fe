// Stand-in for ReKotlin (org.rekotlin:rekotlin 1.x, not served by any registry): subscribers.
// Written from the project's call sites only.
package org.rekotlin

interface StoreSubscriber<in S> {
    fun newState(state: S)
}

/** Subscriber made from a block; the block gets the (possibly missing) selected state. */
class BlockSubscriber<S>(val block: (S?) -> Unit) : StoreSubscriber<S?> {
    override fun newState(state: S?) = block(state)
}
