/*
 * Wraps a function as an action; the thunk middleware calls it with dispatch and getState.
 */
package com.vallavel.alliance.sys.redux

import org.rekotlin.Action
import org.rekotlin.DispatchFunction
import org.rekotlin.StateType

data class Thunk<State: StateType>(val body: (dispatch: DispatchFunction, getState: () -> State?) -> Unit): Action
