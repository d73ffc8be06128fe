package com.vallavel.alliance.sys.util.interfaces

/**
 * Simple interface to inform UI of forced update status
 */
interface ForceUpdateCallback {
    /**
     * Receives true when the UI should force an update, false otherwise.
     */
    fun shouldForceUpdate(result: Boolean)
}
