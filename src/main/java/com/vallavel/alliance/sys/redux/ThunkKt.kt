/*
 * Builds middleware that runs each Thunk's body and passes every other action down the chain
 * unchanged.
 */
@file:JvmName("ThunkKt")

package com.vallavel.alliance.sys.redux

import org.rekotlin.Middleware
import org.rekotlin.StateType

fun <State: StateType> createThunksMiddleware(): Middleware<State> = { dispatch, getState ->
    { next ->
        { action ->
            if (action !is Thunk<*>) {
                // Non-thunk actions continue to the next function in the chain.
                next(action)
            } else {
                // A thunk is never passed to next, so later stages never see it. The cast assumes
                // the thunk was built for this store's State.
                @Suppress("UNCHECKED_CAST")
                (action as Thunk<State>).body(dispatch, getState)
            }
        }
    }
}
