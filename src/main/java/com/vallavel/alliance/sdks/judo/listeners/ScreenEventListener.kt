package com.vallavel.alliance.sdks.judo.listeners

import io.rover.sdk.experiences.ScreenViewDetails

/**
 * Interface that the [JudoProvider] uses to notify clients that a
 * repeatable screen has come into view
 */
interface ScreenEventListener {

    /**
     * Invoked when a repeatable judo screen comes to the foreground
     *
     * @param event The screen view details container
     */
    fun onScreenEvent(event: ScreenViewDetails)
}
