/*
 * Lifecycle action that carries the launch count to whatever handles it.
 */
package com.vallavel.alliance.sys.redux.actions

data class ApplicationLaunchFinished(val launchCount: Int) : LifecycleAction {
    /**
     * True only when launchCount is exactly 1; for example, 0 or 2 give false.
     */
    fun isFirstLaunch() = launchCount == 1
}
