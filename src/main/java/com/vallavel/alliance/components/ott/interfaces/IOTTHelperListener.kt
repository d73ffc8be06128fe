package com.vallavel.alliance.components.ott.interfaces

/**
 * [IOTTHelperListener] is a simple listener that is used to close the OTT activity.
 */
interface IOTTHelperListener {

    /**
     * Called when the OTT activity should close.
     */
    fun finishOTTActivity()
}
