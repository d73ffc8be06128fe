package com.vallavel.alliance.sys.providers.interfaces

/**
 * Every callback has an empty default, so implementers override only the events they need.
 */
interface SdkLifecycleListener {

    /**
     * Called when application launch has been completed or sdk is resumed.
     */
    fun onApplicationLaunchFinished() {}

    /**
     * Called when view controller appears on screen
     */
    fun onApplicationResume() {}

    /**
     * Called when view controller goes off screen
     */
    fun onApplicationPause() {}
}
