/*
 * Redux middleware that logs each dispatched action at debug level, then passes it unchanged to
 * the next link in the chain.
 */
@file:JvmName("CoreModuleKt")

package com.vallavel.alliance.sys.bootstrap

import org.rekotlin.Action
import org.rekotlin.Middleware
import org.rekotlin.StateType
import timber.log.Timber

fun <State : StateType> createLoggingMiddleware(): Middleware<State> = { _, _ ->
    { next ->
        { action ->
            Timber.d("Redux Action has been dispatched action=$action")
            next(action)
        }
    }
}
