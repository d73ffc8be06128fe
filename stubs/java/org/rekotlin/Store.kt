// Stand-in for ReKotlin (org.rekotlin:rekotlin 1.x, not served by any registry): the store. Each
// action runs through the middlewares in list order into the reducer, then every subscriber is
// told the new state. Written from the project's call sites only.
package org.rekotlin

class Store<State : StateType>(
    private val reducer: (Action, State?) -> State,
    state: State?,
    middleware: List<Middleware<State>> = emptyList()
) {
    private object Init : Action

    var state: State = state ?: reducer(Init, null)
        private set

    private val subscriptions = mutableListOf<Subscription<State>>()

    private val dispatchFunction: DispatchFunction =
        middleware.foldRight({ action: Action -> reduce(action) }) { m, next ->
            m({ dispatch(it) }, { this.state })(next)
        }

    fun dispatch(action: Action) = dispatchFunction(action)

    private fun reduce(action: Action) {
        // A dispatch made inside the reducer runs here; ReKotlin's store raises an error for it
        // instead.
        val newState = synchronized(this) { reducer(action, state).also { state = it } }
        subscriptions.toList().forEach { it.newValue(newState) }
    }

    /** Subscribes, through [transform] when given, and tells the subscriber the current state. */
    fun <S> subscribe(subscriber: StoreSubscriber<S>, transform: ((Subscription<State>) -> Subscription<S>)? = null) {
        val root = Subscription<State>()
        @Suppress("UNCHECKED_CAST")
        val last = transform?.invoke(root) ?: root as Subscription<S>
        last.observer = { subscriber.newState(it) }
        // A subscriber subscribed twice is added twice, where ReKotlin replaces its earlier
        // subscription.
        subscriptions.add(root)
        root.newValue(state)
    }
}
