/*
 * Makes store dispatches happen on the main thread: directly when already on it, otherwise posted
 * to the main looper, so the dispatch then runs later.
 */
package com.vallavel.alliance.sys.extensions

import android.os.Handler
import android.os.Looper

import com.vallavel.alliance.sys.redux.state.AppState

import org.rekotlin.Action
import org.rekotlin.Store

fun Store<AppState>.dispatchMainThread(action: Action) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        dispatch(action)
    } else {
        Handler(Looper.getMainLooper()).post { dispatch(action) }
    }
}

/**
 * Plain-function form, callable from Java as dispatchMainThreadOn.
 */
@JvmName("dispatchMainThreadOn")
fun dispatchMainThread(store: Store<AppState>, action: Action) = store.dispatchMainThread(action)
