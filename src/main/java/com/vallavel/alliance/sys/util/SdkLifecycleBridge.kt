/*
 * Forwards three app lifecycle actions from a ReKotlin store to registered SDK listeners. The
 * middleware calls the matching callback on each listener for launch finished, pause or resume,
 * then hands the action on, and all middleware instances share this object's one listener list.
 */
package com.vallavel.alliance.sys.util

import com.vallavel.alliance.sys.providers.interfaces.SdkLifecycleListener
import com.vallavel.alliance.sys.redux.actions.ApplicationLaunchFinished
import com.vallavel.alliance.sys.redux.actions.ApplicationOnPause
import com.vallavel.alliance.sys.redux.actions.ApplicationOnResume
import org.rekotlin.Action
import org.rekotlin.DispatchFunction
import org.rekotlin.StateType

object SdkLifecycleBridge {

  private val mLifecycleListeners = mutableListOf<SdkLifecycleListener>()

  fun addLifecycleListener(listener: SdkLifecycleListener) {
    // The contains check keeps a listener from getting each callback twice when it is added twice.
    if (!mLifecycleListeners.contains(listener)) {
      mLifecycleListeners.add(listener)
    }
  }

  fun removeLifecycleListener(listener: SdkLifecycleListener) {
    mLifecycleListeners.remove(listener)
  }

  fun <State : StateType> createSdkLifecycleBridgeMiddleware() =
      { _: DispatchFunction, _: () -> State? ->
        { next: DispatchFunction ->
          { action: Action ->
            when (action) {
              is ApplicationLaunchFinished -> for (listener in mLifecycleListeners) listener.onApplicationLaunchFinished()
              is ApplicationOnPause -> for (listener in mLifecycleListeners) listener.onApplicationPause()
              is ApplicationOnResume -> for (listener in mLifecycleListeners) listener.onApplicationResume()
              else -> {}
            }
            // Runs after the listeners for every action, so unmatched actions still reach the rest
            // of the chain.
            next(action)
          }
        }
      }
}
