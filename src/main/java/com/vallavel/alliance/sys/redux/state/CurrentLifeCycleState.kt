package com.vallavel.alliance.sys.redux.state

/**
 * Mixes Android lifecycle stages with one-off app events that reuse the same field.
 */
enum class CurrentLifeCycleState {
    none,
    launchFinished,
    // App Launched and root view containers created.
    created,
    // App started or returned from background
    started,
    // In the app
    resumed,
    // In the app, but something else is overlaying it.
    paused,
    // App mostly hidden from user
    stopped,
    // Application destroyed.
    destroyed,

    // Application Actions
    didFinishOnBoarding,
    /**
     * Entry names are used as written, so renaming one changes its string form.
     */
    didFinishSplash,
    readyForRouting,
    didReceiveMessage
}
