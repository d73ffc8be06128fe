/*
 * Receives one notification when initialization finishes, saying whether it succeeded.
 */
package com.vallavel.alliance.sys.bootstrap.helpers

interface InitializationCallbacks {
    fun onInitializationComplete(success: Boolean)
}
